/*
 * Lets a user pick months of a monitoring report, shows their summed price, and places an order or
 * a free download through a pay helper. afterInject reads the id, VIP flag and title from the
 * launching intent, builds the adapter and requests the months that can be bought. Each month tap
 * in the adapter toggles that month in a set, rebuilds a comma-joined string and asks the server
 * for the new sum. Both server answers arrive in the same onSuccess, and payment results come back
 * through PayUtils, which also receives every onActivityResult.
 */
package com.ixririo.adspace.activities.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.CanBuyAdapter;
import com.ixririo.adspace.event.PayOperationListener;
import com.ixririo.adspace.event.implement.PayUtils;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.CanbuyResponse;
import com.ixririo.adspace.model.response.MonitorSumPriceResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;

import java.util.HashSet;
import java.util.Set;

public class BuyMonitoringActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, CanBuyAdapter.OnButtonClickListener, PayUtils.OnPayCallBack {

    @Bind(R.id.buy_monitor_list)
    ListView mList;
    @Bind(R.id.buy_monitor_price)
    TextView mPrice;
    CanBuyAdapter mAdapter;
    int id;
    /**
     * Holds the chosen months without duplicates; monthStr is rebuilt from it on each toggle and
     * is null while nothing is chosen.
     */
    Set<String> monthSet;
    String monthStr = null;
    CanbuyResponse response;
    ProgressDialog progressDialog;
    boolean isVip;
    PayOperationListener payOperationListener;
    String monitorTitle;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_buy_monitoring;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("购买监测报告");
        id = getIntent().getIntExtra("id", 0);
        isVip = getIntent().getBooleanExtra("isVip", false);
        monitorTitle = getIntent().getStringExtra("monitorTitle");
        // Created before any click can reach downFreePPt or payPPt, which both call into this
        // helper.
        payOperationListener = new PayUtils(this, 9025, this, monitorTitle);
        monthSet = new HashSet<>();
        mAdapter = new CanBuyAdapter(this, this, isVip);
        mList.setAdapter(mAdapter);
        // The answer arrives in onSuccess or onError, and this activity, as the LoadingView, shows
        // and hides the progress dialog around the request.
        RequestUtil.canBuyMonitor(id, this, this);
    }

    @OnClick(R.id.buy_monitor_down_free)
    public void downFreePPt() {
        payOperationListener.downFreePPT(id);
    }

    @OnClick(R.id.buy_monitor_submit)
    public void payPPt() {

        // Order of checks: a non-VIP user is stopped first, then an empty selection; only when
        // both pass is an order created with the joined month string.
        if (!isVip) {
            MyToast.showBottom("您不是会员，请先购买会员");
        } else if (monthSet.size() == 0) {
            MyToast.showBottom("请选择您要下载的月份!");
        } else {
            /*
            可以下单
             */
            payOperationListener.createMonitorOrder(id, monthStr);
        }
    }

    public static void start(Context context, int id, boolean isVip, String monitorTitle) {
        Intent intent = new Intent(context, BuyMonitoringActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isVip", isVip);
        intent.putExtra("monitorTitle", monitorTitle);
        context.startActivity(intent);
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * One callback serves two requests, and the result's type picks the branch: a CanbuyResponse
     * fills the list, and a MonitorSumPriceResponse with price 30 shows "￥30元". Any other type is
     * ignored.
     */
    @Override
    public void onSuccess(BaseResponse result) {
        if (result instanceof CanbuyResponse) {
            response = (CanbuyResponse) result;
            mAdapter.setList(((CanbuyResponse) result).getData());
        } else if (result instanceof MonitorSumPriceResponse) {
            mPrice.setText("￥" + ((MonitorSumPriceResponse) result).getData().getPrice() + "元");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so screens opened by the pay helper can report back to it.
        payOperationListener.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onError(BaseResponse result) {
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void onButtonClick(int position, String month) {

        // Example: tapping m1 then m2 gives the set {m1, m2} and a monthStr such as "m1,m2", with
        // order following HashSet iteration, not tap order; tapping m1 again leaves "m2". When the
        // set empties, the price resets locally to ￥0元 and no request is sent.
        monthStr = null;
        if (monthSet.contains(month)) {

            monthSet.remove(month);
        } else {
            monthSet.add(month);
        }
        if (monthSet.size() == 0) {
            mPrice.setText("￥0元");
        } else {
            for (String str : monthSet) {
                monthStr = (monthStr == null ? "" : (monthStr + ",")) + str;
            }
            RequestUtil.sumPrice("" + id, monthStr, this, this);
        }

    }

    /**
     * After a successful payment the price label is reset to zero.
     */
    @Override
    public void onSuccess(String order_no) {
        mPrice.setText("￥0元");
    }

    @Override
    public void onFailed(String order_no) {

    }

    @Override
    public void onCanceled(String order_no) {

    }

    @Override
    public void onInvalid(String order_no) {

    }

    @Override
    public void onCheckError(String order_no) {

    }
}
