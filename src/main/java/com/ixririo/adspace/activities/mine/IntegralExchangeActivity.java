/*
 * Lists exchangeable integral items page by page and lets a logged-in user redeem one or open
 * their exchange records. A pull-to-refresh helper built in afterInject fetches pages through
 * RequestUtil, and responses come back through onSuccess. Both actions that need login first
 * record in tag which one was asked for, and onExchange also keeps the item; when login returns
 * RESULT_OK, onActivityResult replays that action. An ExchangeRecordResponse, taken as the answer
 * to an exchange, shows the server message, reloads the list from the first page and refreshes the
 * user's info, so later balance checks see the new integral.
 */
package com.ixririo.adspace.activities.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.adapters.IntegralExchangeAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ExchangeRecordResponse;
import com.ixririo.adspace.model.response.IntegralListResponse;
import com.ixririo.adspace.model.response.IntegralResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

public class IntegralExchangeActivity extends TitleBarActivity implements IntegralExchangeAdapter.OnExchangeListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView, AbsListView.RecyclerListener {

    /**
     * Values of tag, naming the action to resume after a login result.
     */
    public static final int EXCHANGE_RECORD = 1;

    public static final int EXCHANGE = 2;

    @Bind(R.id.list)
    PullToRefreshListView mList;

    @Bind(R.id.no_list)
    LinearLayout mNoDataView;

    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    OnPullToRefreshListener<IntegralResponse.Integral> listener;

    ProgressDialog progressDialog;

    int tag;

    /**
     * Item the user last tried to exchange, kept so onActivityResult can retry it after login.
     */
    IntegralResponse.Integral integral;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("积分兑换");
        listener = new OnPullToRefreshImpl<IntegralResponse.Integral>() {
            @Override
            public void loadMore(boolean operate) {
                reset(operate);
                // The next-page URL is used only when loading more and only when it is neither
                // empty nor null; a refresh or a missing URL starts again at the fixed first-page
                // endpoint. Example: loadMore(false) always requests the first page.
                if (operate && !"".equals(getNextPageUrl()) && getNextPageUrl() != null) {
                    // Unlike the exchange request, these page requests pass null rather than this
                    // as the third argument.
                    RequestUtil.integralList(getNextPageUrl(), IntegralExchangeActivity.this, null);
                } else {
                    RequestUtil.integralList("http://www.host.example/api/integral", IntegralExchangeActivity.this, null);
                }
            }

            @Override
            public SimpleAdapter getAdapter() {
                return new IntegralExchangeAdapter(IntegralExchangeActivity.this, IntegralExchangeActivity.this);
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
                return "暂无兑换项目哦！";
            }
        };
        listener.onAfterLoad();
    }

    @OnClick(R.id.integral_exchange_record)
    public void exchangeRecord() {
        // tag is set before the login check so that a login result can find which action to
        // repeat; when isLogin returns false, nothing opens here.
        tag = EXCHANGE_RECORD;
        if (ADSpaceApplication.getInstance().isLogin(this)) {
            ExchangeRecordActivity.start(this);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralExchangeActivity.class));
    }


    @Override
    public void onExchange(final IntegralResponse.Integral item) {
        tag = EXCHANGE;
        integral = item;
        if (ADSpaceApplication.getInstance().isLogin(this)) {
            // The user's integral is a String. A null value counts as too few points; otherwise it
            // is parsed as an int and compared with the item's points, so a balance of "80"
            // against an item of 100 points shows the shortage toast. A non-numeric balance makes
            // Integer.parseInt throw NumberFormatException.
            if (ADSpaceApplication.getInstance().getUserResponse().getData().getIntegral() == null) {
                MyToast.showBottom("用户积分不足");
            } else if (ADSpaceApplication.getInstance().getUserResponse().getData().getIntegral() != null && Integer.parseInt(ADSpaceApplication.getInstance().getUserResponse().getData().getIntegral()) < item.getPoints()) {
                MyToast.showBottom("用户积分不足");
            } else {
                // The exchange request is sent only after the user confirms; cancelling only
                // closes the dialog.
                new CustomDialog.Builder(this).setMessage("确认兑换此积分？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RequestUtil.exchange(item.getId(), item.getPoints(), IntegralExchangeActivity.this, IntegralExchangeActivity.this);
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
    }


    @Override
    public void toDetail(IntegralResponse.Integral integral) {
        // Items without a purchase show a toast; others open ProcurementActivity with the purchase
        // id and 0.
        if (integral.getPurchase() == null) {
            MyToast.showBottom("无采购详情");
        } else {
            ProcurementActivity.start(this, integral.getPurchase().getId(), 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and of those only the login request code, so a
        // cancelled login resumes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // returning from login: resume the action that required it
                case ADSpaceApplication.LOGIN_REQ:
                    switch (tag) {
                        case EXCHANGE_RECORD:
                            exchangeRecord();
                            break;
                        case EXCHANGE:
                            onExchange(integral);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null) {
            if (result instanceof IntegralListResponse) {
                listener.onSuccess((ListResponse) result);
            } else if (result instanceof ExchangeRecordResponse) {
                // Concatenating with an empty string passes the text "null" instead of null when
                // the message is missing.
                MyToast.showBottom(result.getMessage() + "");
                // loadMore(false) reloads the list from the first page.
                listener.loadMore(false);
                ADSpaceApplication.getInstance().loadUserInfo();
            }
        }
    }

    /**
     * The list's refresh ends so that it can be pulled again.
     */
    @Override
    public void onError(BaseResponse result) {
        if (mList != null) mList.onRefreshComplete();
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(this, "兑换中...", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // When this is registered as a list's recycler listener, each row view moved to the scrap
        // heap triggers a request for garbage collection.
        System.gc();
    }
}
