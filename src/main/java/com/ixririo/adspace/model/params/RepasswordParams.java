/*
 * Holds the old and new passwords for a password change whose url ends with the logged-in user's
 * id.
 */
package com.ixririo.adspace.model.params;

import com.ixririo.adspace.ADSpaceApplication;

public class RepasswordParams extends BaseParams {
    String oldpassword;
    String password;
    String password_confirmation;

    public RepasswordParams(String oldpassword, String password, String password_confirmation) {
        // The id is added to the url at construction, so id 42 gives .../reset-password/42. With
        // no logged-in user this line throws.
        super("http://www.adsite.example/api/users/reset-password/" + ADSpaceApplication.getInstance().getUserResponse().getData().getId());
        this.oldpassword = oldpassword;
        this.password = password;
        this.password_confirmation = password_confirmation;
    }
}
