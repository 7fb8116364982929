/*
 * Maps a JSON response whose data object carries one url, held in the nested DownUrl type.
 * toString prints that object and then BaseResponse's string.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class DownConsultResponse extends BaseResponse {

    DownUrl data;

    public DownUrl getData() {
        return data;
    }

    public void setData(DownUrl data) {
        this.data = data;
    }


    /**
     * A static nested class, so instances need no enclosing DownConsultResponse. It holds only the
     * url string.
     */
    public static class DownUrl {

        String url ;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "DownUrl{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "DownConsultResponse{" +
                "data=" + data +
                "} " + super.toString();
    }
}
