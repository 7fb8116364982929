/*
 * Searches supply and demand posts by keyword and shows the results in a pull-to-refresh list.
 * afterInject binds the views, reads the flag extra and builds an OnPullToRefreshImpl whose
 * loadMore sends the keyword request. The keyboard's search action starts loading through
 * listener.loadMore(false). RequestUtil reports back to this activity: onSuccess passes list
 * responses to the listener, and the LoadingView methods show and dismiss a progress dialog. The
 * same flag picks the adapter's mode and whether a tapped post opens as the user's own.
 */
package com.ixririo.adspace.activities.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.adapters.SupplyDemandAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.SupplyDemandListResponse;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.app.BaseActivity;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.UIUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

/**
 * Keyword search over supply and demand posts: the public ones, or the user's own when the "flag"
 * extra is MINE.
 */
public class SupplyDemandSearchActivity extends BaseActivity implements SupplyDemandAdapter.OnItemClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    EditText mKeywords;
    PullToRefreshListView mList;
    LinearLayout mNoDataView;
    TextView mNoDataHint;

    /**
     * Paging and empty-view handling for the result list; it also supplies the next page URL for
     * each request.
     */
    OnPullToRefreshListener listener;
    /**
     * Replaced on every showLoadingView call; hideLoadingView dismisses the most recent one.
     */
    ProgressDialog progressDialog;
    /**
     * INDEX unless the starter passed another value; compared with MINE when a post is opened.
     */
    int flag;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supply_demand_search;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        mKeywords = (EditText) findViewById(R.id.sd_search_keywords);
        mList = (PullToRefreshListView) findViewById(R.id.list);
        mNoDataView = (LinearLayout) findViewById(R.id.no_list);
        mNoDataHint = (TextView) findViewById(R.id.no_data_hint);
        // With no "flag" extra, as from start(Context), the search covers public posts.
        flag = getIntent().getIntExtra("flag", SupplyDemandNewActivity.INDEX);
        // Nothing loads until a keyword is searched.
        listener = new OnPullToRefreshImpl<SupplyDemandResponse.SupplyDemand>(false) {
            @Override
            public void loadMore(boolean operate) {
                // reset(operate) runs before the keyword check, so it also runs when the box is
                // empty and no request goes out.
                reset(operate);
                String keyword = StringUtil.getInput(mKeywords);
                if (keyword != null && !"".equals(keyword)) {
                    // The next page URL comes from the listener, so successive calls page on from
                    // the last result; this activity is both the result callback and the loading
                    // view.
                    RequestUtil.supplyList(null, null, keyword, flag, getNextPageUrl(), 0, SupplyDemandSearchActivity.this, SupplyDemandSearchActivity.this);
                }
            }

            @Override
            public SimpleAdapter getAdapter() {
                // The adapter gets the flag and this activity as its click listener, so a tapped
                // row reaches onItemClick.
                return new SupplyDemandAdapter(SupplyDemandSearchActivity.this, flag, SupplyDemandSearchActivity.this);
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
                // Shown in mNoDataHint when a search finds nothing.
                return "暂无搜索内容！";
            }
        };
        listener.onAfterLoad();
        mKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled here; returning false for other actions
                // leaves them to the EditText's default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                String keyword = StringUtil.getInput(mKeywords);
                // A null or empty keyword only shows a toast; nothing is requested.
                if (keyword == null || "".equals(keyword)) {
                    MyToast.showBottom("请输入感兴趣的内容!");
                } else {
                    // The keyboard is hidden before loading so it does not cover the results.
                    UIUtil.hideSoftKeyboard(SupplyDemandSearchActivity.this);
                    listener.loadMore(false);
                }
                // The search action is consumed whether or not a request was sent.
                return true;
            }
        });
        findViewById(R.id.sd_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(SupplyDemandResponse.SupplyDemand model) {
        // The second argument is true only when the search was started with MINE.
        SupplyDemandDetailActivity.start(this, flag == SupplyDemandNewActivity.MINE, model);
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "加载中...", true);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only SupplyDemandListResponse results reach the list; any other response type is
        // ignored.
        if (result instanceof SupplyDemandListResponse) {
            listener.onSuccess((ListResponse) result);
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    /**
     * Starts a search over public posts.
     */
    public static void start(Context context) {
        start(context, SupplyDemandNewActivity.INDEX);
    }

    public static void start(Context context, int flag) {
        Intent intent = new Intent(context, SupplyDemandSearchActivity.class);
        // The same key afterInject reads.
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }
}
