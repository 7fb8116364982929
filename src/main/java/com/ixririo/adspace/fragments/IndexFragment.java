/*
 * Home screen fragment: a pull-to-refresh news list with a header holding an auto-scrolling banner
 * carousel and shortcut buttons, plus a search box and a city label. onAttach registers for
 * EventBus events, starts a one-shot Baidu location fix and requests the news list, all before the
 * views exist. afterInject then builds the list and header, shows the stored city and requests the
 * banners. Both network results come back through onSuccess and are told apart by response type.
 * The city field is shared by the location listener, the city picker result and LocateEvent. Each
 * of them updates the label and, for a real switch, the application's stored city and a
 * SwitchCityEvent.
 */
package com.ixririo.adspace.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.CitiesActivity;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.index.info.InfoActivity;
import com.ixririo.adspace.activities.index.info.InfoDetailActivity;
import com.ixririo.adspace.activities.index.map.MediaMapActivity;
import com.ixririo.adspace.adapters.InfoNewAdapter;
import com.ixririo.adspace.adapters.LoopFlowAdapter;
import com.ixririo.adspace.event.IndexSearchEvent;
import com.ixririo.adspace.event.LocateEvent;
import com.ixririo.adspace.event.SwitchCityEvent;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.IndexInfoResponse;
import com.ixririo.adspace.model.response.Info;
import com.ixririo.adspace.model.response.InformationResponse;
import com.ixririo.adspace.model.response.LoopResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.app.BaseFragmentV4;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.UIUtil;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.view.viewflow.ViewFlow;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * The fragment is its own callback for network results, news and banner taps, header button
 * clicks, list pulls, row recycling and the loading dialog.
 */
