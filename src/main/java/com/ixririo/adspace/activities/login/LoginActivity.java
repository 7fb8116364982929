/*
 * Signs a user in with a phone number or email and a password, prefilling the number saved in the
 * application. login validates both fields through checkInput, which also copies them into the
 * login and password fields, then sends the request with this activity as callback. On success the
 * user is saved to the application, a FollowOperateEvent is posted and the message count
 * refreshed, and the activity finishes with RESULT_OK; back returns RESULT_CANCELED. A text
 * watcher on the password field shows the delete button only while that field has text.
 */
package com.ixririo.adspace.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.event.FollowOperateEvent;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.MessageManager;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseActivity;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.MyToast;

import de.greenrobot.event.EventBus;

public class LoginActivity extends BaseActivity implements RequestUtil.ResultCallBack<BaseResponse>, TextWatcher {
    @Bind(R.id.login_phone)
    EditText mPhone;
    @Bind(R.id.login_pwd)
    EditText mPwd;
    @Bind(R.id.login_delete_pwd)
    ImageButton mDel;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {

        // The number saved by the last successful login is placed in the phone field with the
        // cursor at its end.
        login = ADSpaceApplication.getInstance().getTel();
        mPhone.setText(login);
        mPhone.setSelection(login.length());
        mPwd.addTextChangedListener(this);
    }

    @OnClick(R.id.login_submit)
    public void login() {
        if (checkInput()) {
            RequestUtil.login(login, password, this, this);
        }
    }

    @OnClick(R.id.title_bar_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.login_delete_pwd)
    public void delPwd() {
        mPwd.setText("");
        // Clearing the text also fires onTextChanged with length 0, which hides this button.
        password = "";
    }


    /**
     * Filled as a side effect of checkInput, and login also by afterInject and resetPwd; onSuccess
     * saves login as the user's number.
     */
    String login, password;

    public boolean checkInput() {

        // The checks run in order and only the first failure is shown; for example, an empty
        // password with a badly formed phone shows 请输入密码, because the format check comes last.
        if ("".equals(login = StringUtil.getInput(mPhone))) {
            MyToast.showBottom("请输入手机号码");
        } else if ("".equals(password = StringUtil.getInput(mPwd))) {
            MyToast.showBottom("请输入密码");
        } else if (password.contains(" ")) {
            MyToast.showBottom("密码中不能包含空格!");

        } else if (!(StringUtil.checkMobile(login) || StringUtil.checkEmail(login))) {
            MyToast.showBottom("请输入正确的手机号码");
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.login_to_register)
    public void register() {
        RegisterStep1Activity.start(this);
    }

    @OnClick(R.id.login_find_pwd)
    public void resetPwd() {
        login = (StringUtil.isNull(mPhone)) ? "" : StringUtil.getInput(mPhone);
        RetrievePwdActivity.start(this);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null && result instanceof UserResponse) {
            MyToast.showBottom("登陆成功");
            // Stores the number and user before notifying others, then finishes with RESULT_OK for
            // a caller that used start(activity, requestCode).
            ADSpaceApplication.getInstance().setTel(login);
            ADSpaceApplication.getInstance().setUserResponse((UserResponse) result);
            RequestUtil.logResponse(result);
            EventBus.getDefault().post(new FollowOperateEvent());
            MessageManager.get().refreshMsgCount();
            finishActivity();
        }
    }

    @Override
    public void onError(BaseResponse response) {
        MyToast.showBottom(response.getMessage());
    }

    /**
     * Opened for a result so the caller learns from RESULT_OK or RESULT_CANCELED whether login
     * succeeded.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();

    }

    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The delete button is visible while the password has at least one character and gone when
        // it is empty.
        if (s.length() >= 1) {
            mDel.setVisibility(View.VISIBLE);
        } else {
            mDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
