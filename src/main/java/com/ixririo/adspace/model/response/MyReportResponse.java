/*
 * Response type adding nothing to BaseResponse that houses two records. MyReport holds an id and
 * order details as strings, plus a list of PurchaseOrder entries. Each PurchaseOrder is just an id
 * and a name. MyReportListResponse pages MyReport items through a DataPage.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyReportResponse extends BaseResponse {

    @Override
    public String toString() {
        return "MyReportResponse{" +
                "} " + super.toString();
    }

    public static class MyReport {

        /**
         * Reads 0 until set.
         */
        int id;
        String order_no;
        /**
         * A string here, unlike BaseResponse's int status; MyReport does not extend BaseResponse,
         * so the two never clash.
         */
        String status;
        /**
         * Held as text; nothing here turns it into a number.
         */
        String show_amount;
        /**
         * Raw string; nothing here parses it as a date.
         */
        String created_at;
        /**
         * Null until set, and null stays distinct from an empty list; the accessors neither copy
         * the list nor check it.
         */
        List<PurchaseOrder> purchase;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShow_amount() {
            return show_amount;
        }

        public void setShow_amount(String show_amount) {
            this.show_amount = show_amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public List<PurchaseOrder> getPurchase() {
            return purchase;
        }

        public void setPurchase(List<PurchaseOrder> purchase) {
            this.purchase = purchase;
        }

        @Override
        public String toString() {
            // The purchase list prints through List.toString, so each entry appears as
            // PurchaseOrder{id=..., name='...'} inside the brackets.
            return "MyReport{" +
                    "id=" + id +
                    ", order_no='" + order_no + '\'' +
                    ", status='" + status + '\'' +
                    ", show_amount='" + show_amount + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", purchase=" + purchase +
                    '}';
        }
    }

    /**
     * Holds only an id and a name; a fresh one prints as PurchaseOrder{id=0, name='null'}.
     */
    public static class PurchaseOrder {

        int id;
        String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "PurchaseOrder{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
