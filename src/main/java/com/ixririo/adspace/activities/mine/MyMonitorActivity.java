/*
 * Lists the user's followed monitoring items in a pull-to-refresh list with multi-select, and runs
 * report purchases as a chain of requests whose replies all come back to onSuccess and onError.
 * generateReport joins the selected purchase ids and starts a VIP check: a passed check sums the
 * price and shows a DownloadMonitorFragment, while a failed one requests the free report.
 * onDownLoad creates an order. A zero amount fetches the paid report directly; otherwise a charge
 * is fetched, the Ping++ payment screen opens, and a successful payment is verified with
 * checkPayed. The shared fields loadType and payType record which step is in flight, because
 * several steps return the same response type.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.mine.billboard.MyBillboardMapActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.adapters.BillboardAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.fragments.DownloadMonitorFragment;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.GetChargeResponse;
import com.ixririo.adspace.model.response.MonitorSumPriceResponse;
import com.ixririo.adspace.model.response.MyFollowListResponse;
import com.ixririo.adspace.model.response.MyFollowResponse;
import com.ixririo.adspace.model.response.OrderResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pingplusplus.android.PaymentActivity;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的监测
 */
public class MyMonitorActivity extends TitleBarActivity implements BillboardAdapter.OnItemClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView, DownloadMonitorFragment.OnDownLoadMonitorListener {

    @Bind(R.id.my_monitoring_content)
    PullToRefreshListView mListView;

    @OnClick(R.id.my_monitoring_btn_generate_report)
    public void generateReport() {
        //生成报告
        if (listener.getLists().size() == 0) {
            MyToast.showBottom("请先关注监测");
            return;
        }
        if (mSelection.size() == 0) {
            MyToast.showBottom("请至少选择一个监测生成报告");
            return;
        }

        // purchase_id is rebuilt from the current selection as a comma-joined list: follows with
        // ids 3 and 7 give "3,7", in HashSet iteration order. Resetting it to null first keeps an
        // earlier report's ids from carrying over.
        purchase_id = null;
        for (Billboard b : mSelection) {
            MyFollowResponse.MyFollow follow = (MyFollowResponse.MyFollow) b;
            purchase_id = (purchase_id == null ? "" : purchase_id + ",") + follow.getPurchase_id();
        }

        // purchase_id is non-null whenever the selection was non-empty. loadType IS_VIP tells
        // onSuccess and onError how to handle the StateResponse that comes back from the VIP
        // check.
        if (purchase_id != null) {
            loadType = LOAD_TYPE.IS_VIP;
            RequestUtil.checkVipExpired(this, this);
        }

    }

    @OnClick(R.id.my_monitoring_map)
    public void map() {
        //地图浏览
        MyBillboardMapActivity.start(this, 4);
    }

    @OnClick(R.id.my_monitoring_view_order)
    public void myReport() {
        //查看报告
        MyReportActivity.start(this);
    }

    /**
     * Follows ticked through onButtonClick; membership rests on Billboard equality, so a second
     * click on the same item removes it.
     */
    private Set<Billboard> mSelection;

    /**
     * Handles paging and the list adapter: loadMore requests the next page, and onSuccess passes
     * the filtered pages back to it.
     */
    OnPullToRefreshListener<MyFollowResponse.MyFollow> listener;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_monitor;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {

        setTitle("我的监测");

        mSelection = new HashSet<>();

        listener = new OnPullToRefreshImpl<MyFollowResponse.MyFollow>() {

            @Override
            public void loadMore(boolean flag) {

                // Setting LIST keeps loadType matched to this request, because both the
                // loading-text switch and the StateResponse routing read it.
                loadType = LOAD_TYPE.LIST;
                RequestUtil.myMonitor(getNextPageUrl(), MyMonitorActivity.this, MyMonitorActivity.this);
            }

            @Override
            public SimpleAdapter<MyFollowResponse.MyFollow> getAdapter() {

                return new BillboardAdapter<>(MyMonitorActivity.this, BillboardAdapter.MINE_MONITORING, MyMonitorActivity.this);
            }

            @Override
            public PullToRefreshListView getListView() {
                return mListView;
            }
        };

        listener.onAfterLoad();
    }

