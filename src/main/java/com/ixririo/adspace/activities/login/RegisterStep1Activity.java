/*
 * Handles the first registration step: it checks a phone number, requests a verification code for
 * it, and checks the entered code before moving to the second step. Both requests use this
 * activity as callback, so the type field records which one is outstanding and onSuccess branches
 * on it. A sent code starts a countdown that hides the get-code button, and a checked code opens
 * RegisterStep2Activity with the phone and code. Errors show the server message and restore the
 * get-code button.
 */
package com.ixririo.adspace.activities.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.Counter;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

public class RegisterStep1Activity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse> {
    @Bind(R.id.register_1_phone)
    EditText mPhone;
    @Bind(R.id.register_1_pwd)
    EditText mVCode;
    @Bind(R.id.register_1_verify)
    Button mBVCode;
    @Bind(R.id.register_1_count)
    TextView mCount;

    /**
     * Filled by checkMobile and checkInput as side effects; next relies on both being set before
     * the check request.
     */
    String phone, vCode;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_register_step1;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle("手机注册");

    }

    @OnClick(R.id.register_1_verify)
    public void getVCode() {
        if (checkMobile()) {
            // type must be set before the request so that onSuccess knows a code was sent.
            type = RequestType.SEND;
            RequestUtil.sendVerify(phone, null, this, null);
        }
    }

    private boolean checkMobile() {
        if ("".equals(phone = StringUtil.getInput(mPhone))) {
            MyToast.showBottom("请输入手机号码");
        } else if (!StringUtil.checkMobile(phone)) {
            MyToast.showBottom("输入手机号码有误,请重新输入");
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.register_1_next)
    public void next() {
        if (checkInput()) {
            type = RequestType.CHECK;
            RequestUtil.checkVerifyCode(phone, vCode, this, null);
        }
    }

    public boolean checkInput() {
        boolean mobile = checkMobile();
        // checkMobile runs first and shows its own error; the code is read only when the phone is
        // valid, and an empty code shows 请输入验证码.
        if (mobile && "".equals(vCode = StringUtil.getInput(mVCode))) {
            MyToast.showBottom("请输入验证码");
        } else if (mobile && !"".equals(vCode)) {
            return true;
        }
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterStep1Activity.class));
    }

    RequestType type;

    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null && result instanceof StateResponse) {
            switch (type) {
                case SEND: {
                    // Each tick shows the seconds left as 60 minus the count, for example 59 when
                    // the count is 1, and keeps the button hidden; when the count ends, the button
                    // comes back.
                    new Counter(1, 60, 1000, new Counter.CountListener() {
                        @Override
                        public void onCount(int currentCount) {
                            mCount.setText("" + (60 - currentCount));
                            mCount.setVisibility(View.VISIBLE);
                            mBVCode.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCountOver() {
                            mCount.setVisibility(View.GONE);
                            mBVCode.setVisibility(View.VISIBLE);
                        }
                    });
                    break;
                }
                case CHECK: {
                    // Step two receives the checked phone and code.
                    RegisterStep2Activity.start(this, phone, vCode);
                    break;
                }
            }

        }
    }

    @Override
    public void onError(BaseResponse result) {
        MyToast.showBottom(result.getMessage());
        // Restores the button and its label after either request fails.
        mBVCode.setEnabled(true);
        mBVCode.setText("获取验证码");
    }

    public enum RequestType {
        SEND, CHECK;
    }
}
