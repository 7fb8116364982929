/*
 * Shows the user's followed billboards in a pull-to-refresh list, and lets them open a procurement
 * screen or unfollow an item. Paging, the empty state and the adapter are handled by an
 * OnPullToRefreshImpl created in afterInject. Its loadMore sends RequestUtil.myFollow with this
 * activity as both the result callback and the loading view. onSuccess branches on the response
 * type: a follow list has entries without a purchase removed and is handed to the listener, while
 * a FollowResponse removes the row stored in operationPos. A FollowOperateEvent on the EventBus,
 * or a RESULT_OK return from the procurement screen, calls loadMore(false).
 */
package com.ixririo.adspace.activities.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.mine.billboard.MyBillboardMapActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.adapters.BillboardNewAdapter;
import com.ixririo.adspace.event.FollowOperateEvent;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FollowResponse;
import com.ixririo.adspace.model.response.MyFollowListResponse;
import com.ixririo.adspace.model.response.MyFollowResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InterestListActivity extends TitleBarActivity
        implements BillboardNewAdapter.OnItemClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView {

    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_list)
    LinearLayout mNoDataView;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    /**
     * Set by showLoadingView and cancelled by hideLoadingView; it stays null until the first
     * loading view is shown.
     */
    ProgressDialog progressDialog;
    //最外层定义一个OnPullToRefreshListener
    OnPullToRefreshListener<MyFollowResponse.MyFollow> listener;

    /**
     * Request code passed to ProcurementActivity.start; onActivityResult reloads only when this
     * code comes back with RESULT_OK.
     */
    public final int PROCURE_REQ = 0x111;
    /**
     * Row index saved when an unfollow is confirmed; the FollowResponse branch of onSuccess
     * removes this index, so it must still match the row when the response arrives.
     */
    int operationPos;

    int interestPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive FollowOperateEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every event posted to the default bus, so it filters by type. The null check covers
     * events that arrive before afterInject has built the listener.
     */
    public void onEvent(Object event) {
        if (event instanceof FollowOperateEvent) {
            if (listener != null) {
                listener.loadMore(false);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_interest_list;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        setTitle("我的关注");
        // The anonymous listener supplies the list view, the empty-state views, the adapter and
        // the empty text; loadMore is its only network call.
        listener = new OnPullToRefreshImpl<MyFollowResponse.MyFollow>() {
            @Override
            public void loadMore(boolean operate) {
                // reset runs only for non-operate loads, and it runs before getNextPageUrl is
                // read, so it can affect which page is requested.
                if(!operate)reset(operate);
                RequestUtil.myFollow(getNextPageUrl(), InterestListActivity.this, InterestListActivity.this);

            }

            @Override
            public SimpleAdapter<MyFollowResponse.MyFollow> getAdapter() {
                // Returns a new adapter in MINE_INTERESTS mode on each call; this activity
                // receives its item and button clicks.
                return new BillboardNewAdapter<MyFollowResponse.MyFollow>(InterestListActivity.this, BillboardNewAdapter.MINE_INTERESTS, InterestListActivity.this);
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
                return "您还没有关注的项目哦！";
            }
        };
        // Called after the views are bound, because the listener's getters return mList,
        // mNoDataView and mNoDataHint.
        listener.onAfterLoad();
    }

    @OnClick(R.id.interest_list_map)
    public void map() {
        MyBillboardMapActivity.start(this, 3);
    }

    @Override
    public void onItemClick(Billboard billboard, int position) {
        // Only MyFollow rows open the procurement screen, passing their purchase id; the result
        // returns to onActivityResult under PROCURE_REQ.
        if (billboard instanceof MyFollowResponse.MyFollow) {
            ProcurementActivity.start(this, ((MyFollowResponse.MyFollow) billboard).getPurchase_id(), 3, PROCURE_REQ);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return, or any other request code, leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case PROCURE_REQ:
                    listener.loadMore(false);
                    break;
            }
        }
    }

    @Override
    public void onButtonClick(final Billboard billboard, final int position) {
        // No dialog is shown when isLogin reports false.
        if (!ADSpaceApplication.getInstance().isLogin(this)) {
            return;
        }
        new CustomDialog.Builder(this)
                .setMessage("确定取消此广告牌的关注吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        interestPosition = position;
                        // The cast assumes the row is a MyFollow. If its purchase is null, only a
                        // toast is shown and the dialog stays open, because dismiss runs only in
                        // the else branch.
                        PurchaseResponse.PurchaseBase purchase = ((MyFollowResponse.MyFollow) billboard).getPurchase();
                        if (purchase == null){
                            MyToast.showBottom("广告牌已被删除");
                        }
                        else{
                            operationPos = position;
                            // operationPos is set before the request so that the FollowResponse
                            // handler knows which row to drop.
                            RequestUtil.follow(529, false, purchase.getId(), InterestListActivity.this, InterestListActivity.this);
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create(false).show();
    }

    @Override
    public void onLongClick(Billboard billboard, int position) {

    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result instanceof MyFollowListResponse) {
            MyFollowListResponse listResponse = (MyFollowListResponse) result;
            List<MyFollowResponse.MyFollow> follows = new ArrayList<>();
            // If the data list is null, follows stays empty and is still passed on, so the
            // listener gets an empty page.
            if (listResponse.getData().getData() != null) {
                if (listResponse.getData().getData().size() > 0) {
                    follows.addAll(listResponse.getData().getData());
                }
            }
            //去掉purchase为null的项
            for (int i = 0; i < follows.size(); i++)
                if (follows.get(i).getPurchase() == null) {
                    // Stepping i back after a removal re-checks the element that moved into slot
                    // i. For example, with purchases [null, null, x], i=0 removes twice and then
                    // keeps x at i=0.
                    follows.remove(i);
                    i--;
                }
            // The filtered list is written back into the response before the listener sees it.
            listResponse.getData().setData(follows);
            listener.onSuccess(listResponse);
        } else if (result instanceof FollowResponse) {
            MyToast.showBottom("取消关注成功~");
            // Removes by index, so the list must keep the order it had when the row was tapped.
            List<MyFollowResponse.MyFollow> follows = listener.getLists();
            follows.remove(operationPos);
            listener.setLists(follows);
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void showLoadingView() {
        // Each call replaces the reference, so hideLoadingView cancels only the latest dialog.
        progressDialog = ProgressDialog.show(this, "加载中...", true);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.cancel();
    }
}
