/*
 * Shows the detail of one monitored item and lets the user move on to buying its report.
 * afterInject reads the id and flag from the intent and, for a nonzero id, requests the detail.
 * onSuccess fills the detail fragment, enables or disables the generate button by the item's type,
 * and starts a VIP check when a user response is stored. loadType records which request is running
 * so that the shared callbacks, onError and the loading dialog know how to treat a StateResponse.
 * isVip stays null until the VIP check answers.
 */
package com.ixririo.adspace.activities.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.fragments.ExitFragment;
import com.ixririo.adspace.fragments.common.BillboardDetailFragment;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.ixririo.adspace.utils.ShareUtils;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class MonitoringActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, ExitFragment.OnOKListener {

    @Bind(R.id.monitoring_generating_scheme)
    Button mGenerate;

    private BillboardDetailFragment mContent;

    int id = 0, flag = 0;
    ProgressDialog progressDialog;
    MonitorResponse.MonitorDetail monitor;
    Boolean isVip;
    ExitFragment exitFragment;
    /**
     * Must be set before each request starts, because showLoadingView switches on it and a switch
     * on a null enum throws NullPointerException.
     */
    LOAD_TYPE loadType;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_monitoring;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle("监测详情");
        exitFragment = new ExitFragment();
        mContent = (BillboardDetailFragment) getSupportFragmentManager().findFragmentById(R.id.monitoring_content);
        id = getIntent().getIntExtra("data", 0);
        flag = getIntent().getIntExtra("flag", 0);
        // A zero id, which is also the default when the extra is absent, only shows a toast and
        // sends no request.
        if (id == 0) {
            MyToast.showBottom("广告牌已下架");
        } else {
            loadType = LOAD_TYPE.DETAIL;
            RequestUtil.viewMonitor(id, this, this);
        }
    }

    @OnClick(R.id.monitoring_share)
    public void share() {
        ShareUtils.share(this, monitor);
    }

    @OnClick(R.id.monitoring_generating_scheme)
    public void generateScheme() {

        // Nothing opens before the detail has loaded, nor when it failed or the id was zero.
        if (monitor != null && ADSpaceApplication.getInstance().isLogin(this)) {
            // VIP state stays unknown until the check has answered; treat that as not VIP
            BuyMonitoringActivity.start(this, id, Boolean.TRUE.equals(isVip), monitor.getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "clickOnPageMonitor");
    }


    public static void start(Context context, int id, int flag) {
        Intent intent = new Intent(context, MonitoringActivity.class);
        intent.putExtra("data", id);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }


    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null) {
            if (result instanceof MonitorResponse) {

                monitor = ((MonitorResponse) result).getData();
                // A response with no data shows the exit dialog, and its onOK finishes this
                // activity.
                if (monitor == null) exitFragment.show(getFragmentManager(), "==");
                else {
                    mContent.set(monitor, false, false);
                    // These four types disable the generate button; any other type enables it and
                    // may trigger the VIP check.
                    if (monitor.getType().equals("出口") || monitor.getType().equals("服务区") || monitor.getType().equals("收费站") || monitor.getType().equals("界线牌")) {

                        mGenerate.setEnabled(false);
                    } else {
                        mGenerate.setEnabled(true);
                        if (ADSpaceApplication.getInstance().getUserResponse() != null) {
                            loadType = LOAD_TYPE.IS_VIP;
                            RequestUtil.checkVipExpired(this, this);
                        }
                    }
                    RequestUtil.logResponse(result);
                }
            } else if (result instanceof StateResponse) {
                // A StateResponse answers either the VIP check or an error report, and loadType
                // decides which: a successful VIP check sets isVip to true.
                switch (loadType) {
                    case IS_VIP:
                        isVip = true;
                        break;
                    case ERROR:
                        MyToast.showBottom("纠错成功");
                        break;

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 291 with RESULT_OK reruns the VIP check; every other result goes to
        // UMShareAPI so share callbacks complete.
        if (resultCode == RESULT_OK && requestCode == 291) {

            loadType = LOAD_TYPE.IS_VIP;
            RequestUtil.checkVipExpired(this, this);
        } else UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(BaseResponse result) {
        if (result instanceof StateResponse) {
            // A failed VIP check records false instead of leaving null; DOWN and ERROR failures
            // only toast, and errors that are not StateResponse are ignored.
            if (loadType == LOAD_TYPE.IS_VIP) isVip = false;
            else if (loadType == LOAD_TYPE.DOWN) MyToast.showBottom(result.getMessage());
            else if (loadType == LOAD_TYPE.ERROR) MyToast.showBottom(result.getMessage());
        }
    }

    @Override
    public void showLoadingView() {
        String msg = "";
        // IS_VIP and DETAIL show "加载中...", FOLLOW shows "关注操作中...", and any other type shows just
        // "...".
        switch (loadType) {
            case IS_VIP:
            case DETAIL:
                msg = "加载中";
                break;
            case FOLLOW:
                msg = "关注操作中";
                break;
        }
        progressDialog = ProgressDialog.show(this, msg + "...", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onOK() {
        finish();
    }

    /**
     * Kinds of request that loadType can mark; the callbacks and the dialog text branch on them.
     */
    enum LOAD_TYPE {
        DETAIL, FOLLOW, IS_VIP, SUM_PRICE, DOWN, ORDER, GET_CHARGE, CHECK, ERROR
    }
}
