/*
 * Enterprise verification form built on AuthorizeActivity. afterInject copies any stored company
 * record into the public fields and then calls showSteps to show step 1. The step fragments edit
 * those fields, and onSubmit checks them in order before sending RequestUtil.companyAuth, with
 * this activity as callback and loading view. isThree_in_one decides which certificate images are
 * required.
 */
package com.ixririo.adspace.activities.mine.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.fragments.authorize.EnterpriseAuthorizeStep1Fragment;
import com.ixririo.adspace.fragments.authorize.EnterpriseAuthorizeStep2Fragment;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

/**
 * 企业认证: step 1 takes the company and its agent, step 2 the certificate images. The form state
 * lives here, in the public fields the steps read and write.
 */
public class EnterpriseAuthorizeActivity extends AuthorizeActivity {

    /**
     * The three_or_one code of a single three-in-one licence; any other value means three
     * separate certificates.
     */
    public static final int THREE_IN_ONE = 1;

    /**
     * auth_company of the stored user: 1 verified, 0 with a record pending review.
     */
    public int flag;
    /**
     * Null when the stored user has no company record; the fields then start null.
     */
    public UserResponse.Auth companyAuth;
    public String company_full_name;
    public String agent;
    public String agent_contact;
    public boolean isThree_in_one;
    public String agent_auth_letter;
    public String business_license;
    public String tax_registration;
    public String organization_code;
    /**
     * Image of the three-in-one licence (three_in_one in UserResponse.Auth).
     */
    public String three_in_one;

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("企业认证");
        UserResponse user = ADSpaceApplication.getInstance().getUserResponse();
        // With no stored user, flag stays 0 and every form field stays null.
        if (user != null) {
            flag = user.getData().getAuth_company();
            companyAuth = user.getData().getAuth_company_rel();
            if (companyAuth != null) {
                company_full_name = companyAuth.getCompany_full_name();
                agent = companyAuth.getAgent();
                agent_contact = companyAuth.getAgent_contact();
                agent_auth_letter = companyAuth.getAgent_auth_letter();
                business_license = companyAuth.getBusiness_license();
                tax_registration = companyAuth.getTax_registration();
                organization_code = companyAuth.getOrganization_code();
                three_in_one = companyAuth.getThree_in_one();
                // A stored three_or_one of 1 gives true; any other value, such as 0, means three
                // separate certificates.
                isThree_in_one = companyAuth.getThree_or_one() == THREE_IN_ONE;
            }
        }
        // Runs last so the fields are filled before the steps are shown.
        showSteps();
    }

    @Override
    Fragment createStep(int page) {
        return page == 0 ? new EnterpriseAuthorizeStep1Fragment() : new EnterpriseAuthorizeStep2Fragment();
    }

    /**
     * The cast holds because createStep puts an EnterpriseAuthorizeStep1Fragment under the tag
     * "step1".
     */
    @Override
    void nextFromStep1(Fragment step1) {
        ((EnterpriseAuthorizeStep1Fragment) step1).next();
    }

    @Override
    public void onSubmit() {
        // When isLogin returns false, nothing is checked or sent.
        if (!ADSpaceApplication.getInstance().isLogin(this)) return;
        // The checks run in order and the first failure shows its toast; for example, a filled
        // name with a blank agent shows the agent prompt and sends nothing.
        if (isEmpty(company_full_name)) {
            MyToast.showBottom("请输入企业全称");
        } else if (isEmpty(agent)) {
            MyToast.showBottom("请输入委托人");
        } else if (!StringUtil.checkMobile(agent_contact)) {
            MyToast.showBottom("请输入正确的联系方式");
        } else if (isEmpty(agent_auth_letter)) {
            MyToast.showBottom("请上传委托书");
        } else if (isThree_in_one ? isEmpty(three_in_one)
                : isEmpty(business_license) || isEmpty(tax_registration) || isEmpty(organization_code)) {
            // In three-in-one mode only three_in_one is needed; otherwise business_license,
            // tax_registration and organization_code are all needed, and any blank one fails.
            MyToast.showBottom("请上传证件照片");
        } else {
            // Every image field is sent in both modes, and the mode goes as THREE_IN_ONE or 0.
            RequestUtil.companyAuth(company_full_name, agent, agent_contact, agent_auth_letter, business_license,
                    tax_registration, organization_code, three_in_one, isThree_in_one ? THREE_IN_ONE : 0, this, this);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EnterpriseAuthorizeActivity.class));
    }
}
