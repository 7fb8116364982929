/*
 * Shows a Baidu map of purchase listings filtered by city, expressway and a precise-search form,
 * each picked in a child activity started for a result. Results come back through
 * onActivityResult, which stores the chosen values in the filter fields, updates the labels and
 * recenters the map. It then calls searchApi, which clears the map and requests matching items,
 * with this activity acting as both the result callback and the loading view. onSuccess hands the
 * returned map data to the MapActionOperationListener built in afterInject, which also opens an
 * item's detail page, and the MapView's pause, resume and destroy follow the activity's lifecycle.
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
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.CitiesActivity;
import com.ixririo.adspace.activities.common.ExpressWayActivity;
import com.ixririo.adspace.activities.common.PreciseSearchActivity;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.event.MapActionOperationListener;
import com.ixririo.adspace.event.implement.MapActionOperationListenerImpl;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.ixririo.adspace.model.response.MapPurchaseResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.LoadingView;
import com.miteno.framework.view.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 地图检索页
 */
public class RetrievalActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse>, LoadingView {
    @Bind(R.id.retrieval_mapview)
    MapView mapView;
    @Bind(R.id.retrieval_city)
    TextView mCity;
    @Bind(R.id.retrieval_express)
    TextView mExpressWay;
    /**
     * These are request codes matched in onActivityResult. The precise-search request uses
     * PreciseSearchActivity.SEARCH_REQ, so neither of these may take that value.
     */
    public static final int CITY_REQ = 51;
    public static final int EXPRESS_REQ = 53;
    /**
     * Built in afterInject around mapView; every map operation here, whether clearing, centering,
     * drawing results or teardown, goes through it, so it must exist before any result or destroy
     * arrives.
     */
    MapActionOperationListener listener;
    /**
     * Set by showLoadingView and dismissed by hideLoadingView; it stays null until the first load
     * starts.
     */
    ProgressDialog progressDialog;


