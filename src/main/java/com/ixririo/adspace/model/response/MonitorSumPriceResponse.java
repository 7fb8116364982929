/*
 * Response whose data is a SumPrice holding one price string.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MonitorSumPriceResponse extends BaseResponse {

    SumPrice data;

    public SumPrice getData() {
        return data;
    }

    public void setData(SumPrice data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MonitorSumPriceResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    public static class SumPrice {

        /**
         * Kept as a string, so any arithmetic needs the caller to parse it first.
         */
        String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public String toString() {
            // Returns the bare price instead of a labeled form, so the outer toString shows
            // data=12.50 for a price of "12.50". With price null this returns null, and the
            // concatenation prints the word null.
            return price;
        }
    }
}
