/*
 * Models a reply whose data is a list of VipSetting entries, each with an int id and three price
 * strings; xUtils builds it through JsonResponseParser and getData returns the list as stored.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class VipSettingResponse extends BaseResponse {

    /**
     * Null until filled, so a missing list and an empty list are different cases for callers
     * iterating getData().
     */
    List<VipSetting> data;

    public List<VipSetting> getData() {
        return data;
    }

    public void setData(List<VipSetting> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "VipSettingResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Unlike the listing and user records, this class is not Serializable.
     */
    public static class VipSetting {

        int id;
        /**
         * price, show_price and show_discount are all strings; any comparison or discount math
         * needs parsing first.
         */
        String price;
        String show_price;
        String show_discount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getShow_discount() {
            return show_discount;
        }

        public void setShow_discount(String show_discount) {
            this.show_discount = show_discount;
        }

        @Override
        public String toString() {
            // id prints unquoted and the strings quoted, for example VipSetting{id=2, price='p',
            // show_price='null', show_discount='null'}.
            return "VipSetting{" +
                    "id=" + id +
                    ", price='" + price + '\'' +
                    ", show_price='" + show_price + '\'' +
                    ", show_discount='" + show_discount + '\'' +
                    '}';
        }
    }
}
