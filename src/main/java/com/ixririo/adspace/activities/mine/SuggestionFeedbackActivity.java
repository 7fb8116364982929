/*
 * Collects feedback text and a contact number and submits them. afterInject prefills the contact
 * field from the application's stored tel. send runs checkInput, which reads both fields into
 * content and mobile, and only then calls RequestUtil.feedback with this activity as both result
 * callback and loading view. The loading view methods show and dismiss a progress dialog.
 * onSuccess toasts and closes the screen, and onError toasts the response message.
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
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.utils.CallUtils;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

/**
 * 意见反馈
 */
public class SuggestionFeedbackActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    @Override
    public int getLayoutRes() {
        return R.layout.activity_suggestion_feedback;
    }

    @Bind(R.id.suggestion_feedback_content) EditText mContent;
    @Bind(R.id.suggestion_feedback_mobile) EditText mMobile;

    @OnClick(R.id.suggestion_feedback_phone)
    public void phone(){
        CallUtils.callPhone(this);
    }


    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("意见反馈");
        mMobile.setText(ADSpaceApplication.getInstance().getTel());
    }
    /**
     * Filled by checkInput and read by send right after it, so they always hold the inputs that
     * just passed validation.
     */
    String content,mobile;
    @OnClick(R.id.suggestion_feedback_send)
    public void send(){
        if(checkInput())
            RequestUtil.feedback(content, mobile, this,this);
    }

    /**
     * Stops at the first failing check in this order: empty content, empty contact, then a contact
     * rejected by StringUtil.checkMobile. Each failure shows its own toast and returns false, so
     * no request is sent.
     */
    private  boolean checkInput(){
        content = StringUtil.getInput(mContent);
        if(content == null || "".equals(content)){
            MyToast.showBottom("请输入反馈内容");
            return false;
        }
        mobile = StringUtil.getInput(mMobile);
        if(mobile == null || "".equals(mobile)){
            MyToast.showBottom("请输入联系方式");
            return false;
        }
        if(!StringUtil.checkMobile(mobile)){
            MyToast.showBottom("联系方式有误!");
            return false;
        }
        return true;

    }

    public static void start(Context context){
        Intent intent = new Intent(context, SuggestionFeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set only by showLoadingView, so hideLoadingView checks for null in case it runs before any
     * dialog was shown.
     */
    ProgressDialog progressDialog;
    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "正在提交...", true);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)progressDialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        MyToast.showBottom("反馈成功");
        finish();
    }

    @Override
    public void onError(BaseResponse result) {
        MyToast.showBottom(result.getMessage());
    }
}
