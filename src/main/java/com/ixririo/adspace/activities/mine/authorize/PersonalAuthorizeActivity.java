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
import com.ixririo.adspace.fragments.authorize.PersonalAuthorizeStep1Fragment;
import com.ixririo.adspace.fragments.authorize.PersonalAuthorizeStep2Fragment;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

/**
 * 个人认证: step 1 takes the name and ID-card number, step 2 the card photos. The form state lives
 * here, in the public fields the steps read and write.
 */
public class PersonalAuthorizeActivity extends TitleBarActivity implements OnNextStepListener, OnSubmitListener,
        AuthorizeTitleFilterAdapter.OnAuthorizeTitleSelectedListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    /**
     * The ID card's code in credential_type.
     */
    public static final int ID_CARD = 1;

    /**
     * auth_personl of the stored user: 1 verified, 0 with a record pending review.
     */
    public int flag;
    public UserResponse.Auth personalAuth;
    public boolean isSubmit;
    public String real_name;
    public String credential_number;
    public String photo_1;
    public String photo_2;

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
        setTitle("个人认证");
        UserResponse user = ADSpaceApplication.getInstance().getUserResponse();
        if (user != null) {
            flag = user.getData().getAuth_personl();
            personalAuth = user.getData().getAuth_personl_rel();
            if (personalAuth != null) {
                real_name = personalAuth.getReal_name();
                credential_number = personalAuth.getCredential_number();
                photo_1 = personalAuth.getPhoto_first();
                photo_2 = personalAuth.getPhoto_second();
            }
        }
        titleAdapter = new AuthorizeTitleFilterAdapter(findViewById(R.id.authorize_title), this);
        switchPage(0);
    }

    private void switchPage(int page) {
        currentStep = page;
        Fragment fragment = page == 0 ? new PersonalAuthorizeStep1Fragment() : new PersonalAuthorizeStep2Fragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.authorize_content, fragment, "step" + (page + 1)).commitAllowingStateLoss();
        titleAdapter.showIndicator(page);
    }

    @Override
    public void onSelected(int pos) {
        if (pos == 0 && currentStep == 1) {
            switchPage(0);
        } else if (pos == 1 && currentStep == 0) {
            ((PersonalAuthorizeStep1Fragment) getSupportFragmentManager().findFragmentByTag("step1")).next();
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
        if (isEmpty(real_name)) {
            MyToast.showBottom("请输入真实姓名");
        } else if (isEmpty(credential_number)) {
            MyToast.showBottom("请输入身份证号");
        } else if (isEmpty(photo_1) || isEmpty(photo_2)) {
            MyToast.showBottom("请上传身份证正反面照片");
        } else {
            RequestUtil.personalAuth(real_name, ID_CARD, credential_number, photo_1, photo_2, this, this);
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
        context.startActivity(new Intent(context, PersonalAuthorizeActivity.class));
    }
}