    @Override
    public void onItemClick(Billboard billboard, int position) {

        // Only MyFollow items open the procurement screen; other Billboard types are ignored.
        if (billboard instanceof MyFollowResponse.MyFollow) {

            MyFollowResponse.MyFollow follow = (MyFollowResponse.MyFollow) billboard;
            ProcurementActivity.start(this, follow.getPurchase_id(), 4);
        }
    }

    @Override
    public void onButtonClick(Billboard billboard, int position) {
        //多选
        if (mSelection.contains(billboard)) {
            mSelection.remove(billboard);
        } else {
            mSelection.add(billboard);
        }
    }


    DownloadMonitorFragment downloadMonitorFragment;


    /**
     * Request code for the payment screen, matched in onActivityResult.
     */
    public static final int PAYMENT_REQ = 0;

    /**
     * The report-flow step whose request is in flight. It is set before each request and read when
     * the reply arrives and when choosing the loading text.
     */
    enum LOAD_TYPE { LIST, IS_VIP, SUM_PRICE, DOWN, ORDER, GET_CHARGE, CHECK }

    /**
     * Separates the two sources of OrderResponse: ORDER after createOrder and CHECK after
     * checkPayed.
     */
    RequestUtil.PAY_TYPE payType;
    LOAD_TYPE loadType;

