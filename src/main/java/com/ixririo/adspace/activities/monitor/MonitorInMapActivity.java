/*
 * Shows one monitoring item on a Baidu map. start passes the item as a serializable extra under
 * PURCHASE. afterInject reads it back, wraps it in a one-element list and hands that list to a map
 * listener whose detail action reopens MonitoringActivity for the item's id with flag 1. The
 * MapView's pause, resume and destroy calls follow the activity's own lifecycle.
 */
package com.ixririo.adspace.activities.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.event.MapActionOperationListener;
import com.ixririo.adspace.event.implement.MapActionOperationListenerImpl;
import com.ixririo.adspace.model.response.MonitorResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MonitorInMapActivity extends TitleBarActivity {

    public static final String PURCHASE = "purchase";

    @Bind(R.id.purchase_in_map_mapview)
    MapView mapView;
    MapActionOperationListener listener;

    List<PurchaseResponse.PurchaseBase> purchaseList;
    MonitorResponse.MonitorDetail monitor;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_purchase_in_map;
    }


    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("地图展示");
        purchaseList = new ArrayList<>();
        monitor = (MonitorResponse.MonitorDetail) getIntent().getSerializableExtra(PURCHASE);
        // The list is typed for PurchaseBase, so the detail is stored as that type; if the extra
        // is missing, the cast yields null and null goes into the list.
        purchaseList.add(monitor);
        listener = new MapActionOperationListenerImpl<PurchaseResponse.PurchaseBase>(mapView, this) {
            @Override
            public void toDetail() {
                MonitoringActivity.start(MonitorInMapActivity.this, MonitorInMapActivity.this.monitor.getId(), 1);
            }
        };
        // Feeds the single item straight into onSuccess, with no network request.
        listener.onSuccess(purchaseList);
    }


    public static void start(Activity ac, MonitorResponse.MonitorDetail monitor) {
        Intent intent = new Intent(ac, MonitorInMapActivity.class);
        intent.putExtra(PURCHASE, monitor);
        ac.startActivity(intent);
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, and the field is cleared so nothing later
        // reaches the destroyed view.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
