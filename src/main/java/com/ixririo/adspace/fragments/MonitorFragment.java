/*
 * Shows a pull-to-refresh list of monitored billboards filtered by location, type, price, length
 * and other criteria, and lets the user follow or unfollow an item. onAttach registers for
 * EventBus events, reads the located city and builds the pull-to-refresh listener, and afterInject
 * then depends on that listener. Each refresh goes through the listener's loadMore, which sends
 * every current filter, sort and order to RequestUtil.monitorList with this fragment as callback
 * and loading view. Filters change from the precise search screen's result, sorting changes from
 * the filter title bar, and follow or city events arrive through EventBus. Each of these reloads
 * from the first page, and loadType is set before each request so the progress dialog can show
 * matching text.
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
import com.ixririo.adspace.activities.monitor.MonitoringActivity;
import com.ixririo.adspace.adapters.BillboardNewAdapter;
import com.ixririo.adspace.adapters.PurchaseFilterTitleAdapter;
import com.ixririo.adspace.event.FollowOperateEvent;
import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.event.SwitchCityEvent;
import com.ixririo.adspace.event.implement.OnPullToRefreshImpl;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.model.response.ListResponse;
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

public class MonitorFragment extends BaseFragmentV4 implements BillboardNewAdapter.OnItemClickListener, RequestUtil.ResultCallBack<BaseResponse>, LoadingView,PurchaseFilterTitleAdapter.OnFilterSelectListener{

    @Bind(R.id.list)
    PullToRefreshListView mList;

    @Bind(R.id.no_list)
    LinearLayout mNoDataView;

    @Bind(R.id.no_data_hint)
    TextView mNoDataHint;

    /**
     * Request code for the precise search screen, matched in onActivityResult.
     */
    public static final int SEARCH_REQ = 52;

    int interestPosition;//点击关注时所在位置
    /**
     * Set just before each request so showLoadingView can pick the dialog text.
     */
    LOAD_TYPE loadType;
    ProgressDialog progressDialog;
    OnPullToRefreshListener<PurchaseResponse.PurchaseBase> listener;

    /**
     * Filter values sent with every list request; null means that filter is not applied.
     * onActivityResult refills them all from the precise search screen.
     */
    String city=null;
    String up_or_down = null;
    String area = null;
    String name = null;
    String length_start = null;
    String length_end = null;
    String search = null;
    String owner = null;
    String type = null;
    String province = null;
    String region = null;
    String price = null;
    String online_state = null;
    String distance = null;
    String section = null;
    String personal = null;
    FreewayResponse.Freeway freeway = null;
    String online = null;
    String online_end = null;

    /**
     * Default listing is newest first by time; the three select callbacks below change both
     * values.
     */
    String sort = "desc";
    String order = "time";

    @Bind(R.id.search_filter_title)
    View filterTitleView;
    PurchaseFilterTitleAdapter filterTitleAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_monitor;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 注册 EventBus, 监听事件
        EventBus.getDefault().register(MonitorFragment.this);
        //获取定位城市名称,去掉"市"字
        city = ADSpaceApplication.getInstance().getLocateCity();
        // Example: a located city of "上海市" becomes "上海"; a null city stays null and a name without
        // "市" is kept as is.
        city = (city==null)?null:(city.contains("市"))?city.replace("市",""):city;
        listener = new OnPullToRefreshImpl<PurchaseResponse.PurchaseBase>(){

            @Override
            public void loadMore(boolean nextPage) {
                // Pull-up passes true and keeps the paging; every other refresh passes false and
                // starts again from the first page.
                reset(nextPage);

                loadType = LOAD_TYPE.LIST;

                // The stripped value is written back to the field, so later refreshes send the
                // same number, e.g. "50万" becomes "50" once and stays "50".
                if (price != null && !"".equals(price)) {
                    price = price.replace("万", "");
                }
                // freeway is kept as an object for the search screen, but only its code is sent;
                // this fragment serves both as the result callback and as the loading view.
                RequestUtil.monitorList(getNextPageUrl(),province,city,region,type,online,online_end,price,
                        freeway == null? null : freeway.getFcode(), distance, up_or_down,area,
                        name, online_state, personal, sort, order, length_start, length_end, search, owner, section, MonitorFragment.this, MonitorFragment.this);
            }

            @Override
            public SimpleAdapter<PurchaseResponse.PurchaseBase> getAdapter() {
                // The adapter reports item and button taps back to this fragment through
                // onItemClick and onButtonClick.
                return new BillboardNewAdapter<PurchaseResponse.PurchaseBase>(activity, 1, MonitorFragment.this);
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
                return "暂无监测项目哦！";
            }
        };
    }

    /**
     * 监听事件
     */
    public void onEvent(Object event){
        // Both handled events clear the search mark and reload from the first page; any other
        // event type is ignored.
        if(event instanceof FollowOperateEvent){
            if(listener != null ){
                search = null;//刷新列表时,把搜索标记置空
                listener.loadMore(false);
            }
        }else if(event instanceof SwitchCityEvent){
            // The city is updated even when no listener exists yet, so the next load uses it.
            city = ((SwitchCityEvent) event).getCity();

            if(listener != null ){
                search = null;//切城市后,就把标记置空
                listener.loadMore(false);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // listener is created in onAttach, which must have run before this point.
        listener.onAfterLoad();
        // Passing this makes sort choices in the title bar arrive at onPriceSelect, onTimeSelect
        // and onLengthSelect.
        filterTitleAdapter  = new PurchaseFilterTitleAdapter(filterTitleView,false,this);

    }

    @OnClick(R.id.monitor_filter)
    public void filter(){
        // The chosen filters come back in onActivityResult under SEARCH_REQ.
        PreciseSearchActivity.startActivityForResult(getActivity(), province, city, region, type, online, online_end, price, freeway,
                distance, up_or_down, area, name, online_state, personal, length_start, length_end, owner, section, SEARCH_REQ);
    }
    @Override
    public void onItemClick(Billboard data, int position) {
        // Only PurchaseBase items open the detail screen; other Billboard types do nothing.
        if(data instanceof PurchaseResponse.PurchaseBase){
            MonitoringActivity.start(getActivity(), ((PurchaseResponse.PurchaseBase) data).getId(),1);
        }
    }

    @Override
    public void onButtonClick(Billboard data, int position) {
        // The position is kept before the login check, so a login started here resumes the follow.
        this.interestPosition = position;
        // Does nothing more when isLogin returns false.
        if(ADSpaceApplication.getInstance().isLogin(getActivity())){
            loadType = LOAD_TYPE.FOLLOW;
            PurchaseResponse.PurchaseBase purchaseBase = (PurchaseResponse.PurchaseBase) data;
            // The flag is true when the item has no follow record or its show_monitor is not
            // "已关注", and false when it is already followed.
            RequestUtil.follow(RequestUtil.FOLLOW_MONITOR, purchaseBase.getFollow()==null||!"已关注".equals(purchaseBase.getFollow().getShow_monitor()), purchaseBase.getId(), this, this);

        }

    }

    @Override
    public void onLongClick(Billboard data, int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MonitorFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MonitorFragment");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one with no intent leaves every filter as it was.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case SEARCH_REQ:
                // Each filter is overwritten; an extra that is missing becomes null, which clears
                // that filter.
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                region = data.getStringExtra("region");
                type = data.getStringExtra("type");
                online = data.getStringExtra("online");
                online_end = data.getStringExtra("online_end");
                price = data.getStringExtra("price");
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
                // The only place the search mark is set; follow and city events and sort changes
                // clear it again.
                search = "search";

                // Reloads from the first page with the new filters.
                listener.loadMore(false);


                break;
            case ADSpaceApplication.LOGIN_REQ:
                // Back from login: follows the item that was tapped before it.
                onButtonClick(listener.getLists().get(interestPosition), interestPosition);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only list responses are forwarded to the listener; other response types reach no handler
        // here.
        if (result != null && result instanceof PurchaseListResponse) {
            listener.onSuccess((ListResponse) result);
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // The list's refresh ends so that it can be pulled again.
        if (mList != null) mList.onRefreshComplete();
        // Shows the message carried by the failed response at the bottom of the screen.
        MyToast.showBottom(result.getMessage());
    }

    /**
     * menu显隐状态
     * 同时控制fragment视图是否显示
     * @param menuVisible
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null)
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingView() {
        // For LIST the dialog text becomes "加载中...", for FOLLOW "关注操作...".
        String msg = "";
        switch (loadType){
            case LIST:
                msg = "加载中";
                break;
            case FOLLOW:
                msg = "关注操作";
                break;
        }

        progressDialog = ProgressDialog.show(getActivity(), msg + "...", true);
    }

    @Override
    public void hideLoadingView() {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPriceSelect(boolean isDES) {
        // Example: onPriceSelect(false) sets sort to "asc" and order to "price", clears the search
        // mark and reloads page one.
        sort = isDES?"desc":"asc";
        order = "price";
        search = null;
        listener.loadMore(false);
    }

    @Override
    public void onTimeSelect(boolean isDES) {
        sort = isDES?"desc":"asc";
        order = "time";
        search = null;
        listener.loadMore(false);
    }

    @Override
    public void onLengthSelect(boolean isDES) {
        sort = isDES?"desc":"asc";
        order = "length";
        search = null;
        listener.loadMore(false);
    }

    /**
     * Tells which kind of request is in flight, so the loading dialog text fits it.
     */
    private enum LOAD_TYPE{
       LIST, FOLLOW;
    }


}