public class IndexFragment extends BaseFragmentV4 implements InfoNewAdapter.OnInfoClickListener, RequestUtil.ResultCallBack<BaseResponse>,
    LoopFlowAdapter.OnLoopListener, AbsListView.RecyclerListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LoadingView {

    /**
     * Created in onAttach, before the list view exists. It is attached to the list in afterInject
     * and filled by onSuccess.
     */
    InfoNewAdapter<InformationResponse.Information> infoAdapter;
    /**
     * Created in afterInject. The banner request is sent at the end of afterInject, so this
     * adapter exists before setFlow uses it.
     */
    LoopFlowAdapter pagerAdapter;
    /**
     * 流
     */
    ViewFlow mFlow;
    /**
     * 指示器
     */
    LinearLayout mIndicator;
    /**
     * 媒体地图
     */
    Button mMediaMap;
    /**
     * 供应
     */
    Button mSupply;
    /**
     * 媒体咨询
     */
    Button mConsult;
    /**
     * 求购
     */
    Button mDemand;
    /**
     * 更多
     */
    TextView mMore;
    /**
     * 点
     */
    List<TextView> points = null;

    /**
     * One layout-params object is shared by every indicator dot: 8 by 8 pixels, with 8-pixel
     * margins on the left and right.
     */
    LinearLayout.LayoutParams params;
    /**
     * 搜索框
     */
    @Bind(R.id.index_search)
    EditText mKeyWords;
    /**
     * 定位城市
     */
    @Bind(R.id.index_loc)
    TextView mSwitchLoc;
    @Bind(R.id.index_list)
    PullToRefreshListView mList;

    /**
     * 切换城市
     */
    public final static int CITY_REQ = 51;


    /*-------------------------------------------------定位------------------------------------------------*/
    /* 百度定位 */
    String city;
    /**
     * Kept as fields so that onDetach and the listener itself can unregister the listener and stop
     * the client.
     */
    LocationClient mLocationClient;
    MyLocationListener myLocationListener;

    /*-------------------------------------------------定位------------------------------------------------*/

    /*-------------------------------------------------重写方法------------------------------------------------*/

    MainActivity ac;

    /**
     * EventBus registration here is paired with unregister in onDetach. The news request passes
     * this fragment both as result callback and as loading view, so a progress dialog may be shown
     * through showLoadingView.
     */
    @Override
    public void onAttach(Activity activity) {
        //初始化SDK在注入控件之前
        SDKInitializer.initialize(activity.getApplicationContext());
        super.onAttach(activity);
        EventBus.getDefault().register(this);
        ac = (MainActivity) activity;
        infoAdapter = new InfoNewAdapter<>(activity, this);
        initLocation();
        RequestUtil.showIndex(this, this);
    }

    /**
     * Any exception while setting up the client is only printed. In that case no location callback
     * ever arrives, and the label keeps whatever city afterInject or an event sets.
     */
    private void initLocation() {
        try {
            mLocationClient = new LocationClient(ac.getApplicationContext());
            myLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(myLocationListener);
            //配置定位SDK参数
            LocationClientOption option = new LocationClientOption();
            // Results use Baidu's bd09ll coordinate type. Address lookup is on, so that the result
            // carries a city name.
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // A 10000 ms span asks for a fix every 10 seconds. However, the listener stops the
            // client on its first callback, so only one result is ever used.
            option.setScanSpan(10000);
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("IndexFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IndexFragment");
    }

    /**
     * Handles only LocateEvent, and ignores every other posted type. The event's city is taken
     * only when no city is known yet. Otherwise the label is reset to the city already chosen.
     */
    public void onEvent(Object event) {
        if (event instanceof LocateEvent) {
            if (city == null) {
                city = ((LocateEvent) event).getLocalLat().getCity();
                mSwitchLoc.setText(city);
            } else {
                mSwitchLoc.setText(city);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        // A fix that has not come yet is not waited for once the fragment is gone.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_index;
    }

    /**
     * 复写方法完成控件注入后执行
     *
     * @param savedInstanceState
     */
    @Override
    protected void afterInject(Bundle savedInstanceState) {
        // The header and footer are added before setAdapter, because older ListView versions
        // reject headers added after an adapter is set.
        View headerView = initHeader();
        pagerAdapter = new LoopFlowAdapter(getActivity(), this);
        mList.getRefreshableView().addHeaderView(headerView);
        mList.getRefreshableView().addFooterView(View.inflate(ac, R.layout.layout_list_bottom, null));
        // Auto-load at the bottom is off and onPullUpToRefresh is empty, so the list only ever
        // shows the one page from the index request.
        mList.setAutoLoadOnBottom(false);
        mList.setPullToRefreshOverScrollEnabled(false);
        mList.setOnRefreshListener(this);
        mList.setAdapter(infoAdapter);
        // Each row that scrolls into the recycler's scrap heap triggers onMovedToScrapHeap.
        mList.getRefreshableView().setRecyclerListener(this);
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to default handling. A blank or whitespace-only query shows a toast. Otherwise the
        // keyboard is hidden, the activity's second tab (child index 1 of mGroup) is clicked, and
        // then an IndexSearchEvent carrying the query is posted.
        mKeyWords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = true;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = StringUtil.getInput(mKeyWords);
                    if (name == null || "".equals(name.trim())) {
                        MyToast.showBottom("请输入搜索名称");
                    } else {
                        UIUtil.hideSoftKeyboard(getActivity());
                        //跳转到搜索界面
                        ac.mGroup.getChildAt(1).performClick();
                        EventBus.getDefault().post(new IndexSearchEvent(name));
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        });
        //设置地址
        String curCity = ADSpaceApplication.getInstance().getLocateCity();
        if (curCity != null) {
            if (curCity.contains("市")) {
                curCity = curCity.replace("市", "");
            }
            city = curCity;
            mSwitchLoc.setText(city);
            LogUtil.i("switch locate              afterInject " + city);
        }
        // The banner request passes no loading view, so it shows no dialog. Its result reaches
        // setFlow through onSuccess.
        RequestUtil.loop(this, null);
    }

    @NonNull
    private View initHeader() {
        View headerView = View.inflate(ac, R.layout.index_list_header, null);
        mFlow = (ViewFlow) headerView.findViewById(R.id.index_flow);
        mIndicator = (LinearLayout) headerView.findViewById(R.id.index_indicator);
        mMediaMap = (Button) headerView.findViewById(R.id.index_media_map);
        mMediaMap.setOnClickListener(this);
        mSupply = (Button) headerView.findViewById(R.id.index_supply);
        mSupply.setOnClickListener(this);
        mConsult = (Button) headerView.findViewById(R.id.index_consult);
        mConsult.setOnClickListener(this);
        mDemand = (Button) headerView.findViewById(R.id.index_demand);
        mDemand.setOnClickListener(this);
        mMore = (TextView) headerView.findViewById(R.id.index_more);
        mMore.setOnClickListener(this);
        return headerView;
    }

    /**
     * Runs only with a non-empty banner list. The adapter gets the banners, the flow auto-switches
     * every 3000 ms, and its side buffer equals the banner count. Indicator dots are built one per
     * banner, with the first one highlighted, and the switch listener keeps the highlight in step
     * with the shown banner.
     */
    private void setFlow(final List<LoopResponse.Loop> loops) {
        pagerAdapter.setLoops(loops);
        //设置时间自动切换
        mFlow.setTimeSpan(3000L);
        mFlow.setAdapter(pagerAdapter);
        mFlow.setmSideBuffer(pagerAdapter.getDataSize());
        // Starts far into the virtual range so the carousel can scroll both ways. For example, 3
        // banners start at 3000, and 3000 % 3 = 0 is the first banner.
        mFlow.setSelection(pagerAdapter.getDataSize() * 1000);
        // A single banner gets no auto-flow timer, so it stays put.
        if (loops.size() > 1)
            mFlow.startAutoFlowTimer();
        points = new ArrayList<>();
        params = new LinearLayout.LayoutParams(8, 8);
        params.leftMargin = 8;
        params.rightMargin = 8;
        for (int i = 0; i < loops.size(); i++) {
            TextView point;
            point = new TextView(getActivity());
            point.setLayoutParams(params);
            if (i == 0)
                point.setBackgroundResource(R.drawable.indicator_base);
            else
                point.setBackgroundResource(R.drawable.indicator_white);
            point.setGravity(Gravity.CENTER);
            points.add(point);
            mIndicator.addView(point);
        }
        mFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
            @Override
            public void onSwitched(View view, int position) {
                // The virtual position is reduced modulo the banner count to find the dot to
                // highlight. For example, with 3 banners, position 3004 gives 3004 % 3 = 1, so the
                // second dot is highlighted and the other two are white.
                for (int i = 0; i < loops.size(); i++) {
                    if (position % loops.size() == i) {
                        points.get(i).setBackgroundResource(R.drawable.indicator_base);
                    } else {
                        points.get(i).setBackgroundResource(R.drawable.indicator_white);
                    }
                }
            }
        });
    }


    @OnClick(R.id.index_loc)
    public void switchLoc() {
        // Opens the city picker with request code CITY_REQ. A picked city is handled in
        // onActivityResult under that code.
        CitiesActivity.startForResult(getActivity(), CITY_REQ);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent (for example, the picker was closed without a choice) leaves the city
        // unchanged.
        if (data == null) return;
        switch (requestCode) {
            case CITY_REQ:
                // The "city" extra must be present: a null value would throw at the contains call
                // on the next line.
                city = data.getStringExtra("city");
                city = city.contains("市") ? city.replace("市", "") : city;
                mSwitchLoc.setText(city);
                // The stripped name is saved in the application, so afterInject shows it next
                // time, and a SwitchCityEvent tells other listeners. The second strip inside the
                // event is a no-op, because city has already been stripped.
                ADSpaceApplication.getInstance().setLocateCity(city);
                EventBus.getDefault().post(new SwitchCityEvent(city == null ? null : city.contains("市") ? city.replace("市", "") : city));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Whenever the menu is hidden, the whole root view is set to GONE, so the fragment's
     * visibility follows its menu visibility. Before the view exists, only the menu flag changes.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /*-------------------------------------------------网络请求------------------------------------------------*/

    @Override
    public void onSuccess(BaseResponse result) {
        // A null result is ignored.
        if (result == null) {
        } else {
            if (result instanceof IndexInfoResponse) {
                // The index response replaces the whole list, ends any running pull-down refresh,
                // and marks all data as loaded, since there is no further page.
                List<InformationResponse.Information> informations = ((IndexInfoResponse) result).getData();
                infoAdapter.setList(informations);
                mList.onRefreshComplete();
                mList.onAllDataLoaded();
            } else if (result instanceof LoopResponse) {
                List<LoopResponse.Loop> loops = ((LoopResponse) result).getData();
                // An empty or missing banner list leaves the carousel unset.
                if (loops != null && loops.size() > 0)
                    setFlow(loops);
            }
        }
    }

    @Override
    public void onError(BaseResponse result) {
        // Only the server's message is shown as a toast; the list is left as it is.
        MyToast.showBottom(result.getMessage());
    }

    @Override
    public void onInfoClick(Info info) {
        InfoDetailActivity.start(getActivity(), info.getId());
    }

    @Override
    public void onBuyConsult(Info info, int index) {

    }

    @Override
    public void onLoop(LoopResponse.Loop data) {
        // A banner tap opens the same detail screen as a news row, using the banner's id.
        InfoDetailActivity.start(getActivity(), data.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.index_media_map:
                MediaMapActivity.start(getActivity());
                break;
            case R.id.index_supply:
                // Supply and demand open the same screen with the same second argument, 1, and
                // differ only in the third: 1 for supply, 2 for demand.
                SupplyDemandNewActivity.start(getActivity(), 1, 1, null);
                break;
            case R.id.index_demand:
                SupplyDemandNewActivity.start(getActivity(), 1, 2, null);
                break;
            case R.id.index_consult:
                ConsultActivity.start(getActivity());
                break;
            case R.id.index_more:
                InfoActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A pull-down repeats the index news request with no loading view. onSuccess then replaces
        // the list and ends the refresh.
        RequestUtil.informationList(RequestUtil.INFO_INDEX, null, null, this, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

    }


    /**
     * Holds the latest dialog from showLoadingView. A second show replaces the reference, and hide
     * dismisses only the most recent one.
     */
    ProgressDialog progressDialog;

    @Override
    public void showLoadingView() {
        progressDialog = ProgressDialog.show(getActivity(), "", false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onMovedToScrapHeap(View view) {
        // Asks the VM for a garbage collection each time a row is recycled. System.gc is only a
        // hint to the runtime.
        System.gc();
    }

    /*-------------------------------------------------网络请求------------------------------------------------*/

    /**
     * 获取定位
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The listener is unregistered and the client stopped on the first callback, whether
            // or not it succeeded. As a result, only one fix per attach is ever handled.
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
            // A missing location or an empty city keeps the current city and label, and shows a
            // toast instead.
            if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) {
                MyToast.showBottom("获取地理位置失败,使用上次登录位置");
            } else {
                // The city shown until now, kept for a cancel of the switch.
                final String shown = city;
                city = bdLocation.getCity();
                city = city.replace("市", "");
                // The Baidu city is stored as received, suffix included. By contrast, city and the
                // locate city are stored stripped.
                ADSpaceApplication.getInstance().setBaiduCity(bdLocation.getCity());
                // If the label already shows the located city, nothing more happens and no dialog
                // appears.
                if (mSwitchLoc.getText().toString().equals(city)) {
                } else {
                    //弹出提示框
                    new CustomDialog.Builder(ac).
                            setMessage("当前定位城市为" + bdLocation.getCity() + "是否切换？").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LogUtil.i("switch locate              onReceiveLocation " + city);
                                    mSwitchLoc.setText(city);
                                    //通知更新
                                    EventBus.getDefault().post(new SwitchCityEvent(city == null ? null : city.contains("市") ? city.replace("市", "") : city));
                                    ADSpaceApplication.getInstance().setLocateCity(city);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            city = shown;
                            dialog.dismiss();
                        }
                    }).create(false).
                            show();
                }
            }
        }
    }
}
