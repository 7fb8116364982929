/*
 * Shows a paged, pull-to-refresh list of data reports and lets the user open or buy one. onAttach
 * builds a pull-to-refresh helper whose loadMore requests the next page through RequestUtil, with
 * this fragment as the callback; the reply returns to onSuccess or onError, and list responses are
 * handed back to the helper. After view injection, afterInject creates the PayUtils payment helper
 * and calls the helper's onAfterLoad. Item clicks open DataReportActivity, buy clicks go to
 * PayUtils, and onDetach drops both helpers, after which late list replies are ignored.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.index.DataReportActivity;
import com.ixririo.adspace.adapters.ConsultNewAdapter;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.PayOperationListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.event.implement.PayUtils;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ConsultationListResponse;
import com.ixririo.adspace.model.response.ConsultationResponse;
import com.ixririo.adspace.model.response.Info;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;
import com.umeng.analytics.MobclickAgent;

public class DataReportFragment extends BaseFragmentV4 implements
        ConsultNewAdapter.OnInfoClickListener,
        RequestUtil.ResultCallBack<BaseResponse>,
        LoadingView, PayUtils.OnPayCallBack {

    @Bind(R.id.no_list)
    LinearLayout mNoDataView;
    @Bind(R.id.list)
    PullToRefreshListView mList;
    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;
    /**
     * Created in onAttach and set to null in onDetach, so code reached from network callbacks has
     * to check it for null.
     */
    OnPullToRefreshListener<ConsultationResponse.Consultation> listener;
    PayOperationListener payOperationListener;
    /**
     * The item and list position of the most recent buy request, stored before the login check.
     */
    Info operateInfo;
    int operatePos;
    ProgressDialog progressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The getters read the fields when they are called, not when this object is built; at
        // onAttach the @Bind fields are still null because the fragment's view does not exist yet.
        listener = new OnPullToRefreshImpl<ConsultationResponse.Consultation>() {
            @Override
            public void loadMore(boolean operate) {
                // The reply comes back to this fragment's onSuccess or onError.
                RequestUtil.consultationList(getNextPageUrl(), DataReportFragment.this, null);
            }

            @Override
            public SimpleAdapter<ConsultationResponse.Consultation> getAdapter() {
                return new ConsultNewAdapter<>(activity, DataReportFragment.this);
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
                return "暂无数据报告哦！";
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_data_report;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        payOperationListener = new PayUtils(getActivity(), 9026, this);
        // onAfterLoad is deferred from onAttach to here so that it runs after the view exists.
        listener.onAfterLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name so the analytics session can pair them.
        MobclickAgent.onPageStart("DataReportFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DataReportFragment");
    }

    @Override
    public void onInfoClick(Info information) {    //资讯详情
        DataReportActivity.start(getActivity(),information.getId());
    }

    @Override
    public void onBuyConsult(Info information, int pos) {
        operateInfo = information;
        operatePos = pos;
        // A buy goes through only when the user is logged in and the user response carries data;
        // otherwise the click does nothing.
        if (ADSpaceApplication.getInstance().isLogin(getActivity()) &&null != ADSpaceApplication.getInstance().getUserResponse().getData()) {
            payOperationListener.setDownName(information.getTitle());
            payOperationListener.buyConsult(information.getId());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 is passed to PayUtils, which is rebuilt if onDetach has already
        // cleared it.
        if (requestCode == 4) {
            if(payOperationListener==null){
                payOperationListener = new PayUtils(getActivity(), 9026, this);
            }
            payOperationListener.handleActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result != null) {
            // Only list responses are forwarded, and only while attached. Null and other response
            // types are dropped.
            if (result instanceof ConsultationListResponse && listener != null) {
                listener.onSuccess((ListResponse) result);
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // The list's refresh ends so that it can be pulled again.
        if (mList != null) mList.onRefreshComplete();
        MyToast.showBottom(result.getMessage());
    }


    @Override
    public void showLoadingView() {
        // Kept in a field so hideLoadingView can dismiss it; hiding before any show does nothing.
        progressDialog = ProgressDialog.show(getActivity(), "", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The payment outcome callbacks take no action here; of the PayUtils callbacks, only
     * onCheckError shows a message.
     */
    @Override
    public void onSuccess(String order_no) {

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
        MyToast.showBottom("请先购买会员!");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With listener null, onSuccess drops any list reply that arrives after detaching.
        listener = null;
        payOperationListener = null;
        System.gc();
    }
}
