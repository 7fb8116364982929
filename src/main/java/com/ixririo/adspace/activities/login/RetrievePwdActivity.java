/*
 * Password recovery screen: the phone field is prefilled from the number the application holds,
 * getVcode validates the phone and requests a code, and submit validates phone, code and both
 * passwords before asking the server to reset the password. The activity is its own result
 * callback and loading view. type records which request is in flight so that showLoadingView and
 * onSuccess know whether to start the resend countdown or close the screen.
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

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.Counter;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

public class RetrievePwdActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView {
    /**
     * Values for type, set just before each request.
     */
    public  static final int SEND=1041;
    public static final int SUBMIT=1042;
    @Bind(R.id.retrieve_account) EditText mPhone;
    @Bind(R.id.retrieve_verify) EditText mVerify;
    @Bind(R.id.retrieve_pwd) EditText mPwd;
    @Bind(R.id.retrieve_pwd_confirm) EditText mPwdConfirm;
    @Bind(R.id.retrieve_btn_verify) Button mBtnVerify;
    @Bind(R.id.retrieve_count) TextView mCount;
    ProgressDialog progressDialog;
    String phone;
    String vCode;
    String password;
    String confirm_password;

    int type;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("找回密码");
        // Prefills the phone with the number the application holds, which the registration screen
        // sets after a successful login.
        mPhone.setText(ADSpaceApplication.getInstance().getTel());
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.retrieve_btn_verify)
    public void getVcode(){
        if(checkVInput()){
            type=SEND;
            // The "forget" argument marks the code as being for a forgotten password; only the
            // phone is validated before sending.
            RequestUtil.sendVerify(phone,"forget",this,this);
        }
    }

    /**
     * 提交
     */
    @OnClick(R.id.retrieve_submit)
    public void submit(){
        if(checkInput()){
            type=SUBMIT;
            RequestUtil.findPassword(phone,vCode,password,confirm_password,this,this);
        }
    }

    /**
     * Phone-only check used before sending a code; checkInput repeats the same two tests so submit
     * never relies on this having run.
     */
    public boolean checkVInput(){
        phone=StringUtil.getInput(mPhone);
        if("".equals(phone)){
            MyToast.showBottom("请输入手机号码");
            return false;
        }else if(!StringUtil.checkMobile(phone)){
            MyToast.showBottom("手机号输入不正确");
            return false;
        }
        return true;
    }


    /**
     * 检查输入
     */
    public boolean checkInput(){
        // Unlike registration, the space check comes before the length check, so "ab c" reports
        // the space rather than the short length.
        phone=StringUtil.getInput(mPhone);
        if("".equals(phone)){
            MyToast.showBottom("请输入手机号码");
            return false;
        }else if(!StringUtil.checkMobile(phone)){
            MyToast.showBottom("手机号输入不正确");
            return false;
        }
        vCode=StringUtil.getInput(mVerify);
        if("".equals(vCode)){
            MyToast.showBottom("请输入验证码");
            return false;
        }
        password=StringUtil.getInput(mPwd);
        if("".equals(password)){
            MyToast.showBottom("请输入密码");
            return false;
        }
        if(password.contains(" ")){
            MyToast.showBottom("密码中不能包含空格!");
            return false;
        }
        if(password.length()<6){
            MyToast.showBottom("你输入的密码位数不够,请重新输入");
            return false;
        }
        confirm_password=StringUtil.getInput(mPwdConfirm);
        if("".equals(confirm_password)){
            MyToast.showBottom("请输入确认密码");
            return false;
        }
        if(!password.equals(confirm_password)){
            MyToast.showBottom("两次密码输入不一致,请重新输入");
            return false;
        }
        return true;
    }
    public static void start(Context context){
        Intent intent=new Intent(context,RetrievePwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only a StateResponse counts as success, and what follows depends on type rather than on
        // the response contents.
        if(result!=null&&result instanceof StateResponse){
            switch (type){
                case SEND:
                    // Each onCount shows 60 minus position in mCount and hides the verify button,
                    // so position 1 shows 59; onCountOver swaps them back so a new code can be
                    // requested.
                    new Counter(1, 60, 1000, new Counter.CountListener() {
                        @Override
                        public void onCount(int position) {
                            mCount.setText(""+(60-position));
                            mCount.setVisibility(View.VISIBLE);
                            mBtnVerify.setVisibility(View.GONE);
                        }

                        @Override
                        public void onCountOver() {
                            mBtnVerify.setVisibility(View.VISIBLE);
                            mCount.setVisibility(View.GONE);
                        }
                    });
                    break;
                case SUBMIT:
                    finish();
                    MyToast.showBottom("找回成功");
                    break;
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void showLoadingView() {

        // With type at its initial 0 or any other unmatched value, msg stays empty and the dialog
        // text is just "...".
        String msg="";
        switch (type){
            case SEND:
                msg="正在获取验证码";
                break;
            case SUBMIT:
                msg="提交中";
                break;
        }
        progressDialog=ProgressDialog.show(this,msg+"...",false);

    }

    @Override
    public void hideLoadingView() {
        if(progressDialog!=null)
            progressDialog.dismiss();
    }
}
