/*
 * Lets the user pick personal or enterprise authorization, with each button opening the matching
 * activity. On setup it requests the user's details through RequestUtil.viewUserDetail, passing no
 * loading view, so no progress dialog appears. onSuccess stores the result in the application only
 * when it is a UserResponse, and errors are ignored.
 */
package com.ixririo.adspace.activities.mine.authorize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;

/**
 * 选择认证类型
 */
public class SelectAuthorizeTypeActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse> {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_select_authorize_type;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("认证类型");
        RequestUtil.viewUserDetail(this, null);

    }

    @OnClick(R.id.authorize_personal)
    public void toPersonalAuthorize(){
        PersonalAuthorizeActivity.start(this);
    }

    @OnClick(R.id.authorize_enterprise)
    public void toCompanyAuthorize(){
        EnterpriseAuthorizeActivity.start(this);
    }

    public static void start(Context context){
        Intent intent = new Intent(context, SelectAuthorizeTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Other BaseResponse types are skipped, so the application's stored user response changes
        // only when a UserResponse arrives.
        if(result != null && result instanceof UserResponse){
            ADSpaceApplication.getInstance().setUserResponse((UserResponse) result);
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }
}
