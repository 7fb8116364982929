/*
 * Shows the user's paged exchange records and lets them delete one. A pull-to-refresh helper,
 * configured in afterInject with this screen's list, empty view, hint and adapter, drives paging,
 * and each page request's response comes back through onSuccess. Deleting asks for confirmation,
 * stores the record and sends a delete request; when a StateResponse comes back, that record is
 * removed from the helper's list.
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
import com.ixririo.adspace.adapters.ExchangeRecordAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ExchangeRecordListResponse;
import com.ixririo.adspace.model.response.ExchangeRecordResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.StateResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import java.util.List;

public class ExchangeRecordActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, ExchangeRecordAdapter.OnRecordOperateListener, LoadingView {

    @Bind(R.id.list)
    PullToRefreshListView mList;

    @Bind(R.id.no_list)
    LinearLayout mNoDataView;

    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    OnPullToRefreshListener<ExchangeRecordResponse.ExchangeRecord> listener;

    /**
     * Record awaiting deletion, set when its delete is confirmed so onSuccess can remove it. Only
     * the latest one is kept, so overlapping deletes remove only the most recent record.
     */
    ExchangeRecordResponse.ExchangeRecord record;

    ProgressDialog progressDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("兑换记录");
        // The anonymous helper supplies the views and adapter it needs, and loadMore is how it
        // asks this screen to fetch a page.
        listener = new OnPullToRefreshImpl<ExchangeRecordResponse.ExchangeRecord>() {

            @Override
            public void loadMore(boolean operate) {
                // reset runs before the URL is read, so any paging state it changes is already in
                // place for getNextPageUrl.
                reset(operate);
                RequestUtil.exchangeRecordList(getNextPageUrl(), ExchangeRecordActivity.this, ExchangeRecordActivity.this);
            }

            @Override
            public SimpleAdapter getAdapter() {
                return new ExchangeRecordAdapter(ExchangeRecordActivity.this, ExchangeRecordActivity.this);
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
                return "您还没有兑换记录哦！";
            }
        };
        // onAfterLoad runs only after the listener field is set, because responses arriving in
        // onSuccess are handed to that field.
        listener.onAfterLoad();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null) {
            // Page responses go to the helper; a StateResponse is taken as the answer to a delete
            // request.
            if (result instanceof ExchangeRecordListResponse) {
                listener.onSuccess((ListResponse) result);
            } else if (result instanceof StateResponse) {
                MyToast.showBottom("删除成功！");
                // The record is removed by equals from the helper's own list, and the list is set
                // back so the helper can show the change; if the record is not in the list,
                // nothing is removed.
                List<ExchangeRecordResponse.ExchangeRecord> records = listener.getLists();
                records.remove(record);
                listener.setLists(records);
            }
        }
    }

    /**
     * The list and record stay as they were; the list's refresh ends so that it can be pulled
     * again.
     */
    @Override
    public void onError(BaseResponse result) {
        if (mList != null) mList.onRefreshComplete();
        MyToast.showBottom(result.getMessage());
    }

    public static void start(Context mCon) {
        mCon.startActivity(new Intent(mCon, ExchangeRecordActivity.class));
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "", true);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Nothing is stored or sent unless the user confirms; cancelling only closes the dialog.
     */
    @Override
    public void onDelete(final ExchangeRecordResponse.ExchangeRecord record) {
        new CustomDialog.Builder(this)
                .setMessage("确定删除此条兑换记录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before the request is sent so that onSuccess knows which record
                        // to remove.
                        ExchangeRecordActivity.this.record = record;
                        RequestUtil.deleteExchangeRecord(record.getId(), ExchangeRecordActivity.this, ExchangeRecordActivity.this);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create(false).show();
    }
}
