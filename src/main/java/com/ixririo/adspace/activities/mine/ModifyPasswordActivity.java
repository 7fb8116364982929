/*
 * Collects the old, new and confirmation passwords, checks them locally, then sends
 * RequestUtil.repassword. checkInput also stores the three strings in the fields that submit reads
 * right after it. A StateResponse success drops the stored user, finishes MySettingActivity, opens
 * LoginActivity and closes this screen. An error StateResponse shows the server's message.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.ActivityManager;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

public class ModifyPasswordActivity extends TitleBarActivity
    implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    public static final int MODIFY_PWD = 0x444;
    public static final int LOGOUT = 0x445;

    @Bind(R.id.modify_password_old)
    EditText mOld;
    @Bind(R.id.modify_password_new)
    EditText mNew;
    @Bind(R.id.modify_password_confirm)
    EditText mConfirm;

    String oldPwd = null;
    String newPwd = null;
    String conPwd = null;

    /**
     * Records the pending request; onSuccess acts only when this equals MODIFY_PWD.
     */
    int flag;

    ProgressDialog progressDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("修改密码");
    }

    @OnClick(R.id.modify_password_submit)
    public void submit() {
        if (checkInput()) {
            flag = MODIFY_PWD;
            // Passes null where the other screens pass a loading view.
            RequestUtil.repassword(oldPwd, newPwd, conPwd, this, null);
        }
    }

    private boolean checkInput() {
        // The checks run in order and each assigns its field as it runs, so a failure leaves the
        // later fields unread. The first failure shows a toast and returns false. For example, old
        // "a", new "a", confirm "a" fails at the same-password check.
        if ("".equals(oldPwd = StringUtil.getInput(mOld))) {
            MyToast.showBottom("请输入旧密码");
        } else if ("".equals(newPwd = StringUtil.getInput(mNew))) {
            MyToast.showBottom("请输入新密码");
        } else if ("".equals(conPwd = StringUtil.getInput(mConfirm))) {
            MyToast.showBottom("请输入确认密码");
        } else if (oldPwd != null && oldPwd.equals(newPwd)) {
            MyToast.showBottom("新旧密码不能一致");
        } else if (newPwd != null && !newPwd.equals(conPwd)) {
            MyToast.showBottom("新密码和确认密码不一致，请重新输入");
        } else {
            return true;
        }
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class));
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result instanceof StateResponse) {
            switch (flag) {
                case MODIFY_PWD:
                    MyToast.showBottom("修改密码成功");
                    // The stored user is dropped and MySettingActivity is finished before
                    // LoginActivity opens, so the settings screen is not left beneath it.
                    ADSpaceApplication.getInstance().setUserResponse(null);
                    ActivityManager.finish(MySettingActivity.class);
                    LoginActivity.start(this, 0);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // Only a non-null StateResponse produces a toast; other errors are ignored.
        if (result != null) {
            if (result instanceof StateResponse) {
                MyToast.showBottom(result.getMessage());
            }
        }
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