    @Override
    public void onSuccess(BaseResponse result) {

        if (result instanceof MyFollowListResponse) {

            MyFollowListResponse listResponse = (MyFollowListResponse) result;

            List<MyFollowResponse.MyFollow> follows = new ArrayList<>();

            // A null or empty page yields an empty list, which is still written back and passed to
            // the listener.
            if (listResponse.getData().getData() != null && listResponse.getData().getData().size() > 0) {
                follows.addAll(listResponse.getData().getData());
            }

            // Drops follows whose purchase is null; i-- re-checks the same index after a removal,
            // so purchases [p, null, null, q] leave [p, q].
            for (int i = 0; i < follows.size(); i++) {
                if (follows.get(i).getPurchase() == null) follows.remove(i--);
            }

            listResponse.getData().setData(follows);
            listener.onSuccess(listResponse);

        } else if (result instanceof MonitorSumPriceResponse) {

            // The summed price becomes the dialog's text. onDownLoad, this activity's
            // OnDownLoadMonitorListener method, carries the flow on with a chosen month.
            downloadMonitorFragment = new DownloadMonitorFragment();
            downloadMonitorFragment.setPrice(((MonitorSumPriceResponse) result).getData() + "");
            downloadMonitorFragment.show(getFragmentManager(), "");

        } else if (result instanceof OrderResponse) {

            // Order replies are routed by payType, not loadType.
            switch (payType) {
                case ORDER:
                    order_no = ((OrderResponse) result).getData().getOrder_no();
                    // A zero-amount order skips payment and fetches the paid report for the chosen
                    // month; otherwise a charge is requested on the alipay channel.
                    if (((OrderResponse) result).getData().getAmount() == 0) {
                        loadType = LOAD_TYPE.DOWN;
                        RequestUtil.downPaidPPT(month + "", order_no, this, this);
                    } else {
                        loadType = LOAD_TYPE.GET_CHARGE;
                        RequestUtil.getCharge(order_no, "alipay", this, this);
                    }
                    break;
                case CHECK:
                    MyToast.showBottom("支付成功");
                    break;
            }

        } else if (result instanceof GetChargeResponse) {

            Intent intent = new Intent(MyMonitorActivity.this, PaymentActivity.class);
            // The charge data goes under the Ping++ extra key, and the outcome returns to
            // onActivityResult under PAYMENT_REQ.
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", ((GetChargeResponse) result).getData());
            startActivityForResult(intent, PAYMENT_REQ);

        } else if (result instanceof StateResponse) {

            // StateResponse replies are routed by loadType: after IS_VIP the price is summed, and
            // after DOWN the file is downloaded; any other loadType is ignored.
            switch (loadType) {
                case IS_VIP:
                    loadType = LOAD_TYPE.SUM_PRICE;
                    RequestUtil.sumPrice(purchase_id, MyMonitorActivity.this, MyMonitorActivity.this);
                    break;
                case DOWN: //下载

                    // The file name runs from the last "/" onward, slash included, so
                    // ".../r/a.ppt" gives "/a.ppt".
                    RequestUtil.startDownload(MyMonitorActivity.this,
                            ((StateResponse) result).getData().substring(((StateResponse) result).getData().lastIndexOf("/"), ((StateResponse) result).getData().length()),
                            ((StateResponse) result).getData(),
                            0);

                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case PAYMENT_REQ:
                    // Only "success" goes on to verify the order; the other listed values only
                    // show a toast, and unlisted values do nothing.
                    String result = data.getExtras().getString("pay_result");
                    switch (result) {
                        case "success":
                            checkPay();
                            break;
                        case "fail":
                            MyToast.showBottom("支付失败");
                            break;
                        case "cancel":
                            MyToast.showBottom("支付取消");
                            break;
                        case "invalid":
                            MyToast.showBottom("支付失效");
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {

        if (result instanceof OrderResponse) {
            // Creating the order and checking its payment alike show the server's message.
            MyToast.showBottom("" + ((OrderResponse) result).getMessage());
        } else if (result instanceof StateResponse) {
            // A failed VIP check falls back to the free report. loadType DOWN routes its
            // StateResponse to the download branch. Any other failure shows the server's message.
            if (loadType == LOAD_TYPE.IS_VIP) {
                loadType = LOAD_TYPE.DOWN;
                RequestUtil.downFreePPT(purchase_id, this, this);
            } else {
                MyToast.showBottom(result.getMessage());
            }
        } else {
            MyToast.showBottom(result.getMessage());
        }
    }

    long lastRequest = 0;

    /**
     * Sets both loadType and payType to CHECK, so the OrderResponse from checkPayed shows payment
     * success and the loading text reads as verification. order_no comes from the earlier ORDER
     * reply.
     */
    private void checkPay() {

        lastRequest = new Date().getTime();
        loadType = LOAD_TYPE.CHECK;
        payType = RequestUtil.PAY_TYPE.CHECK;
        RequestUtil.checkPayed(order_no, this, this);
    }

    ProgressDialog progressDialog;

    /**
     * These fields carry state between the chained requests: generateReport sets purchase_id,
     * onDownLoad sets month and the ORDER reply sets order_no.
     */
    String month;
    String purchase_id = null;
    String order_no = null;

    @Override
    public void showLoadingView() {

        String msg = "";

        // loadType has to be set before the request that shows this dialog; each step gets its own
        // text, with "..." appended.
        switch (loadType) {
            case IS_VIP:
                msg = "正在检测会员";
                break;
            case DOWN:
                msg = "正在获取下载地址";
                break;
            case LIST:
                msg = "加载中";
                break;
            case SUM_PRICE:
                msg = "正在计算价格";
                break;
            case ORDER:
                msg = "正在创建订单";
                break;
            case GET_CHARGE:
                msg = "正在获取支付信息";
                break;
            case CHECK:
                msg = "验证中";
                break;
        }

        progressDialog = ProgressDialog.show(this, (msg + "..."), false);
    }

    @Override
    public void hideLoadingView() {

        // The null check covers a hide that comes before any show.
        if (progressDialog != null) progressDialog.cancel();
    }

    @Override
    public void onDownLoad(String month) {

        // payType ORDER sends the coming OrderResponse to the paid-report or charge branch, and
        // the order reuses the purchase_id built in generateReport.
        this.month = month;
        payType = RequestUtil.PAY_TYPE.ORDER;
        loadType = LOAD_TYPE.ORDER;
        RequestUtil.createOrder(purchase_id, this, this);
    }
}
