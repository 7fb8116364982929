/*
 * Response carrying one PurchaseDetail, and home of the purchase record family used across the
 * response types. PurchaseBase extends Billboard with an entry's identity, location, contact,
 * schedule, photo-slot, price and freeway fields. Purchase adds nothing, and PurchaseDetail adds
 * descriptive strings and a PurchasePhoto. MonitorDetail, Integral and MyFollow extend or
 * reference PurchaseBase, and PurchaseBase.follow points to a MyFollow whose purchase field points
 * back to a PurchaseBase. Every PurchaseBase value except id, freeway and follow is a string
 * stored as received, so numeric values need parsing by the caller.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;
import com.ixririo.adspace.model.Billboard;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class PurchaseResponse extends BaseResponse {

    /**
     * Null until set. It is typed as PurchaseDetail, so getData exposes both the base and the
     * detail fields without a cast.
     */
    PurchaseDetail data;

    public PurchaseDetail getData() {
        return data;
    }

    public void setData(PurchaseDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Nests the full PurchaseDetail text, itself ending with PurchaseBase's and Billboard's,
        // before BaseResponse's text.
        return "PurchaseResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Extended by Purchase, PurchaseDetail and MonitorResponse.MonitorDetail, so any field added
     * here reaches all three and their toString output.
     */
    public static class PurchaseBase extends Billboard {

        /**
         * A field named id in Billboard, if there is one, is hidden by this one rather than
         * overridden, so getId here reads only this field; it is 0 until set.
         */
        int id;
        String name;
        String type;
        String code;
        String section;
        /**
         * Free string; no allowed values are enforced here.
         */
        String up_or_down;
        String province;
        String city;
        String region;
        String address;
        /**
         * Held as a string, and this class declares no latitude beside it. Double.parseDouble on
         * it throws NumberFormatException when the text is not a number.
         */
        String longitude;
        String spec;
        String shelter;
        String contacts;
        /**
         * Stored as given; nothing here checks its format.
         */
        String contacts_phone;
        /**
         * online and offline are plain strings, kept separate from PurchaseDetail's online_state.
         */
        String online;
        String offline;
        /**
         * A string, so sorting entries by it compares characters: "10" sorts before "9".
         */
        String distance;
        /**
         * A string rather than a boolean, so callers must compare its text.
         */
        String is_lamp;
        String flowrate;
        String exit_name;
        String comment;
        /**
         * time and updated_at are kept as text; nothing here parses dates.
         */
        String time;
        String updated_at;
        String state;
        /**
         * Four fixed photo slots rather than a list; an empty slot stays null. These are separate
         * from PurchaseDetail's photos field.
         */
        String photos1;
        String photos2;
        String photos3;
        String photos4;
        /**
         * Three price strings are kept side by side, and nothing here derives one from another.
         */
        String price;
        String show_price;
        String monitor_price;
        String length;
        /**
         * Shares the Freeway type with FreewayResponse's list.
         */
        FreewayResponse.Freeway freeway;
        /**
         * Link to a MyFollow, whose own purchase field can point back to this object.
         */
        MyFollowResponse.MyFollow follow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getUp_or_down() {
            return up_or_down;
        }

        public void setUp_or_down(String up_or_down) {
            this.up_or_down = up_or_down;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getShelter() {
            return shelter;
        }

        public void setShelter(String shelter) {
            this.shelter = shelter;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public void setContacts_phone(String contacts_phone) {
            this.contacts_phone = contacts_phone;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getOffline() {
            return offline;
        }

        public void setOffline(String offline) {
            this.offline = offline;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getIs_lamp() {
            return is_lamp;
        }

        public void setIs_lamp(String is_lamp) {
            this.is_lamp = is_lamp;
        }

        public String getFlowrate() {
            return flowrate;
        }

        public void setFlowrate(String flowrate) {
            this.flowrate = flowrate;
        }

        public String getExit_name() {
            return exit_name;
        }

        public void setExit_name(String exit_name) {
            this.exit_name = exit_name;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPhotos1() {
            return photos1;
        }

        public void setPhotos1(String photos1) {
            this.photos1 = photos1;
        }

        public String getPhotos2() {
            return photos2;
        }

        public void setPhotos2(String photos2) {
            this.photos2 = photos2;
        }

        public String getPhotos3() {
            return photos3;
        }

        public void setPhotos3(String photos3) {
            this.photos3 = photos3;
        }

        public String getPhotos4() {
            return photos4;
        }

        public void setPhotos4(String photos4) {
            this.photos4 = photos4;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getMonitor_price() {
            return monitor_price;
        }

        public void setMonitor_price(String monitor_price) {
            this.monitor_price = monitor_price;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public FreewayResponse.Freeway getFreeway() {
            return freeway;
        }

        /**
         * Stores the reference only; the Freeway is not copied.
         */
        public void setFreeway(FreewayResponse.Freeway freeway) {
            this.freeway = freeway;
        }

        public MyFollowResponse.MyFollow getFollow() {
            return follow;
        }

        /**
         * Stores the reference only; it does not set the given MyFollow's purchase to this object,
         * so the two links are kept in step by callers.
         */
        public void setFollow(MyFollowResponse.MyFollow follow) {
            this.follow = follow;
        }

        @Override
        public String toString() {
            // Lists every field in declaration order, then appends Billboard's text. freeway and
            // follow print in full through their own toString, and follow's text includes its
            // purchase, so the output grows with each link it follows.
            return "PurchaseBase{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", code='" + code + '\'' +
                    ", section='" + section + '\'' +
                    ", up_or_down='" + up_or_down + '\'' +
                    ", province='" + province + '\'' +
                    ", city='" + city + '\'' +
                    ", region='" + region + '\'' +
                    ", address='" + address + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", spec='" + spec + '\'' +
                    ", shelter='" + shelter + '\'' +
                    ", contacts='" + contacts + '\'' +
                    ", contacts_phone='" + contacts_phone + '\'' +
                    ", online='" + online + '\'' +
                    ", offline='" + offline + '\'' +
                    ", distance='" + distance + '\'' +
                    ", is_lamp='" + is_lamp + '\'' +
                    ", flowrate='" + flowrate + '\'' +
                    ", exit_name='" + exit_name + '\'' +
                    ", comment='" + comment + '\'' +
                    ", time='" + time + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", state='" + state + '\'' +
                    ", photos1='" + photos1 + '\'' +
                    ", photos2='" + photos2 + '\'' +
                    ", photos3='" + photos3 + '\'' +
                    ", photos4='" + photos4 + '\'' +
                    ", price='" + price + '\'' +
                    ", show_price='" + show_price + '\'' +
                    ", monitor_price='" + monitor_price + '\'' +
                    ", length='" + length + '\'' +
                    ", freeway=" + freeway +
                    ", follow=" + follow +
                    "} " + super.toString();
        }
    }

    /**
     * Adds no members, so a Purchase holds exactly what a PurchaseBase holds and fits anywhere a
     * PurchaseBase is expected.
     */
    public static class Purchase extends PurchaseBase {
    }

    /**
     * The type of this response's data; it extends PurchaseBase with descriptive strings and a
     * single PurchasePhoto.
     */
    public static class PurchaseDetail extends PurchaseBase {

        /**
         * A single PurchasePhoto, not a list, and unrelated to the inherited photos1 to photos4
         * strings; MonitorDetail's photos, by contrast, is a List of MonitorPhoto.
         */
        PurchasePhoto photos;
        /**
         * Like every added field here, a string stored as received with no checks.
         */
        String price_info;
        String advantage;
        String attr;
        String owner;
        String other_contact;
        String area;
        String brand;
        String industry;
        /**
         * A separate string from the inherited online and offline fields; nothing keeps them
         * consistent.
         */
        String online_state;
        String print;
        String radiation_area;

        public PurchasePhoto getPhotos() {
            return photos;
        }

        public void setPhotos(PurchasePhoto photos) {
            this.photos = photos;
        }

        public String getPrice_info() {
            return price_info;
        }

        public void setPrice_info(String price_info) {
            this.price_info = price_info;
        }

        public String getAdvantage() {
            return advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getOther_contact() {
            return other_contact;
        }

        public void setOther_contact(String other_contact) {
            this.other_contact = other_contact;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getOnline_state() {
            return online_state;
        }

        public void setOnline_state(String online_state) {
            this.online_state = online_state;
        }

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public String getRadiation_area() {
            return radiation_area;
        }

        public void setRadiation_area(String radiation_area) {
            this.radiation_area = radiation_area;
        }

        @Override
        public String toString() {
            // Prints its own fields, then PurchaseBase's full text, which in turn ends with
            // Billboard's.
            return "PurchaseDetail{" +
                    "photos=" + photos +
                    ", price_info='" + price_info + '\'' +
                    ", advantage='" + advantage + '\'' +
                    ", attr='" + attr + '\'' +
                    ", owner='" + owner + '\'' +
                    ", other_contact='" + other_contact + '\'' +
                    ", area='" + area + '\'' +
                    ", brand='" + brand + '\'' +
                    ", industry='" + industry + '\'' +
                    ", online_state='" + online_state + '\'' +
                    ", print='" + print + '\'' +
                    ", radiation_area='" + radiation_area + '\'' +
                    "} " + super.toString();
        }
    }

    /**
     * Pairs a title with a whole PurchaseBase in data, so a PurchaseDetail's photos field can lead
     * to another purchase record.
     */
    public static class PurchasePhoto implements Serializable {

        /**
         * A PurchaseBase here, unlike MonitorPhoto, whose data is a string.
         */
        PurchaseBase data;
        String title;

        public PurchaseBase getData() {
            return data;
        }

        public void setData(PurchaseBase data) {
            this.data = data;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Prints data through PurchaseBase.toString, so the photo text contains a full
            // purchase record with its freeway and follow.
            return "PurchasePhoto{" +
                    "data=" + data +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
