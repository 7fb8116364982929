/*
 * Shows purchasable media around the user's position on a Baidu map and lets the user narrow the
 * search. A map listener built after injection delivers the location to onReceive, which stores it
 * and runs searchApi. Picking a distance or form on the bottom wheel picker, or returning from the
 * precise search screen, also reruns searchApi with the filters kept in this activity's fields.
 * onSuccess passes the returned data back to the listener to draw, and the LoadingView methods
 * show and hide a progress dialog.
 */
package com.ixririo.adspace.activities.index.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.PreciseSearchActivity;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.event.MapActionOperationListener;
import com.ixririo.adspace.event.implement.MapActionOperationListenerImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.model.response.MapPurchaseResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.Constants;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.utils.WheelType;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.view.ProgressDialog;
import com.miteno.framework.view.popup.BottomPopupTextPicker;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

/**
 * description:媒体周边Activity
 */
public class MediaAroundActivity extends TitleBarActivity implements BottomPopupTextPicker.OnTextSelectedListener
,RequestUtil.ResultCallBack<BaseResponse>,LoadingView
,MapActionOperationListenerImpl.OnLocationReceiverListener{


    @Bind(R.id.media_around_mapview)
    MapView mapView;
    @Bind(R.id.media_around_distance)
    TextView mDistance;
    @Bind(R.id.media_around_form)
    TextView mForm;
    //return msg

    String formType = null;
    String province = null;
    String city = null;
    String region = null;
    String online = null;
    String online_end = null;
    String price = null;
    FreewayResponse.Freeway freeway = null;
    String distance = null;
    String up_or_down = null;
    String area = null;
    String name = null;
    String online_state = null;
    /**
     * Search radius as a plain number string. A null value means no radius is chosen, and
     * searchApi then stops with a toast.
     */
    String range ="15000";
    String personal=null;
    String length_start,length_end,owner,section;
    /**
     * 地理位置
     */
    LatLng latLng;
    BottomPopupTextPicker textPicker;
    /**
     * 滚轮选取器类型
     */
    WheelType type;
    /**
     * Null for searches started by the wheel or by a new location, and "search" after returning
     * from the precise search screen. It is passed through to the nearby search request.
     */
    String search;
    MapActionOperationListener listener;
    ProgressDialog progressDialog;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_media_around;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化SDK
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    /**
     * 注入
     * @param savedInstanceState
     */
    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("周边媒体");
        textPicker = new BottomPopupTextPicker(this,this);
        // The fourth argument gives the listener this activity as its location receiver, so
        // received positions arrive in onReceive.
        listener = new MapActionOperationListenerImpl<PurchaseResponse.PurchaseBase>
                (mapView,this,true,this) {
            @Override
            public void toDetail() {
                ProcurementActivity.start(MediaAroundActivity.this, getT().getId(),0);
            }
        };
    }
    /**
     * 点击距离控件
     */
    @OnClick(R.id.media_around_distance)
    public void distance(){
        //启动滚轮
        selectWithWheel(Constants.RANGE,WheelType.RANGE);
    }

    /**
     * 点击形式控件
     */
    @OnClick(R.id.media_around_form)
    public void form(){
        //启动滚轮
        selectWithWheel(new Constants().getFORMS(),WheelType.FORMS);
    }

    /**
     * 点击搜索
     */
    @OnClick(R.id.media_around_search)
    public void search(){
       //转到搜索页面

        PreciseSearchActivity.startActivityForResult(this,province,city,region,
                formType,online,online_end,price,freeway,distance,up_or_down,area,name,online_state,
                personal,length_start,length_end,owner,section,PreciseSearchActivity.SEARCH_REQ);
    }

    /**
     * 搜索接口
     */
    private void searchApi(){
        // The map is cleared before the checks, so a search that stops on a missing location or
        // radius still leaves an empty map.
        listener.clearMap();
        if (latLng == null){
            MyToast.showBottom("获取地理位置失败!");
            return;
        }
        if (range == null){
            MyToast.showBottom("请选择附近的距离");
            return;
        }
        // Coordinates go out with six decimals; for example, latitude 31.2304167 becomes
        // "31.230417". The freeway is sent as its code, and a price such as "10万" loses the unit
        // to become "10". This activity fills the last two arguments, since it implements both the
        // result callback and LoadingView.
        RequestUtil.nearbyPurchaseSearch(new DecimalFormat("##.000000").format(latLng.latitude)+"",
                new DecimalFormat("###.000000").format(latLng.longitude)+"",
                name,province,city,
                freeway == null ? null : freeway.getFcode(),
                formType,up_or_down,online_state,
                online,
                online_end,
                price == null ? null : (price
                        .contains("万") ? price.replace("万","") : price),
                distance,area,personal,range,length_start,length_end,search,owner,section,this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "clickOnPageMapAround");
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is cleared and the listener's map torn down before mapView.onDestroy, while the
        // view the listener holds is still alive.
        listener.clearMap();
        EventBus.getDefault().unregister(this);
        listener.destoryMap();
        mapView.onDestroy();
        mapView=null;
        super.onDestroy();
    }
    /**
     * 开启活动
     * @param context
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,MediaAroundActivity.class));
    }

    /**
     * 弹出带滚轮的选择器
     * @param data
     * @param type
     */
    private void selectWithWheel(String[] data,WheelType type){
        // onTextSelected only receives the index and the text, so it reads this field to tell
        // which wheel answered.
        this.type = type;
        textPicker.show(data,type);
    }

    @Override
    public void onTextSelected(int selectedIndex, String item) {
        switch (type){
            case FORMS:
                // "不限" clears the form filter: no form type is sent, and the label is blanked.
                if ("不限".equals(item)){
                    formType = null;
                    mForm.setText("");
                }else{
                    formType = item;
                    mForm.setText(item);
                }
                search = null;
                //搜索数据
                searchApi();
                break;
            case RANGE:
                // The placeholder entry clears the radius and breaks out before searchApi, which
                // would only stop with a toast on a null range.
                if ("请选择附近的距离".equals(item)){
                    range = null;
                    mDistance.setText("");
                    break;
                }
                // KM is tested before M because every KM label also contains M. "15KM" becomes
                // "15000", "500M" becomes "500", and a label with neither yields null.
                range=item.contains("KM")?
                        (""+Integer.valueOf(item.replace("KM",""))*1000):
                        item.contains("M") ? item.replace("M","") : null;
                mDistance.setText(item);
                // As in the form branch, a wheel change drops the precise-search marker before
                // searching again.
                search = null;
                //搜索数据
                searchApi();
                break;
        }
    }


    /**
     * 精准搜索页面返回的条件
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search screen, or one that returns no data, leaves all filters untouched.
        if (resultCode == RESULT_OK && data != null)
        switch (requestCode){
            // Matches the request code sent from search().
            case PreciseSearchActivity.SEARCH_REQ:
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                region = data.getStringExtra("region");
                formType = data.getStringExtra("type");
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
                // Marks this search as coming from the precise search screen. The wheel and
                // location paths reset it to null.
                search = "search";
                // The distance label is left as it is, because range is not among the returned
                // values.
                mForm.setText(formType ==null ? "" : formType);
                searchApi();
                break;
        }
    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Null results are ignored, and only a MapPurchaseResponse carries data for the listener
        // to draw.
        if (result==null) return;
        if (result instanceof MapPurchaseResponse){
            listener.onSuccess(((MapPurchaseResponse) result).getData());
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    /**
     * A new dialog is created on every show; the one before is hidden first, as only the latest
     * one is kept for hiding.
     */
    @Override
    public void showLoadingView() {
        hideLoadingView();
        progressDialog = ProgressDialog.show(this,"加载中...",false);
    }

    @Override
    public void hideLoadingView() {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onReceive(LatLng latLng) {
        // Each location update replaces the stored position and runs a fresh nearby search with
        // the current filters.
        this.latLng = latLng;
        search = null;
        searchApi();
    }
}
