/*
 * Maps a JSON response that carries one exchange record, and defines ExchangeRecord. A record
 * links an id, an integral id, an exchange id and a state to a creation time string and to two
 * nested objects, the Integral and the User. ExchangeRecord is Serializable, while the outer
 * response is not.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ExchangeRecordResponse extends BaseResponse {

    ExchangeRecord data;

    public ExchangeRecord getData() {
        return data;
    }

    public void setData(ExchangeRecord data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ExchangeRecordResponse{" +
                "data=" + data +
                "} " + super.toString();
    }


    /**
     * Because it is Serializable, Java serialization of a record also writes integral and users
     * when they are non-null. Both nested types must then be serializable too, or writing fails
     * with NotSerializableException.
     */
    public static class ExchangeRecord implements Serializable{

        int id;
        int integral_id;
        int exchange_id;
        int state;
        /**
         * Kept as the raw string from the response; nothing here parses it.
         */
        String created_at;
        IntegralResponse.Integral integral;
        UserResponse.User users;

        /**
         * The nested objects print through their own toString, so a null integral or users prints
         * as "null".
         */
        @Override
        public String toString() {
            return "ExchangeRecord{" +
                    "id=" + id +
                    ", integral_id=" + integral_id +
                    ", exchange_id=" + exchange_id +
                    ", state=" + state +
                    ", created_at='" + created_at + '\'' +
                    ", integral=" + integral +
                    ", users=" + users +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIntegral_id() {
            return integral_id;
        }

        public void setIntegral_id(int integral_id) {
            this.integral_id = integral_id;
        }

        public int getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(int exchange_id) {
            this.exchange_id = exchange_id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public IntegralResponse.Integral getIntegral() {
            return integral;
        }

        public void setIntegral(IntegralResponse.Integral integral) {
            this.integral = integral;
        }

        public UserResponse.User getUsers() {
            return users;
        }

        public void setUsers(UserResponse.User users) {
            this.users = users;
        }
    }


}
