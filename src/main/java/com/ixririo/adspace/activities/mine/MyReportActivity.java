/*
 * Shows the user's monitoring reports in a pull-to-refresh list and lets the user pay for,
 * download or delete each one. A paging helper built in afterInject owns the list data and the
 * empty-state views. The adapter passes row actions back through onReportOperate and deleteReport.
 * The page request and the delete request both answer through the same onSuccess/onError pair,
 * which tells them apart by response type. Payment and download work goes to a PayUtils instance,
 * which also receives every activity result.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.MyReportListAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.PayOperationListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.event.implement.PayUtils;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.MyReportListResponse;
import com.ixririo.adspace.model.response.MyReportResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import java.util.List;

public class MyReportActivity extends TitleBarActivity implements MyReportListAdapter.OnReportOperateListener, RequestUtil.ResultCallBack<BaseResponse>,LoadingView,PayUtils.OnPayCallBack{
    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_list)
    LinearLayout mNoDataView;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    /**
     * Paging helper that holds the current report list and drives the list and empty-state views;
     * it is created in afterInject.
     */
    OnPullToRefreshListener<MyReportResponse.MyReport> listener;
    //付款管理操作者
    PayOperationListener payOperationListener;
    /**
     * Order number of the report most recently passed to onReportOperate.
     */
    String order_no = null;
    ProgressDialog progressDialog = null;

    /**
     * Holds only the latest report passed to deleteReport; onSuccess removes this entry when a
     * StateResponse arrives.
     */
    MyReportResponse.MyReport report;

    public static void start(Context mCon) {
        mCon.startActivity(new Intent(mCon, MyReportActivity.class));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_report;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("监测报告");
        // The anonymous helper is given the views and adapter it manages and issues each page
        // request; onAfterLoad is called only after it is fully built.
        listener = new OnPullToRefreshImpl<MyReportResponse.MyReport>() {
            @Override
            public void loadMore(boolean operate) {
                // When operate is false, reset runs before getNextPageUrl is read, so the request
                // uses the URL as it stands after the reset.
                if (!operate) {
                    reset(operate);
                }
                RequestUtil.myReport(getNextPageUrl(), MyReportActivity.this, MyReportActivity.this);
            }

            @Override
            public SimpleAdapter<MyReportResponse.MyReport> getAdapter() {
                // The adapter receives this activity as its OnReportOperateListener, which is how
                // row actions reach onReportOperate and deleteReport.
                return new MyReportListAdapter(MyReportActivity.this, MyReportActivity.this);
            }

            @Override
            public PullToRefreshListView getListView() {
                return mList;
            }

            @Override
            public TextView getTextView() {
                return mNoDataHint;
            }

            @Override
            public LinearLayout getNoDataView() {
                return mNoDataView;
            }

            @Override
            public String noDataText() {
                return "您还没有购买监测报告哦！";
            }
        };
        listener.onAfterLoad();
        // The pay helper is created after the list helper and receives this activity as its
        // OnPayCallBack.
        payOperationListener = new PayUtils(this, 9025,this);
    }

    @Override
    public void onReportOperate(MyReportResponse.MyReport report) {
        // Only the first purchase entry's name is used as the download name, and it is set before
        // either call.
        order_no = report.getOrder_no();
        // A status of exactly "open" starts a charge for the order; any other status, including
        // null, takes the paid-download path.
        if ("open".equals(report.getStatus())) {
            payOperationListener.setDownName(report.getPurchase().get(0).getName());
            payOperationListener.getCharge(order_no);
        } else {
            payOperationListener.setDownName(report.getPurchase().get(0).getName());
            payOperationListener.downPaidPPT(order_no);
        }
    }

    @Override
    public void deleteReport(final MyReportResponse.MyReport report) {
        // Stored so onSuccess can find the entry to remove once the delete request answers;
        // nothing is sent until the positive button is pressed.
        this.report = report;
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("确定删除此条监测报告吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RequestUtil.deleteReport(report.getId(), MyReportActivity.this, MyReportActivity.this);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(false).show();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // The list and delete requests share this callback, so the response's runtime type picks
        // the branch; any other type is ignored.
        if (result instanceof MyReportListResponse) {
            RequestUtil.logResponse(result);
            listener.onSuccess((ListResponse) result);
        } else if (result instanceof StateResponse) {
            MyToast.showBottom("删除成功");
            // The stored report is removed from the helper's list with List.remove, which matches
            // by equals, and the list is then written back with setLists.
            List<MyReportResponse.MyReport> reports = listener.getLists();
            reports.remove(report);
            listener.setLists(reports);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to the pay helper after the superclass has handled it.
        payOperationListener.handleActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onError(BaseResponse result) {
        // A failed list or delete request is reported only by a toast of the response message; the
        // list is left unchanged.
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void showLoadingView() {
        // Each call makes a new dialog and overwrites the field, so hideLoadingView dismisses only
        // the most recent one.
        progressDialog = ProgressDialog.show(this, "", false);
    }

    @Override
    public void hideLoadingView() {
        // The field is still null if hide is called before any show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String payMethod) {

    }

    @Override
    public void onFailed(String payMethod) {

    }

    @Override
    public void onCanceled(String payMethod) {

    }

    @Override
    public void onInvalid(String payMethod) {

    }

    @Override
    public void onCheckError(String errMessage) {

    }
}
