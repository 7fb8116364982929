/*
 * Shows a paged, pull-to-refresh list of purchase projects and keeps the filter and sort state
 * that shapes every search request. An OnPullToRefreshImpl built in onAttach issues
 * RequestUtil.purchaseSearch with the current filter fields whenever loadMore runs. Bus events,
 * the precise-search result and the sort choices from the filter title bar all end in such a
 * reload. Replies come back through onSuccess, which hands list pages to the listener and applies
 * follow toggles to the tapped row in place. loadType records which kind of request is running so
 * showLoadingView can pick its message.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.PreciseSearchActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.adapters.BillboardNewAdapter;
import com.ixririo.adspace.adapters.PurchaseFilterTitleAdapter;
import com.ixririo.adspace.event.IndexSearchEvent;
import com.ixririo.adspace.event.LogoutEvent;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.SwitchCityEvent;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FollowResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.model.response.ListResponse;
import com.ixririo.adspace.model.response.MyFollowResponse;
import com.ixririo.adspace.model.response.PurchaseListResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.widget.SimpleAdapter;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PurchaseFragment extends BaseFragmentV4 implements BillboardNewAdapter.OnItemClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView , PurchaseFilterTitleAdapter.OnFilterSelectListener {
    @Bind(R.id.list)                    PullToRefreshListView           mList;
    @Bind(R.id.no_list)                 LinearLayout                    mNoDataView;
    @Bind(R.id.no_data_hint)            TextView                        mNoDataHint;
    @Bind(R.id.search_filter_title)     View                            filterTitleView;

                                        /**
                                         * Built in afterInject over filterTitleView; reports sort
                                         * choices back through onPriceSelect, onTimeSelect and
                                         * onLengthSelect.
                                         */
                                        PurchaseFilterTitleAdapter      filterTitleAdapter;

    /**
     * Created in onAttach; it owns paging, the adapter and the empty view, and every reload path
     * here calls its loadMore(false).
     */
    OnPullToRefreshListener<PurchaseResponse.PurchaseBase> listener;
    /**
     * Current filter state. Every value goes into each purchaseSearch call, and most are handed to
     * PreciseSearchActivity, which returns the edited set under PreciseSearchActivity.SEARCH_REQ.
     */
    String  
            province = null,
            city = null,
            region = null,
            type = null,
            online = null,
            online_end = null,
            price = null,
            distance = null,
            up_or_down = null,
            area = null,
            name = null,
            personal = null,
            length_start = null,
            length_end = null,
            search = null,
            order = "time" , 
            sort = "desc",
            online_state = null,
            owner = null,
            section = null;
    /**
     * Row index of the last follow tap; onSuccess uses it to find the entry to update, and each
     * tap overwrites it, so the row changed is the one tapped most recently.
     */
    int     interestPosition = 0;

    /**
     * Selected freeway from precise search; only its code goes into the request, and null is sent
     * when none is picked.
     */
    FreewayResponse.Freeway freeway = null;
    ProgressDialog          progressDialog = null;
    /**
     * Set just before each request so showLoadingView, reached through the LoadingView interface,
     * can choose between the list and follow messages.
     */
    LOAD_TYPE               loadType;
    /**
     * True after an IndexSearchEvent put its keywords in name; search(View) uses it to drop those
     * keywords once before opening precise search.
     */
    boolean                 indexSearch = false;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_purchase;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with unregister in onDetach, so onEvent receives events only while attached.
        EventBus.getDefault().register(this);
        city = ADSpaceApplication.getInstance().getLocateCity();
        // Strips the character 市 from the located city, so "X市" becomes "X"; a null city stays
        // null.
        city = city == null ? null : city.contains("市")?city.replace("市",""):city;
        listener = new OnPullToRefreshImpl<PurchaseResponse.PurchaseBase>(false) {
            @Override
            public void loadMore(boolean operate) {
                reset(operate);
                loadType = LOAD_TYPE.LIST;
                // The 万 unit is removed and the field keeps the stripped value, so "50万" is sent
                // as "50" on this and every later page.
                if (price != null && !"".equals(price))
                    price = price.replace("万","");
                // getNextPageUrl supplies the page; the fragment is passed as both result callback
                // and loading view, so onSuccess and show/hideLoadingView run for this call.
                // Arguments are positional and must follow purchaseSearch's parameter order.
                RequestUtil.purchaseSearch(getNextPageUrl(),
                                 province,
                                 city,
                                 region,
                                 type,
                                 online,
                                 online_end,
                                 price,
                                 freeway == null ? null : freeway.getFcode(),
                                 distance,
                                 up_or_down,
                                 area,
                                 order,
                                 name,
                                 sort,
                                 online_state,
                                 personal,
                                 length_start,
                                 length_end,
                                 search,
                                 owner,
                                 section,
                                 PurchaseFragment.this,
                                 PurchaseFragment.this);
            }

            @Override
            public SimpleAdapter getAdapter() {
                // The adapter reports item taps, follow-button taps and long presses back to this
                // fragment.
                return new BillboardNewAdapter<PurchaseResponse.PurchaseBase>(activity, 0, PurchaseFragment.this);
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
                return "暂无采购项目哦！";
            }
        };
    }

    /**
     * City switch and logout reload the list with search cleared; an index search keeps its
     * keywords in name, sets search to "search" and reloads. Each reload is skipped while listener
     * is null.
     */
    public void onEvent(Object event) {
        if (event instanceof SwitchCityEvent) {
            city = ((SwitchCityEvent) event).getCity();
            if (listener != null) {
                search = null;
                listener.loadMore(false);
            }
        } else if (event instanceof LogoutEvent) {
            if (listener != null) {
                search = null;
                listener.loadMore(false);
            }
        } else if (event instanceof IndexSearchEvent){
            indexSearch = true;
            name = ((IndexSearchEvent) event).getKeywords();
            if (listener != null) {
                search = "search";
                listener.loadMore(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing, paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("PurchaseFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PurchaseFragment");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // Starts the first load, so listener must already have been built in onAttach.
        listener.onAfterLoad();

        filterTitleAdapter = new PurchaseFilterTitleAdapter(filterTitleView, true, PurchaseFragment.this);
    }

    @OnClick(R.id.purchase_search)
    public void search(View v) {
        // Keywords that came from an index search are cleared once, and the flag goes back to
        // false, so the precise-search screen opens without them.
        if(indexSearch){
            indexSearch = !indexSearch;
            name = null;
        }
        // The request code must match the case in onActivityResult.
        PreciseSearchActivity.startActivityForResult(getActivity(), province, city, region, type, online, online_end, price,
                freeway, distance, up_or_down, area, name, online_state, personal, length_start, length_end, owner, section, PreciseSearchActivity.SEARCH_REQ);
    }

    @OnClick(R.id.purchase_entrust)
    public void entrust() {
        ConsultActivity.start(getActivity(), 2);
    }

    @Override
    public void onItemClick(Billboard billboard, int position) {
        // Only PurchaseBase rows open the detail screen; position is not used.
        if (billboard instanceof PurchaseResponse.PurchaseBase)
            ProcurementActivity.start(getActivity(), ((PurchaseResponse.PurchaseBase) billboard).getId(), 0);
    }

    @Override
    public void onButtonClick(Billboard billboard, int position) {
        // Follow toggling runs only for PurchaseBase rows and only when isLogin returns true.
        if (billboard instanceof PurchaseResponse.PurchaseBase && ADSpaceApplication.getInstance().isLogin(getActivity())) {
            interestPosition = position;
            loadType = LOAD_TYPE.FOLLOW;
            // The flag is true when the row has no follow record or its state is anything but 已关注,
            // and false when it reads 已关注; a row showing 已关注 sends false.
            RequestUtil.follow(529,
                    ((PurchaseResponse.PurchaseBase) billboard).getFollow() == null ? true : !"已关注".equals(((PurchaseResponse.PurchaseBase) billboard).getFollow().getShow_purchase_state()),
                    ((PurchaseResponse.PurchaseBase) billboard).getId(), this, this);
        }
    }

    @Override
    public void onLongClick(Billboard billboard, int position) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for SEARCH_REQ are read. Every filter field is replaced from the
        // extras, and a missing extra becomes null. order and sort are not in the result, so the
        // current sort survives the reload.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case PreciseSearchActivity.SEARCH_REQ:
                    province = data.getStringExtra("province");
                    city = data.getStringExtra("city");
                    region = data.getStringExtra("region");
                    type = data.getStringExtra("type");
                    online = data.getStringExtra("online");
                    online_end = data.getStringExtra("online_end");
                    price = data.getStringExtra("price");
                    // The freeway comes back as a Serializable extra and is cast; a missing extra
                    // gives null.
                    freeway = (FreewayResponse.Freeway) data.getSerializableExtra("freeway");
                    distance = data.getStringExtra("distance");
                    up_or_down = data.getStringExtra("up_or_down");
                    area = data.getStringExtra("area");
                    name = data.getStringExtra("name");
                    online_state = data.getStringExtra("online_state");
                    personal = data.getStringExtra("personal");
                    length_start = data.getStringExtra("length_start");
                    length_end = data.getStringExtra("length_end");
                    owner = data.getStringExtra("owner");
                    section = data.getStringExtra("section");
                    search = "search";
                    listener.loadMore(false);
                    break;
            }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only list pages and follow replies are handled; any other BaseResponse is ignored.
        if (result != null) {
            if (result instanceof PurchaseListResponse) {
                listener.onSuccess((ListResponse) result);
            } else if (result instanceof FollowResponse) {
                // The follow state is updated locally instead of reloading. A row with no follow
                // record gets a new one set to 已关注; otherwise the state flips between 已关注 and 未关注,
                // with a toast naming the direction.
                List<PurchaseResponse.PurchaseBase> purchaseList = listener.getLists();
                MyFollowResponse.MyFollow follow;
                if (listener.getLists().get(interestPosition).getFollow() == null) {
                    follow = new MyFollowResponse.MyFollow();
                    follow.setShow_purchase_state("已关注");
                    MyToast.showBottom("关注成功");
                } else {
                    follow = listener.getLists().get(interestPosition).getFollow();
                    String followData = follow.getShow_purchase_state();
                    if ("已关注".equals(followData)) {
                        follow.setShow_purchase_state("未关注");
                        MyToast.showBottom("取消成功");
                    } else {
                        follow.setShow_purchase_state("已关注");
                        MyToast.showBottom("关注成功");
                    }
                }
                purchaseList.get(interestPosition).setFollow(follow);
                listener.setLists(purchaseList);
                // Handing the list to the adapter again redraws the rows with the new follow
                // state.
                listener.getAdapter().setList(listener.getLists());
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Hides the root view whenever the menu is not visible, such as when another page is
        // showing; nothing changes before the view exists.
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void showLoadingView() {
        String msg = "";
        // List requests title the dialog 加载中... and follow requests 关注操作...; both request paths
        // set loadType before calling.
        switch (loadType){
            case LIST:
                msg = "加载中";
                break;
            case FOLLOW:
                msg = "关注操作";
                break;
        }
        // Kept so hideLoadingView can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), msg + "...", true);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Kind of request in flight; read only by showLoadingView.
     */
    private enum LOAD_TYPE{
        LIST,
        FOLLOW
    }

    @Override
    public void onPriceSelect(boolean des) {
        // Each sort choice sets sort from the flag (true gives "desc"), sets order to its key,
        // clears search and reloads page one. The other filters stay, and onTimeSelect and
        // onLengthSelect differ only in the key.
        sort = des?"desc":"asc";
        order = "price";
        search = null;
        listener.loadMore(false);
    }

    @Override
    public void onTimeSelect(boolean des) {
        sort = des?"desc":"asc";
        order = "time";
        search = null;
        listener.loadMore(false);
    }

    @Override
    public void onLengthSelect(boolean des) {
        sort = des?"desc":"asc";
        order = "length";
        search = null;
        listener.loadMore(false);
    }
}
