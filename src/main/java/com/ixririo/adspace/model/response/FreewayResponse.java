/*
 * Response whose data is a list of Freeway entries, each holding a name and an fcode string.
 * xUtils builds it through the JsonResponseParser named in @HttpResponse.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class FreewayResponse extends BaseResponse {

    List<Freeway> data;

    public List<Freeway> getData() {
        return data;
    }

    public void setData(List<Freeway> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Puts BaseResponse's text after the closing brace, e.g. FreewayResponse{data=null}
        // BaseResponse{status=0, message='null'}.
        return "FreewayResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Also the type of the freeway field in PurchaseResponse.PurchaseBase, so a change here
     * affects both places.
     */
    public static class Freeway implements Serializable {

        String name;
        /**
         * Stored as given; nothing here checks its format.
         */
        String fcode;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFcode() {
            return fcode;
        }

        public void setFcode(String fcode) {
            this.fcode = fcode;
        }

        @Override
        public String toString() {
            return "Freeway{" +
                    "name='" + name + '\'' +
                    ", fcode='" + fcode + '\'' +
                    '}';
        }
    }
}
