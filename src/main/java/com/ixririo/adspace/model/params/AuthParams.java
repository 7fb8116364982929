/*
 * Request parameters holding one int user_id, built on the URL-less BaseParams constructor.
 */
package com.ixririo.adspace.model.params;

public class AuthParams extends BaseParams {

    int user_id;

    public AuthParams(int user_id) {
        super();
        this.user_id = user_id;
    }
}
