/*
 * Models a single supply or demand listing reply: xUtils builds it through JsonResponseParser, and
 * getData returns the nested SupplyDemand. SupplyDemand holds the listing's text fields, a few
 * ints and an embedded UserResponse.User. It implements Serializable so Java serialization can
 * write a listing together with its embedded user. Everything is plain get and set with no
 * validation, so values arrive exactly as the parser or a caller set them.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SupplyDemandResponse extends BaseResponse {

    /**
     * Null until filled; callers chaining getData().getTitle() and the like must handle a reply
     * with no data.
     */
    SupplyDemand data;

    public SupplyDemand getData() {
        return data;
    }

    public void setData(SupplyDemand data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends BaseResponse's text after the nested listing, so one call prints the whole
        // reply.
        return "SupplyDemandResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Serializing this also writes users, which works only because UserResponse.User and its Auth
     * fields implement Serializable too; no serialVersionUID is declared, so the JVM derives one
     * from the class shape, and adding or removing a field makes older serialized copies
     * unreadable.
     */
    public static class SupplyDemand implements Serializable {

        /**
         * The int fields default to 0 when never set, so a 0 cannot be told apart from a missing
         * value; the String fields default to null instead.
         */
        int id;
        int cclass;
        String type;
        String title;
        String content;
        String keyword;
        /**
         * price is kept as a String, so any arithmetic needs the caller to parse it first.
         */
        String price;
        String contact;
        String contact_phone;
        String photo;
        String state;
        /**
         * Timestamps stay as raw strings; nothing here parses or checks their format.
         */
        String created_at;
        String updated_at;
        String location;
        String size;
        String spec;
        String definition;
        String kind;
        String varieties;
        String carbon;
        String grade;
        /**
         * Like id, these are primitives and read 0 if absent.
         */
        int msg_total;
        int user_id;
        /**
         * Holds the full embedded User beside user_id; nothing here keeps the two in step, so
         * users.getId() can differ from user_id if they are set separately.
         */
        UserResponse.User users;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCclass() {
            return cclass;
        }

        public void setCclass(int cclass) {
            this.cclass = cclass;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getVarieties() {
            return varieties;
        }

        public void setVarieties(String varieties) {
            this.varieties = varieties;
        }

        public String getCarbon() {
            return carbon;
        }

        public void setCarbon(String carbon) {
            this.carbon = carbon;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getMsg_total() {
            return msg_total;
        }

        public void setMsg_total(int msg_total) {
            this.msg_total = msg_total;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns the stored reference, not a copy, so changes made to the returned User show up
         * in this listing.
         */
        public UserResponse.User getUsers() {
            return users;
        }

        public void setUsers(UserResponse.User users) {
            this.users = users;
        }

        @Override
        public String toString() {
            // Every field is printed, users through User's own toString; with only id 5 and title
            // "t" set, the text begins SupplyDemand{id=5, cclass=0, type='null', title='t'.
            return "SupplyDemand{" +
                    "id=" + id +
                    ", cclass=" + cclass +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", keyword='" + keyword + '\'' +
                    ", price='" + price + '\'' +
                    ", contact='" + contact + '\'' +
                    ", contact_phone='" + contact_phone + '\'' +
                    ", photo='" + photo + '\'' +
                    ", state='" + state + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", location='" + location + '\'' +
                    ", size='" + size + '\'' +
                    ", spec='" + spec + '\'' +
                    ", definition='" + definition + '\'' +
                    ", kind='" + kind + '\'' +
                    ", varieties='" + varieties + '\'' +
                    ", carbon='" + carbon + '\'' +
                    ", grade='" + grade + '\'' +
                    ", msg_total=" + msg_total +
                    ", user_id=" + user_id +
                    ", users=" + users +
                    '}';
        }
    }
}
