/*
 * Shows one purchased billboard and lets the user take it off, share it or edit it. afterInject
 * reads the "data" extra as a PurchaseBase, sets the off button from its state and requests fresh
 * details. onSuccess either redraws the embedded BillboardDetailFragment with the loaded purchase,
 * or, for the StateResponse of an off request, marks the billboard as taken off. The activity is
 * registered with EventBus between onCreate and onDestroy, closes itself on a
 * ModifyBillboardEvent, and finish always reports RESULT_OK.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.event.ModifyBillboardEvent;
import com.ixririo.adspace.fragments.common.BillboardDetailFragment;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.ShareUtils;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.ProgressDialog;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

public class BillboardDetailActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>,LoadingView {
    @Override
    public int getLayoutRes() {
        return R.layout.activity_billboard_detail;
    }

    /**
     * Fragment declared in the layout and looked up in afterInject; every redraw goes through its
     * set method with the current purchase.
     */
    private BillboardDetailFragment mContent;
    /**
     * The billboard shown: taken from the intent, replaced by a non-null response payload, and its
     * state changed locally after a successful off request.
     */
    PurchaseResponse.PurchaseBase purchase;

    @Bind(R.id.billboard_detail_off)
    Button mBtnOff;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers every posted event type here, but only a ModifyBillboardEvent closes the
     * screen, and only while purchase is non-null.
     */
    public void onEvent(Object event) {
        if(event instanceof ModifyBillboardEvent && purchase != null){
            finish();
        }
    }
    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle("我的广告牌详情");
        mContent = (BillboardDetailFragment) getSupportFragmentManager().findFragmentById(R.id.billboard_detail_content);
        purchase = (PurchaseResponse.PurchaseBase) getIntent().getSerializableExtra("data");
        // setBtnOff and loadBillboard both dereference purchase, so the "data" extra must be
        // present when this screen starts.
        setBtnOff();
        loadBillboard();
    }

    /**
     * Maps the state text to the button. "已下架" disables it and shows that label, and "已认证" enables
     * it with "下架". Any other state shows "下架" disabled, so only the "已认证" state lets off be
     * tapped.
     */
    private void setBtnOff(){
        if("已下架".equals(purchase.getState())){
            mBtnOff.setEnabled(false);
            mBtnOff.setText("已下架");
        } else if ("已认证".equals(purchase.getState())) {
            mBtnOff.setEnabled(true);
            mBtnOff.setText("下架");
        }else{
            mBtnOff.setText("下架");
            mBtnOff.setEnabled(false);
        }
    }

    private void loadBillboard(){
        RequestUtil.viewPurchase(purchase.getId(), this, this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the edit request is not forwarded. Every other result goes to
        // UMShareAPI, so a share started from this screen receives its callback.
        if(requestCode != BillboardEditActivity.BILL_EDIT_REQ || resultCode != RESULT_OK){
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.billboard_detail_off)
    public void off(){
        // The off request is sent only from the confirmation dialog's positive button, and both
        // buttons dismiss the dialog themselves.
        new CustomDialog.Builder(this).setMessage("确认将此广告牌下架?").setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestUtil.offPurchase(purchase.getId(),BillboardDetailActivity.this,BillboardDetailActivity.this);
                dialog.dismiss();
            }
        }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create(false).show();
    }

    @OnClick(R.id.billboard_detail_share)
    public void share() {
        ShareUtils.share(this, purchase);
    }

    @OnClick(R.id.billboard_detail_edit)
    public void edit(){
        BillboardEditActivity.start(this,BillboardEditActivity.TYPE_EDIT,BillboardEditActivity.BILL_EDIT_REQ,purchase);
    }


    public static void start(Activity ac, Billboard data,int req){
        Intent intent = new Intent(ac, BillboardDetailActivity.class);
        intent.putExtra("data",data);
        ac.startActivityForResult(intent, req);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The response type tells which request finished: a PurchaseResponse comes from
        // loadBillboard, and a StateResponse comes from the off request.
        if(result instanceof PurchaseResponse){
            if(result != null ){
                // A null payload keeps the current purchase, so the fragment is still redrawn with
                // the data passed in the intent.
                if(((PurchaseResponse) result).getData() != null)
                    purchase = ((PurchaseResponse) result).getData();
                setBtnOff();
                mContent.set(purchase, true, true);
            }
        }else if(result instanceof StateResponse){
            // The button and purchase state are updated locally instead of reloading, matching
            // what setBtnOff would show for "已下架".
            mBtnOff.setEnabled(false);
            mBtnOff.setText("已下架");
            purchase.setState("已下架");
            mContent.set(purchase, true, true);
        }
    }

    /**
     * Every close, including one caused by a modify event, returns RESULT_OK to the activity that
     * started this one with startActivityForResult.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onError(BaseResponse result) {

    }
    /**
     * Shown with an empty message while a request runs; hideLoadingView checks for null because it
     * can run before any dialog exists.
     */
    ProgressDialog progressDialog;
    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) progressDialog.dismiss();
    }
}
