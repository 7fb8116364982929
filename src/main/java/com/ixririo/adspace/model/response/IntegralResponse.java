/*
 * Holds a response type that adds nothing to BaseResponse, together with the nested Integral
 * record. Integral pairs an int id and an int points value with four strings and a linked
 * PurchaseResponse.PurchaseBase. The outer type has no Integral field of its own.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class IntegralResponse extends BaseResponse {

    @Override
    public String toString() {
        return "IntegralResponse{" +
                "} " + super.toString();
    }

    /**
     * Serializable like BaseResponse, though it extends nothing and stands as a separate record.
     */
    public static class Integral implements Serializable {

        int id;
        /**
         * An int, so it reads 0 when never set and cannot hold fractional points.
         */
        int points;
        String title;
        String thumb;
        /**
         * show_time and show_state are strings stored as given; nothing here formats or validates
         * them.
         */
        String show_time;
        String show_state;
        /**
         * Held by reference; the accessors neither copy it nor check it for null. Any subclass of
         * PurchaseBase, such as MonitorResponse.MonitorDetail, fits here.
         */
        PurchaseResponse.PurchaseBase purchase;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getShow_state() {
            return show_state;
        }

        public void setShow_state(String show_state) {
            this.show_state = show_state;
        }

        public PurchaseResponse.PurchaseBase getPurchase() {
            return purchase;
        }

        public void setPurchase(PurchaseResponse.PurchaseBase purchase) {
            this.purchase = purchase;
        }

        @Override
        public String toString() {
            // Nests the purchase's full toString, which prints every PurchaseBase field and its
            // own nested objects, so the output can run long.
            return "Integral{" +
                    "id=" + id +
                    ", points=" + points +
                    ", title='" + title + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", show_time='" + show_time + '\'' +
                    ", show_state='" + show_state + '\'' +
                    ", purchase=" + purchase +
                    '}';
        }
    }
}
