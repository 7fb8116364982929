/*
 * Holds the fields of a new-account registration sent to api/users: mobile, email, password with
 * its confirmation, user name and verification code.
 */
package com.ixririo.adspace.model.params;

import org.xutils.http.annotation.HttpRequest;
import org.xutils.http.app.DefaultParamsBuilder;

@HttpRequest(builder = DefaultParamsBuilder.class, host = "http://www.adsite.example", path = "api/users")
public class RegisterParams extends BaseParams {

    String mobile;
    String email;
    String password;
    String password_confirmation;
    String name;
    String verify_code;// 验证码

    /**
     * The parameter names differ from the fields: pwd fills password, pwdconfirm fills
     * password_confirmation, and username fills name.
     */
    public RegisterParams(String mobile, String email, String pwd, String pwdconfirm, String username, String verify_code) {
        super();
        this.mobile = mobile;
        this.email = email;
        this.password = pwd;
        this.password_confirmation = pwdconfirm;
        this.name = username;
        this.verify_code = verify_code;

    }
}
