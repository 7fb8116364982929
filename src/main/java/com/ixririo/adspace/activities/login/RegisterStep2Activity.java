/*
 * Second registration screen: takes the mobile number and verification code passed in through
 * start, collects account name, email, password and confirmation, validates them and sends a
 * register request. The activity is passed to RequestUtil as both the result callback and the
 * loading view, and flag records which request is in flight so showLoadingView picks its message.
 * A successful register response immediately triggers a login with the data it returns. A
 * successful login stores the user and phone in the application, posts a FollowOperateEvent, and
 * closes the login and registration screens.
 */
package com.ixririo.adspace.activities.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.mine.UserDealActivity;
import com.ixririo.adspace.event.FollowOperateEvent;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.RegisterResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.ActivityManager;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

import de.greenrobot.event.EventBus;

public class RegisterStep2Activity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView {
    /**
     * Values for flag; they only choose the progress text in showLoadingView, and flag is set
     * before each RequestUtil call so the dialog shown for that request reads the right value.
     */
    public static final int LOGIN = 837;
    public static final int REGISTER = 838;
    /**
     * Intent extra keys shared by start and afterInject; both sides must use the same strings.
     */
    public static String MOBILE_TAG = "mobile";
    public static String VCODE_TAG = "vCode";
    @Bind(R.id.register_2_account)
    EditText mName;
    @Bind(R.id.register_2_email)
    EditText mEmail;
    @Bind(R.id.register_2_pwd)
    EditText mPwd;
    @Bind(R.id.register_2_pwd_confirm)
    EditText mPwdConfirm;
    @Bind(R.id.register_2_agree)
    CheckBox mAccept;

    int flag;

    /**
     * Filled by checkInput from the text fields; register reads them only after checkInput returns
     * true.
     */
    String password;
    String confirm_password;
    String email;
    String mobile;
    String vCode;
    String name;
    ProgressDialog progressDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_register_step2;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle("手机注册");
        // Either extra is null if the activity was opened without it; no check is made here, and
        // both values go straight into the register request.
        mobile=getIntent().getStringExtra(MOBILE_TAG);
        vCode=getIntent().getStringExtra(VCODE_TAG);
    }

    /***
     * 查看用户协议
     */
    @OnClick(R.id.register_2_to_agreement)
    public void agreement(){
        UserDealActivity.start(this);
    }

    /**
     * 注册
     */
    @OnClick(R.id.register_2_submit)
    public void register(){
        if(checkInput()){
            flag=REGISTER;
            // The activity is passed as both the loading view and the result callback, so the
            // reply comes back through onSuccess or onError.
            RequestUtil.register(mobile,email,password,confirm_password,name,vCode,this,this);
        }
    }



    /**
     * 检查输入数据
     */
    public boolean checkInput(){
        // Checks run in a fixed order and stop at the first failure, so only one toast shows: all
        // four fields must be non-empty before email format, length, spaces, match and the
        // agreement box are tested. Example: "abc de" has six characters, passes the length check,
        // then fails the space check.
        name= StringUtil.getInput(mName);
        if("".equals(name)){
            MyToast.showBottom("请输入用户名");
            return false;
        }
        email=StringUtil.getInput(mEmail);
        if("".equals(email)){
            MyToast.showBottom("请输入邮箱号码");
            return false;
        }
        password=StringUtil.getInput(mPwd);
        if("".equals(password)){
            MyToast.showBottom("请输入密码");
            return false;
        }
        confirm_password=StringUtil.getInput(mPwdConfirm);
        if("".equals(confirm_password)){
            MyToast.showBottom("请输入确认密码");
            return false;
        }
        if(!StringUtil.checkEmail(email)){
            MyToast.showBottom("请输入正确的邮箱");
            return false;
        }
        // Length counts characters, so "12345" fails and "123456" passes; there is no upper limit.
        if(password.length()<6){
            MyToast.showBottom("你输入的密码位数不够,请重新输入");
            return false;
        }
        if(password.contains(" ")){
            MyToast.showBottom("密码中不能包含空格!");
            return false;
        }
        if(!password.equals(confirm_password)){
            MyToast.showBottom("两次密码不一致,请重新输入");
            return false;
        }
        if(!mAccept.isChecked()){
            MyToast.showBottom("请确认已经阅读用户协议");
            return false;
        }
        return true;


    }

    public static void start(Context context,String mobile,String vCode){
        Intent intent=new Intent(context,RegisterStep2Activity.class);
        intent.putExtra(MOBILE_TAG,mobile);
        intent.putExtra(VCODE_TAG,vCode);
        context.startActivity(intent);
    }

    /**
     * Closes the earlier login and first registration screens, then sets RESULT_OK so a caller
     * that started this screen for a result sees success.
     */
    public  void finishActivity(){
        ActivityManager.finish(LoginActivity.class);
        ActivityManager.finish(RegisterStep1Activity.class);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Responses are routed by runtime type, not by flag: a RegisterResponse leads on to login
        // and a UserResponse ends the flow; a null result, null data or any other type is ignored
        // without a message.
        if(result!=null){
            if(result instanceof RegisterResponse){
                RegisterResponse registerResponse= (RegisterResponse) result;
                if(registerResponse.getData()!=null){
                    MyToast.showBottom("注册成功");
                    // flag switches to LOGIN before the login call so the next dialog says it is
                    // logging in; the password sent is the confirmation value echoed in the
                    // register response's data.
                    flag=LOGIN;
                    RequestUtil.login(registerResponse.getData().getMobile(),registerResponse.getData().getPassword_confirmation(),this,this);
                }
            }else if(result instanceof UserResponse){
                UserResponse userResponse= (UserResponse) result;
                if(userResponse.getData()!=null){
                    ADSpaceApplication.getInstance().setUserResponse(userResponse);
                    MyToast.showBottom("登录成功");
                    // The phone stored is the mobile from the intent, not a value from the login
                    // response.
                    ADSpaceApplication.getInstance().setTel(mobile);
                    RequestUtil.logResponse(result);
                    // Posted before finishActivity so any FollowOperateEvent subscriber hears of
                    // the login before this screen closes.
                    EventBus.getDefault().post(new FollowOperateEvent());
                    finishActivity();

                }
            }
        }

    }

    @Override
    public void onError(BaseResponse result) {
        // A null result shows nothing; otherwise the server's message is shown as is.
        if(result!=null){
            MyToast.showBottom(result.getMessage());
        }
    }

    @Override
    public void showLoadingView() {
        // Any other flag value, including the initial 0, shows no dialog and leaves progressDialog
        // unchanged.
        switch (flag){
            case LOGIN:
                progressDialog=ProgressDialog.show(this,"正在登录...",true);
                break;
            case REGISTER:
                progressDialog=ProgressDialog.show(this,"注册中...",true);
                break;
        }
    }

    @Override
    public void hideLoadingView() {
        // The null check covers a hide call when showLoadingView never created a dialog.
        if(progressDialog!=null)
            progressDialog.dismiss();
    }
}