    /**
     * Filter state shared by the three pickers and sent by searchApi, where null means the filter
     * is unset. city keeps the picked name until searchApi strips its 市 character.
     */
    String city = null;// 城市
    // 精确搜索
    String formType = null;
    String province = null;
    String region = null;
    String online = null;
    String online_end = null;
    String price = null;
    /**
     * The whole picked expressway object is kept: searchApi sends only its getFcode() value and
     * the label shows getName().
     */
    FreewayResponse.Freeway freeway = null;
    String distance = null;
    String up_or_down = null;
    String area = null;
    String name = null;
    String online_state = null;
    String personal = null;
    String length_start = null;
    String length_end = null;
    /**
     * Set to "search" only after a precise-search result and reset by the city and expressway
     * pickers; being non-null is enough for searchApi to send a request even when every other
     * filter is null.
     */
    String search = null;
    String owner = null;
    String section = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Baidu map SDK is initialized with the application context before super.onCreate, so
        // it is ready before the layout's MapView is used.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_retrieval;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("地图检索");
        // toDetail opens ProcurementActivity for the id of the item returned by the listener's
        // getT(), with 0 as the last argument.
        listener = new MapActionOperationListenerImpl<PurchaseResponse.PurchaseBase>(mapView, this, true) {
            @Override
            public void toDetail() {
                ProcurementActivity.start(RetrievalActivity.this, getT().getId(), 0);
            }
        };
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RetrievalActivity.class));
    }

    @OnClick(R.id.retrieval_city)
    public void city() {
        CitiesActivity.startForResult(this, CITY_REQ);
    }

    @OnClick(R.id.retrieval_express)
    public void express() {
        // The expressway list is narrowed by the city with every 市 removed, so 武汉市 is sent as 武汉;
        // with no city chosen, null is passed.
        ExpressWayActivity.startForResult(this, EXPRESS_REQ, city == null ? null : (city.contains("市") ? city.replace("市", "") : city));
    }

    @OnClick(R.id.retrieval_search)
    public void search() {
        // Passes every current filter so the form opens pre-filled; the search flag itself is not
        // passed.
        PreciseSearchActivity.startActivityForResult(this, province, city, region, formType, online,
                online_end, price, freeway, distance, up_or_down, area, name, online_state, personal,
                length_start, length_end, owner, section, PreciseSearchActivity.SEARCH_REQ);
    }


    private void searchApi() {
        // Clearing first means an old result set never stays on the map, even when no request
        // follows.
        listener.clearMap();
        // A request goes out only when at least one filter is set; when all are null, the map is
        // simply left empty.
        if (province != null || city != null || region != null
                || formType != null || online != null || online_end != null
                || price != null || freeway != null || distance != null
                || up_or_down != null || area != null || name != null
                || online_state != null || personal != null || length_start != null
                || length_end != null || search != null || owner != null
                || section != null) {
            // Strips 市 from the stored city itself, so later comparisons in onActivityResult see
            // the short form while mCity still shows the full name.
            city = city == null ? null : (city.contains("市") ? city.replace("市", "") : city);
            // Price loses its 万 unit ("50万" becomes "50"), the expressway goes as its code, and
            // the nulls and "map" fill positions this screen does not set; this activity receives
            // the result and drives the loading dialog.
            RequestUtil.purchaseSearch(null, province, city, region, formType, online, online_end, price == null ? null : (price.contains("万") ? price.replace("万", "") : price), freeway == null ? null : freeway.getFcode(), distance, up_or_down, area, null, name, null, "map", online_state, personal, length_start, length_end, search, owner, section, this, this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView follows the activity's pause and resume, as the Baidu map SDK expects.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records an analytics event on every resume, including returns from the picker
        // activities.
        MobclickAgent.onEvent(this, "clickOnPageMapRetrieval");
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Map overlays and the listener are torn down before the MapView they use is destroyed,
        // and the field is nulled afterwards.
        listener.clearMap();
        listener.onDestory();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and results without data change nothing; otherwise searchApi runs
        // after the switch for any request code.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case CITY_REQ:
                    city = data.getStringExtra("city");
                    mCity.setText(data.getStringExtra("city"));
                    mExpressWay.setText("");
                    // A new city invalidates the chosen expressway, and a non-null city also drops
                    // any province from the precise search and recenters the map on that city.
                    freeway = null;
                    if (city != null) {
                        province = null;
                    }
                    if (city != null) {
                        listener.centerCity(city);
                    }

                    // Clears the precise-search flag so the next request is driven only by the
                    // remaining filters.
                    search = null;
                    break;

                case EXPRESS_REQ:
                    // The expressway comes back as a serialized FreewayResponse.Freeway under the
                    // "express" key.
                    freeway = (FreewayResponse.Freeway) data.getSerializableExtra("express");
                    mExpressWay.setText(freeway.getName());
                    search = null;
                    break;
                case PreciseSearchActivity.SEARCH_REQ:
                    province = data.getStringExtra("province");
                    // The map recenters only when the form returns a city different from the
                    // stored one; a null city keeps the current city and map position.
                    if ((data.getStringExtra("city") != null && !data.getStringExtra("city").equals(city))) {
                        city = data.getStringExtra("city");
                        listener.centerCity(city);
                    }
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
                    personal = data.getStringExtra("personal");
                    online_state = data.getStringExtra("online_state");

                    // The labels are refreshed from the returned values so they match the new
                    // filters, with an empty string shown for unset ones.
                    mExpressWay.setText(freeway == null ? "" : freeway.getName());
                    mCity.setText(city == null ? "" : city);

                    length_start = data.getStringExtra("length_start");
                    length_end = data.getStringExtra("length_end");
                    owner = data.getStringExtra("owner");
                    section = data.getStringExtra("section");
                    // Marks the request as a precise search so searchApi sends it even if the form
                    // cleared every filter.
                    search = "search";

                    break;


            }
            searchApi();
        }

    }

    @Override
    public void onSuccess(BaseResponse result) {
        // Only MapPurchaseResponse carries map data; a null result or any other response type is
        // ignored.
        if (result != null && result instanceof MapPurchaseResponse) {
            listener.onSuccess(((MapPurchaseResponse) result).getData());
        }
    }

    @Override
    public void onError(BaseResponse result) {

    }

    @Override
    public void showLoadingView() {
        // Replaces the reference each time, so hideLoadingView dismisses only the most recent
        // dialog.
        progressDialog = ProgressDialog.show(this, "加载中...", false);
    }

    @Override
    public void hideLoadingView() {
        // Guards against a hide arriving before any show.
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
