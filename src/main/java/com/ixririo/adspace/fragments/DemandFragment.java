/*
 * Lists demand entries in a pull-to-refresh list, fetched page by page through
 * RequestUtil.supplyList. onAttach reads the launching intent's flag (1 selects the INDEX listing,
 * any other value MINE) and the classify argument. It then builds the OnPullToRefreshImpl
 * listener, which supplies the next-page URL, the adapter and the list view. afterInject starts
 * the first load once mList is bound. List responses reach onSuccess and are handed to the
 * listener. NewSDEvent or ModifySDEvent posts on EventBus reset the listener and reload.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandDetailActivity;
import com.ixririo.adspace.adapters.SupplyDemandAdapter;
import com.ixririo.adspace.event.ModifySDEvent;
import com.ixririo.adspace.event.NewSDEvent;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.SupplyDemandListResponse;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;

import de.greenrobot.event.EventBus;

import org.xutils.common.util.LogUtil;

public class DemandFragment extends BaseFragmentV4 implements RequestUtil.ResultCallBack<BaseResponse>, SupplyDemandAdapter.OnItemClickListener,LoadingView {
    OnPullToRefreshListener<SupplyDemandResponse.SupplyDemand> listener;
    RequestUtil.SUPPLY_DEMAND_TYPE type;

    int classify;
    /**
     * Intent extra "flag", default 1; it also sets the adapter mode (2*flag), and a value of -1 is
     * passed as true to the detail screen.
     */
    int flag;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered here and unregistered in onDetach, so events are delivered only while the
        // fragment is attached.
        EventBus.getDefault().register(this);
        flag = getActivity().getIntent().getIntExtra("flag", 1);
        type = (flag == 1 ? RequestUtil.SUPPLY_DEMAND_TYPE.INDEX : RequestUtil.SUPPLY_DEMAND_TYPE.MINE);

        // getArguments() must be non-null here; a missing "classify" key reads as 0.
        classify = getArguments().getInt("classify");
        // The listener exists from attach onward, before afterInject calls onAfterLoad.
        initListener(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers posts to this method by its name; the two handled types both trigger a
     * reload, and other events are ignored.
     */
    public void onEvent(Object eventObj) {
        if(eventObj instanceof NewSDEvent){
            if(listener!=null)  listener.loadMore(false);
        }else if(eventObj instanceof ModifySDEvent){
            if(listener!=null)  listener.loadMore(false);
        }
    }

    private void initListener(final Activity activity) {
        this.listener = new OnPullToRefreshImpl<SupplyDemandResponse.SupplyDemand>() {

            @Override
            public void loadMore(boolean operate) {
                // false means a refresh: reset runs before getNextPageUrl is read, so the request
                // uses the reset state; true asks for the next page as is.
                if (!operate) {
                    reset(operate);
                }
                // Passes this fragment twice, once for each role it implements: the result
                // callback and the loading view.
                RequestUtil.supplyList(type, classify, this.getNextPageUrl(), DemandFragment.this, DemandFragment.this);
            }

            @Override
            public SimpleAdapter<SupplyDemandResponse.SupplyDemand> getAdapter() {
                // Adapter mode is 2*flag, e.g. 2 for the index listing (flag 1) and -2 for flag
                // -1.
                return new SupplyDemandAdapter(activity, 2*flag,DemandFragment.this);
            }

            @Override
            public PullToRefreshListView getListView() {
                // Returns the bound field, so it is null until the view binder has run.
                return mList;
            }
        };


    }

    @Bind(R.id.supply_list)
    PullToRefreshListView mList;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_supply;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // Runs once views are injected, so mList is available when the listener first loads.
        listener.onAfterLoad();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Null responses and other response types are ignored; only SupplyDemandListResponse
        // reaches the listener.
        if (result == null) return;
        if (result instanceof SupplyDemandListResponse) {
            listener.onSuccess((ListResponse) result);
        }
    }

    @Override
    public void onError(BaseResponse result) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("==================demand reback");
    }

    @Override
    public void onItemClick(SupplyDemandResponse.SupplyDemand data) {
        // "demand" tells the detail screen the entry kind; the boolean is true only when flag is
        // -1.
        SupplyDemandDetailActivity.start(getActivity(), "demand", flag == -1, data);
    }

    ProgressDialog progressDialog;
    @Override
    public void showLoadingView() {
        // Keeps the dialog so hideLoadingView can dismiss it; a later show replaces the stored
        // reference.
        progressDialog = ProgressDialog.show(getActivity(), "加载中...", true);
    }

    @Override
    public void hideLoadingView() {
        // The null check covers a hide that comes before any show.
        if(progressDialog != null) progressDialog.dismiss();
    }
}
