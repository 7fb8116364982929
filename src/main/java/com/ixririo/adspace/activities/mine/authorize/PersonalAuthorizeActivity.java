/*
 * Personal verification form built on AuthorizeActivity. afterInject fills the public fields from
 * any stored personal record and then calls showSteps. The step fragments edit those fields, and
 * onSubmit checks them in order and sends RequestUtil.personalAuth with this activity as callback
 * and loading view.
 */
package com.ixririo.adspace.activities.mine.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.fragments.authorize.PersonalAuthorizeStep1Fragment;
import com.ixririo.adspace.fragments.authorize.PersonalAuthorizeStep2Fragment;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.MyToast;

/**
 * 个人认证: step 1 takes the name and ID-card number, step 2 the card photos. The form state lives
 * here, in the public fields the steps read and write.
 */
public class PersonalAuthorizeActivity extends AuthorizeActivity {

    /**
     * The ID card's code in credential_type.
     */
    public static final int ID_CARD = 1;

    /**
     * auth_personl of the stored user: 1 verified, 0 with a record pending review.
     */
    public int flag;
    /**
     * Null when the stored user has no personal record.
     */
    public UserResponse.Auth personalAuth;
    public String real_name;
    public String credential_number;
    public String photo_1;
    public String photo_2;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("个人认证");
        UserResponse user = ADSpaceApplication.getInstance().getUserResponse();
        // With no stored user, flag stays 0 and the form starts empty.
        if (user != null) {
            flag = user.getData().getAuth_personl();
            personalAuth = user.getData().getAuth_personl_rel();
            if (personalAuth != null) {
                real_name = personalAuth.getReal_name();
                credential_number = personalAuth.getCredential_number();
                // photo_1 and photo_2 hold the record's first and second photos.
                photo_1 = personalAuth.getPhoto_first();
                photo_2 = personalAuth.getPhoto_second();
            }
        }
        showSteps();
    }

    @Override
    Fragment createStep(int page) {
        return page == 0 ? new PersonalAuthorizeStep1Fragment() : new PersonalAuthorizeStep2Fragment();
    }

    /**
     * The cast holds because createStep puts a PersonalAuthorizeStep1Fragment under the tag
     * "step1".
     */
    @Override
    void nextFromStep1(Fragment step1) {
        ((PersonalAuthorizeStep1Fragment) step1).next();
    }

    @Override
    public void onSubmit() {
        // When isLogin returns false, nothing is checked or sent.
        if (!ADSpaceApplication.getInstance().isLogin(this)) return;
        // The first blank field shows its toast; only when all pass is the request sent.
        // Whitespace-only input counts as blank through isEmpty.
        if (isEmpty(real_name)) {
            MyToast.showBottom("请输入真实姓名");
        } else if (isEmpty(credential_number)) {
            MyToast.showBottom("请输入身份证号");
        } else if (isEmpty(photo_1) || isEmpty(photo_2)) {
            MyToast.showBottom("请上传身份证正反面照片");
        } else {
            // ID_CARD is always sent as the credential type.
            RequestUtil.personalAuth(real_name, ID_CARD, credential_number, photo_1, photo_2, this, this);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalAuthorizeActivity.class));
    }
}
