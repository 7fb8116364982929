/*
 * Screen that finds a medium by its typed number and shows it on a Baidu map. After the views are
 * injected, a map listener is built around mapView. search() clears the map, checks the input and
 * sends a locate request with this activity as the callback, and onSuccess hands the returned data
 * back to the same listener to display. Tapping through from the map opens the procurement detail
 * page, and the map view follows the activity's resume, pause and destroy callbacks.
 */
package com.ixririo.adspace.activities.index.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.event.MapActionOperationListener;
import com.ixririo.adspace.event.implement.MapActionOperationListenerImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.MapPurchaseResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.app.BaseActivity;
import com.miteno.framework.utils.StringUtil;
import com.miteno.framework.utils.UIUtil;
import com.miteno.framework.view.MyToast;
import com.umeng.analytics.MobclickAgent;

/**
 * description:媒体定位的页面
 */
public class LocationActivity extends BaseActivity
        implements RequestUtil.ResultCallBack<BaseResponse>{
    @Bind(R.id.location_mapview)
    MapView mapView;
    @Bind(R.id.location_keywords)
    EditText mMediaNo;
    String code;
    MapActionOperationListener listener;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化地图
        SDKInitializer.initialize(getApplicationContext());
        // Baidu's map SDK has to be initialised before any MapView is created, so the initialize
        // call above stays ahead of this.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        // Built after super.afterInject because it needs the injected mapView. The overridden
        // toDetail opens the procurement page for the item the listener currently holds (getT()).
        listener=new MapActionOperationListenerImpl<PurchaseResponse.PurchaseBase>(mapView,this,true) {
            @Override
            public void toDetail() {
                ProcurementActivity.start(LocationActivity.this, getT().getId(),0);
            }
        };
    }

    /**
     * 点击搜索定位
     */
    @OnClick(R.id.location_search)
    public void search(){
        // The map is cleared first, so the old result is gone even when the input turns out empty
        // and the search stops.
        listener.clearMap();
        code = StringUtil.getInput(mMediaNo);
        if ("".equals(code)){
            MyToast.showBottom("请输入编号!");
            return;
        }
        UIUtil.hideSoftKeyboard(this);
        //定位
        RequestUtil.purchaseLocate(this,code,this);
    }
    /**
     * 开启活动
     * @param context
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,LocationActivity.class));
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.location_back)
    public void back(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "clickOnPageMapLocate");
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener, which holds mapView, is shut down before the map view itself is destroyed
        // and released.
        listener.destoryMap();
        listener.onDestory();
        mapView.onDestroy();
        mapView=null;
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Null results are ignored, and only a MapPurchaseResponse carries data on to the map
        // listener.
        if (result==null) return;
        if (result instanceof MapPurchaseResponse){
            listener.onSuccess(((MapPurchaseResponse) result).getData());
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }
}
