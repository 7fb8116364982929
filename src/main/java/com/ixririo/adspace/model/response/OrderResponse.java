/*
 * Response whose data is one Order, made of an order_no string, a status string and a double
 * amount.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class OrderResponse extends BaseResponse {

    /**
     * Null until set; getData returns the stored reference itself.
     */
    Order data;

    public Order getData() {
        return data;
    }

    public void setData(Order data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OrderResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    public static class Order {

        String order_no;
        /**
         * Plain string; this class keeps no list of allowed states.
         */
        String status;
        /**
         * A double, so decimal amounts such as 0.1 are stored as the nearest binary value, and
         * sums can pick up rounding error.
         */
        double amount;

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

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        @Override
        public String toString() {
            // The amount prints through double-to-string conversion, e.g. amount=12.5, or
            // amount=0.0 when unset.
            return "Order{" +
                    "order_no='" + order_no + '\'' +
                    ", status='" + status + '\'' +
                    ", amount=" + amount +
                    '}';
        }
    }
}
