/*
 * Response type adding nothing to BaseResponse, together with the nested MyFollow record. MyFollow
 * extends Billboard with a PurchaseResponse.PurchaseBase, a separate int purchase_id and two
 * strings. PurchaseBase in turn has a follow field of type MyFollow, so each type can refer to the
 * other.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;
import com.ixririo.adspace.model.Billboard;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyFollowResponse extends BaseResponse {

    @Override
    public String toString() {
        return "MyFollowResponse{" +
                "} " + super.toString();
    }

    public static class MyFollow extends Billboard {

        /**
         * Held by reference; setting it does not set that PurchaseBase's follow back to this
         * object.
         */
        PurchaseResponse.PurchaseBase purchase;
        /**
         * Stored apart from purchase, so nothing here keeps it equal to purchase.getId(); it reads
         * 0 when unset.
         */
        int purchase_id;
        String show_purchase_state;
        /**
         * A string like show_purchase_state; nothing here interprets either value.
         */
        String show_monitor;

        public PurchaseResponse.PurchaseBase getPurchase() {
            return purchase;
        }

        public void setPurchase(PurchaseResponse.PurchaseBase purchase) {
            this.purchase = purchase;
        }

        public int getPurchase_id() {
            return purchase_id;
        }

        public void setPurchase_id(int purchase_id) {
            this.purchase_id = purchase_id;
        }

        public String getShow_purchase_state() {
            return show_purchase_state;
        }

        public void setShow_purchase_state(String show_purchase_state) {
            this.show_purchase_state = show_purchase_state;
        }

        public String getShow_monitor() {
            return show_monitor;
        }

        public void setShow_monitor(String show_monitor) {
            this.show_monitor = show_monitor;
        }

        @Override
        public String toString() {
            // Prints the nested purchase through PurchaseBase.toString, which also prints that
            // object's follow field, then appends Billboard's text after the closing brace.
            return "MyFollow{" +
                    "purchase=" + purchase +
                    ", purchase_id=" + purchase_id +
                    ", show_purchase_state='" + show_purchase_state + '\'' +
                    ", show_monitor='" + show_monitor + '\'' +
                    "} " + super.toString();
        }
    }
}
