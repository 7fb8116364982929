/*
 * Lists the information items of one type. The type is read from the "type" launch extra and also
 * used as the screen title. afterInject builds an OnPullToRefreshImpl that supplies the list,
 * adapter and empty views. Its loadMore asks RequestUtil.informationList for the next page of that
 * type. Responses come back to onSuccess, which hands them to the same listener. The activity also
 * serves as the loading view, showing a progress dialog, and tapping an item opens its detail
 * screen.
 */
package com.ixririo.adspace.activities.index.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.adapters.InfoNewAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.Info;
import com.ixririo.adspace.model.response.InformationListResponse;
import com.ixririo.adspace.model.response.InformationResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

public class InfoByTypeActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView, InfoNewAdapter.OnInfoClickListener {
    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_list)
    LinearLayout mNoDataView;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    ProgressDialog progressDialog;

    OnPullToRefreshListener listener;
    String type;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_info_by_type;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // This is null when the activity is started without the extra. Use start below so the
        // extra is always set.
        type = getIntent().getStringExtra("type");
        setTitle(type);
        listener = new OnPullToRefreshImpl<InformationResponse.Information>() {

            @Override
            public void loadMore(boolean isPull) {
                // When isPull is false, the current rows are cleared before the request. A pull
                // keeps the existing rows.
                if (!isPull) {
                    clearList();
                }
                // Here this is the listener, so getNextPageUrl reads the listener's own paging
                // state. The activity is passed for both of the last two arguments, since it
                // implements both the result callback and LoadingView.
                RequestUtil.informationList(RequestUtil.INFO_TYPE, this.getNextPageUrl(), type, InfoByTypeActivity.this, InfoByTypeActivity.this);
            }

            @Override
            public SimpleAdapter getAdapter() {
                // A new adapter is created on every call, with this activity as the item click
                // listener.
                return new InfoNewAdapter<InformationResponse.Information>(InfoByTypeActivity.this, InfoByTypeActivity.this);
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
                return "暂无资讯哦！";
            }
        };
        // This runs only after the listener field is assigned, because responses routed through
        // onSuccess use that field.
        listener.onAfterLoad();
    }

    public static void start(Context context, String type){
        Intent mIntent = new Intent(context, InfoByTypeActivity.class);
        mIntent.putExtra("type", type);
        context.startActivity(mIntent);
    }

    @Override
    public void showLoadingView() {
        // The dialog is stored so hideLoadingView can dismiss it.
        progressDialog = ProgressDialog.show(this, "加载中...", true);
    }

    @Override
    public void hideLoadingView() {
        // This does nothing if no dialog has been shown yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result instanceof InformationListResponse) {
            // The cast is unchecked. It depends on InformationListResponse being a ListResponse of
            // Information.
            listener.onSuccess((ListResponse<InformationResponse.Information>) result);
        }
    }

    /**
     * Errors are ignored here, so a failed page leaves the list as it was.
     */
    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void onInfoClick(Info information) {
        InfoDetailActivity.start(this, information.getId());
    }

    /**
     * Consult purchases get no handling on this screen.
     */
    @Override
    public void onBuyConsult(Info information, int pos) {

    }
}
