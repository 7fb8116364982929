/*
 * Paged news list for one category, whose type string comes from the fragment arguments. Loading,
 * paging and the empty-state display are handed to an OnPullToRefreshImpl built in onAttach. That
 * helper is given the bound list, the hint and no-data views, a fresh adapter and the request to
 * send for the next page. Results come back to onSuccess and are forwarded to the helper, while
 * errors end the refresh and show the message.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.index.info.InfoDetailActivity;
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
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.widget.SimpleAdapter;
import com.umeng.analytics.MobclickAgent;

public class InfoFragment extends BaseFragmentV4 implements InfoNewAdapter.OnInfoClickListener, RequestUtil.ResultCallBack<BaseResponse> {
    @Bind(R.id.list)
    PullToRefreshListView mList;

    @Bind(R.id.no_list)
    LinearLayout mNoDataView;

    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    /**
     * Read from the "data" argument in onAttach, so the fragment must be created with arguments,
     * or getArguments returns null and the read throws. It is sent with every page request.
     */
    String type;

    /**
     * Set in onAttach and cleared in onDetach and onDestroy. onSuccess checks it for null, so a
     * response that arrives after detach is dropped.
     */
    OnPullToRefreshListener<InformationResponse.Information> listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        type = getArguments().getString("data");
        listener = new OnPullToRefreshImpl<InformationResponse.Information>() {
            @Override
            public void loadMore(boolean pullDown) {
                RequestUtil.informationList(RequestUtil.INFO_TYPE, getNextPageUrl(), type, InfoFragment.this, null);
            }

            @Override
            public SimpleAdapter<InformationResponse.Information> getAdapter() {
                return new InfoNewAdapter<>(activity, InfoFragment.this);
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
                return "暂无咨讯内容哦！";
            }
        };
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InfoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InfoFragment");
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_info;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // The listener is started only after the views are bound, because its getters return the
        // bound list and empty-state views.
        super.afterInject(savedInstanceState);
        listener.onAfterLoad();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        if (result == null) {
        } else {
            // Only an InformationListResponse is forwarded to the helper; any other response type
            // is ignored.
            if (result instanceof InformationListResponse && listener != null) {
                listener.onSuccess((ListResponse) result);
            }
        }
    }

    /**
     * The list keeps its current state; its refresh ends so that it can be pulled again.
     */
    @Override
    public void onError(BaseResponse result) {
        if (mList != null) mList.onRefreshComplete();
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void onInfoClick(Info info) {
        // Opens the detail screen with the tapped item's id.
        InfoDetailActivity.start(getActivity(), info.getId());
    }

    @Override
    public void onBuyConsult(Info info, int position) {

    }
}
