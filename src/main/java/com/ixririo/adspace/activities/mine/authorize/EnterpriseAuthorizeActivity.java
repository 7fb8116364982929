package com.ixririo.adspace.activities.mine.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.AuthorizeTitleFilterAdapter;
import com.ixririo.adspace.event.OnNextStepListener;
import com.ixririo.adspace.event.OnSubmitListener;
import com.ixririo.adspace.fragments.authorize.EnterpriseAuthorizeStep1Fragment;
import com.ixririo.adspace.fragments.authorize.EnterpriseAuthorizeStep2Fragment;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

/**
 * 企业认证: step 1 takes the company and its agent, step 2 the certificate images. The form state
 * lives here, in the public fields the steps read and write.
 */
public class EnterpriseAuthorizeActivity extends TitleBarActivity implements OnNextStepListener, OnSubmitListener,
        AuthorizeTitleFilterAdapter.OnAuthorizeTitleSelectedListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    /**
     * The three_or_one code of a single three-in-one licence; any other value means three
     * separate certificates.
     */
    public static final int THREE_IN_ONE = 1;

    /**
     * auth_company of the stored user: 1 verified, 0 with a record pending review.
     */
    public int flag;
    public UserResponse.Auth companyAuth;
    public boolean isSubmit;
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
    public String three_or_one;

    private int currentStep;
    AuthorizeTitleFilterAdapter titleAdapter;
    ProgressDialog progressDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_authorize;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("企业认证");
        UserResponse user = ADSpaceApplication.getInstance().getUserResponse();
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
                three_or_one = companyAuth.getThree_in_one();
                isThree_in_one = companyAuth.getThree_or_one() == THREE_IN_ONE;
            }
        }
        titleAdapter = new AuthorizeTitleFilterAdapter(findViewById(R.id.authorize_title), this);
        switchPage(0);
    }

    private void switchPage(int page) {
        currentStep = page;
        Fragment fragment = page == 0 ? new EnterpriseAuthorizeStep1Fragment() : new EnterpriseAuthorizeStep2Fragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.authorize_content, fragment, "step" + (page + 1)).commitAllowingStateLoss();
        titleAdapter.showIndicator(page);
    }

    @Override
    public void onSelected(int pos) {
        if (pos == 0 && currentStep == 1) {
            switchPage(0);
        } else if (pos == 1 && currentStep == 0) {
            ((EnterpriseAuthorizeStep1Fragment) getSupportFragmentManager().findFragmentByTag("step1")).next();
        } else {
            titleAdapter.showIndicator(currentStep);
        }
    }

    @Override
    public void onNextStep() {
        switchPage(1);
    }

    @Override
    public void onSubmit() {
        if (!ADSpaceApplication.getInstance().isLogin(this)) return;
        if (isEmpty(company_full_name)) {
            MyToast.showBottom("请输入企业全称");
        } else if (isEmpty(agent)) {
            MyToast.showBottom("请输入委托人");
        } else if (!StringUtil.checkMobile(agent_contact)) {
            MyToast.showBottom("请输入正确的联系方式");
        } else if (isEmpty(agent_auth_letter)) {
            MyToast.showBottom("请上传委托书");
        } else if (isThree_in_one ? isEmpty(three_or_one)
                : isEmpty(business_license) || isEmpty(tax_registration) || isEmpty(organization_code)) {
            MyToast.showBottom("请上传证件照片");
        } else {
            RequestUtil.companyAuth(company_full_name, agent, agent_contact, agent_auth_letter, business_license,
                    tax_registration, organization_code, three_or_one, isThree_in_one ? THREE_IN_ONE : 0, this, this);
        }
    }

    private boolean isEmpty(String s) {
        return s == null || "".equals(s.trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker is started by this activity, so its results are passed on to step 2.
        Fragment step2 = getSupportFragmentManager().findFragmentByTag("step2");
        if (step2 != null && (requestCode == 83 || requestCode == 85)) {
            step2.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (currentStep == 1) {
            switchPage(0);
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        isSubmit = true;
        ADSpaceApplication.getInstance().loadUserInfo();
        MyToast.showBottom("提交成功，请等待审核");
        finish();
    }

    @Override
    public void onError(BaseResponse result) {
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "提交中...", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EnterpriseAuthorizeActivity.class));
    }
}
