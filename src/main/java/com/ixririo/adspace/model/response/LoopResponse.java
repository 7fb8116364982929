/*
 * Response whose data is a list of Loop items, each just an int id and a thumb string.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LoopResponse extends BaseResponse {

    /**
     * Null until set. The accessors pass the list reference itself without copying it, so changes
     * made through getData show up in this response.
     */
    List<Loop> data;

    public List<Loop> getData() {
        return data;
    }

    public void setData(List<Loop> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LoopResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    public static class Loop {

        int id;
        String thumb;

        /**
         * Reads 0 until set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        @Override
        public String toString() {
            // A fresh Loop prints as Loop{id=0, thumb='null'}.
            return "Loop{" +
                    "id=" + id +
                    ", thumb='" + thumb + '\'' +
                    '}';
        }
    }
}
