/*
 * Holds a registration reply: xUtils builds it through JsonResponseParser, and the nested Register
 * carries a mobile string and a password_confirmation string.
 */
package com.ixririo.adspace.model.response;

import com.miteno.framework.http.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class RegisterResponse extends BaseResponse {

    /**
     * Stays null until setData runs or the parser fills it; getData returns whatever was last
     * stored.
     */
    Register data;

    public Register getData() {
        return data;
    }

    public void setData(Register data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Nests Register's own text, then appends BaseResponse's toString after a space.
        return "RegisterResponse{" +
                "data=" + data +
                "} " + super.toString();
    }

    public static class Register {

        String mobile;
        String password_confirmation;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword_confirmation() {
            return password_confirmation;
        }

        public void setPassword_confirmation(String password_confirmation) {
            this.password_confirmation = password_confirmation;
        }

        @Override
        public String toString() {
            // With only mobile "a" set, this yields Register{mobile='a',
            // password_confirmation='null'}.
            return "Register{" +
                    "mobile='" + mobile + '\'' +
                    ", password_confirmation='" + password_confirmation + '\'' +
                    '}';
        }
    }
}
