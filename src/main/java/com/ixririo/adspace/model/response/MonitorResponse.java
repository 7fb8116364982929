/*
 * Response whose data is a MonitorDetail, which carries every PurchaseResponse.PurchaseBase field
 * plus a list of MonitorPhoto entries. Each MonitorPhoto is a data string with a title. xUtils
 * builds the response through the JsonResponseParser named in @HttpResponse.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MonitorResponse extends BaseResponse {

    MonitorDetail data;

    public MonitorDetail getData() {
        return data;
    }

    public void setData(MonitorDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MonitorResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    /**
     * As a PurchaseBase subclass, a MonitorDetail fits wherever a PurchaseBase is expected, such
     * as the purchase field of Integral or MyFollow.
     */
    public static class MonitorDetail extends PurchaseResponse.PurchaseBase {

        /**
         * Null until set; it is stored and returned as the same list reference.
         */
        List<MonitorPhoto> photos;

        public List<MonitorPhoto> getPhotos() {
            return photos;
        }

        public void setPhotos(List<MonitorPhoto> photos) {
            this.photos = photos;
        }

        @Override
        public String toString() {
            // Prints photos first, then the whole PurchaseBase text after the closing brace.
            return "MonitorDetail{" +
                    "photos=" + photos +
                    "} " + super.toString();
        }
    }

    public static class MonitorPhoto implements Serializable {

        /**
         * A plain string here, unlike the data fields of the response types, which hold objects or
         * lists.
         */
        String data;
        String title;

        public String getData() {
            return data;
        }

        public void setData(String data) {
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
            // A fresh photo prints as MonitorPhoto{data='null', title='null'}.
            return "MonitorPhoto{" +
                    "data='" + data + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
