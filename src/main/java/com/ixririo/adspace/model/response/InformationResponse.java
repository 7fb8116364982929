/*
 * Response carrying one Information item, which extends Info with a type string and a
 * locationpicture string. IndexInfo stores three such items.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class InformationResponse extends BaseResponse {

    /**
     * Null until set; getData returns this same reference without copying it.
     */
    Information data;

    public Information getData() {
        return data;
    }

    public void setData(Information data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "InformationResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * Inherits id, title, thumb, subtitle and created_at from Info, so one object holds seven
     * values.
     */
    public static class Information extends Info {

        String type;
        String locationpicture;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLocationpicture() {
            return locationpicture;
        }

        public void setLocationpicture(String locationpicture) {
            this.locationpicture = locationpicture;
        }

        @Override
        public String toString() {
            // Prints its own two fields first, then Info's text after the closing brace.
            return "Information{" +
                    "type='" + type + '\'' +
                    ", locationpicture='" + locationpicture + '\'' +
                    "} " + super.toString();
        }
    }
}
