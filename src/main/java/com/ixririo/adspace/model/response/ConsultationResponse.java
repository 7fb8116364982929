/*
 * Maps a JSON response that holds a single Consultation, and defines Consultation itself: an Info
 * record extended with a data report url, a show status and a show price, all kept as strings. The
 * consultation list response reuses this nested type for its items.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ConsultationResponse extends BaseResponse{
    Consultation data;

    public Consultation getData() {
        return data;
    }

    public void setData(Consultation data) {
        this.data = data;
    }

    /**
     * Its other fields come from Info. toString prints these three and then Info's own string.
     */
    public static class Consultation extends Info {

        String data_report_url;
        String show_status;
        String show_price;

        public String getData_report_url() {
            return data_report_url;
        }

        public void setData_report_url(String data_report_url) {
            this.data_report_url = data_report_url;
        }

        public String getShow_status() {
            return show_status;
        }

        public void setShow_status(String show_status) {
            this.show_status = show_status;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        @Override
        public String toString() {
            return "Consultation{" +
                    "data_report_url='" + data_report_url + '\'' +
                    ", show_status='" + show_status + '\'' +
                    ", show_price='" + show_price + '\'' +
                    "} " + super.toString();
        }
    }


    /**
     * Prints data through Consultation's toString, then BaseResponse's.
     */
    @Override
    public String toString() {
        return "ConsultationResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
