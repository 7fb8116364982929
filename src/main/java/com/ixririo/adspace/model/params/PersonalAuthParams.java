/*
 * Holds the parameters for a personal identity check sent to api/users/personal-auth: real name,
 * credential type and number, and two photos. It is tied to the logged-in user's id, which is
 * handed to AuthParams.
 */
package com.ixririo.adspace.model.params;

import com.ixririo.adspace.ADSpaceApplication;

import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.DefaultParamsBuilder;

@HttpRequest(builder = DefaultParamsBuilder.class,host = "http://www.adsite.example",path = "api/users/personal-auth")
public class PersonalAuthParams extends AuthParams{

    String real_name;
    int credential_type;
    String credential_number;
    String photo_first;
    String photo_second;

    public PersonalAuthParams(String real_name, int credential_type, String credential_number, String photo_1, String photo_2) {
        // The id is read at construction, so this throws when no user is logged in.
        super(ADSpaceApplication.getInstance().getUserResponse().getData().getId());
        this.real_name = real_name;
        this.credential_type = credential_type;
        this.credential_number = credential_number;
        this.photo_first = photo_1;
        this.photo_second = photo_2;

    }



}
