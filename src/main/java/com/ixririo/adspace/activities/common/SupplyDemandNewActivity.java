/*
 * Shows a pull-to-refresh list of supply or demand entries, scoped to the public index or to one
 * user, as chosen by the flag, classify and user extras that start puts into the intent.
 * afterInject reads those extras, sets the title and builds an OnPullToRefreshImpl. That
 * listener's loadMore asks RequestUtil.supplyList for a page, and its getAdapter picks the row
 * adapter. The activity itself receives the responses in onSuccess and hands list responses back
 * to the listener. EventBus events and a finished release both reload the list through that same
 * listener.
 */
package com.ixririo.adspace.activities.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.index.SupplyDemandSearchActivity;
import com.ixririo.adspace.activities.mine.ReleaseSDActivity;
import com.ixririo.adspace.adapters.DemandAdapter;
import com.ixririo.adspace.adapters.SupplyAdapter;
import com.ixririo.adspace.event.ModifySDEvent;
import com.ixririo.adspace.event.OnItemClickListener;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.OperateSDEvent;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.SupplyDemandListResponse;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.model.response.UserResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import de.greenrobot.event.EventBus;

import org.xutils.common.util.LogUtil;

public class SupplyDemandNewActivity extends TitleBarActivity implements OnItemClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;
    @Bind(R.id.no_list)
    LinearLayout mNoDataView;

    ProgressDialog progressDialog;
    /**
     * Holds paging state and the empty-view handling. It is created once in afterInject and is
     * null before that, which is why onEvent checks it.
     */
    OnPullToRefreshListener<SupplyDemandResponse.SupplyDemand> listener;

    /**
     * Either INDEX or MINE from the intent extra, defaulting to INDEX. It picks the title, the
     * empty text and the adapter mode, and decides whether the detail screen opens in own-item
     * mode.
     */
    int flag;

    public static final int INDEX = 1;
    public static final int MINE = -1;

    /**
     * 1 selects SupplyAdapter and the first title of each pair; 2 selects DemandAdapter. The value
     * is also sent to the server as a string. For any other value getAdapter returns null.
     */
    int classify;

    public static final int AUTHOR = 2;

    /**
     * Set through start. When it is null, supplyList is called with user id 0.
     */
    UserResponse.User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can reload the list for as
        // long as the activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supply_demand_new;
    }

    @OnClick(R.id.supply_demand_release)
    public void release() {
        // The release screen opens only when isLogin returns true. Request code RELEASE_SD_REQ is
        // the one onActivityResult answers with a reload.
        if (ADSpaceApplication.getInstance().isLogin(this)) {
            ReleaseSDActivity.startForResult(this, ReleaseSDActivity.RELEASE_SD_REQ, classify);
        }
    }

    @OnClick(R.id.supply_demand_search)
    public void search() {
        // Passes flag on to the search screen; classify and user are not passed.
        SupplyDemandSearchActivity.start(this, flag);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        user = (UserResponse.User) getIntent().getSerializableExtra("user");
        classify = getIntent().getIntExtra("classify", 1);

        flag = getIntent().getIntExtra("flag", INDEX);

        // Nested ternary: INDEX gives one of two titles by whether classify == 1, MINE gives one
        // of two others, and any other flag gives an empty title. For example, flag -1 with
        // classify 2 gives the second MINE title.
        setTitle(flag == INDEX ? classify == 1 ? "供应" : "求购" : flag == MINE ? classify == 1 ? "我的供应" : "我的求购" : "");

        listener = new OnPullToRefreshImpl<SupplyDemandResponse.SupplyDemand>() {
            @Override
            public void loadMore(boolean operate) {
                // A false operate calls reset before the request, which is how events and a return
                // from release restart the list. A true operate requests getNextPageUrl directly,
                // with no reset.
                if (!operate) {
                    reset(operate);
                }
                // The activity is both the result callback and the loading view, so onSuccess and
                // show/hideLoadingView below serve this request.
                RequestUtil.supplyList(classify + "", null, null, flag, getNextPageUrl(), user == null ? 0 : user.getId(), SupplyDemandNewActivity.this, SupplyDemandNewActivity.this);
            }

            @Override
            public SimpleAdapter getAdapter() {
                SimpleAdapter<SupplyDemandResponse.SupplyDemand> adapter = null;

                switch (classify) {
                    case 1:
                        adapter = new SupplyAdapter(SupplyDemandNewActivity.this, flag, SupplyDemandNewActivity.this);
                        break;
                    case 2:
                        adapter = new DemandAdapter(SupplyDemandNewActivity.this, flag, SupplyDemandNewActivity.this);
                        break;
                }

                return adapter;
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
                String message = "";
                // Flags other than INDEX and MINE get an empty message.
                if (flag == INDEX) {
                    message = classify == 1 ? "暂无供应哦！" : "暂无求购哦！";
                } else if (flag == MINE) {
                    message = classify == 1 ? "您还没有供应哦！\n赶快新建一个吧！" : "您还没有求购哦！\n赶快新建一个吧！";
                }
                return message;
            }
        };
        // Called only after the listener field is assigned, so any callback it sets off already
        // finds the field in place.
        listener.onAfterLoad();
    }


    /**
     * EventBus 2 looks up this method by the name onEvent. Both OperateSDEvent and ModifySDEvent
     * reload the list from scratch, and every other event type is ignored.
     */
    public void onEvent(Object event) {
        if (event instanceof OperateSDEvent) {
            if (listener != null) {
                LogUtil.i("");
                listener.loadMore(false);
            }
        } else if (event instanceof ModifySDEvent) {
            if (listener != null) {
                listener.loadMore(false);
            }
        }
    }

    /**
     * The detail screen opens in own-item mode only when this list has the MINE scope.
     */
    public void onItemClick(SupplyDemandResponse.SupplyDemand item) {
        SupplyDemandDetailActivity.start(this, flag == MINE, item);
    }

    @Override
    public void onError(BaseResponse result) {

    }


    @Override
    public void onSuccess(BaseResponse result) {
        // Only SupplyDemandListResponse is forwarded. The cast relies on that type being a
        // ListResponse of SupplyDemand.
        if (result != null && result instanceof SupplyDemandListResponse) {
            listener.onSuccess((ListResponse<SupplyDemandResponse.SupplyDemand>) result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored. After a successful login, release runs again,
        // so the release screen opens without a second tap; after a release, the list reloads from
        // scratch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADSpaceApplication.LOGIN_REQ:

                    release();

                    break;
                case ReleaseSDActivity.RELEASE_SD_REQ:

                    listener.loadMore(false);

                    break;
            }
        }
    }

    @Override
    public void showLoadingView() {
        // Each call replaces progressDialog, so hideLoadingView dismisses only the most recent
        // dialog.
        progressDialog = ProgressDialog.show(this, "",false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * User must be Serializable for afterInject to read it back with getSerializableExtra.
     */
    public static void start(Context context, int flag, int classify, UserResponse.User user) {
        Intent mIntent = new Intent(context, SupplyDemandNewActivity.class);
        mIntent.putExtra("flag", flag);
        mIntent.putExtra("user", user);
        mIntent.putExtra("classify", classify);
        context.startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
