/*
 * Shows one purchase on a Baidu map. afterInject reads the purchase from the intent extra PURCHASE
 * and wraps it in a one-element list. It then passes the list to a map listener bound to the map
 * view. That listener's toDetail opens ProcurementActivity with flag 0 for the item returned by
 * getT(). The lifecycle overrides forward pause, resume and destroy to the MapView.
 */
package com.ixririo.adspace.activities.purchase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.event.MapActionOperationListener;
import com.ixririo.adspace.event.implement.MapActionOperationListenerImpl;
import com.ixririo.adspace.model.response.PurchaseResponse;

import java.util.ArrayList;
import java.util.List;

public class PurchaseInMapActivity extends TitleBarActivity {

    /**
     * The extra key shared by start and afterInject.
     */
    public final static String PURCHASE = "purchase";

    @Bind(R.id.purchase_in_map_mapview)
    MapView mapView;

    PurchaseResponse.PurchaseBase purchase;
    List<PurchaseResponse.PurchaseBase> purchaseList;
    MapActionOperationListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_purchase_in_map;
    }

    @Override
    protected void afterInject(Bundle savedInstanceState) {
        super.afterInject(savedInstanceState);
        setTitle("地图展示");

        purchase = (PurchaseResponse.PurchaseBase) getIntent().getSerializableExtra(PURCHASE);

        purchaseList = new ArrayList<>();
        // The listener's onSuccess takes a list, so the single purchase is wrapped in one.
        purchaseList.add(purchase);

        listener = new MapActionOperationListenerImpl<PurchaseResponse.PurchaseBase>(mapView, this) {
            @Override
            public void toDetail() {
                // Flag 0 makes the detail page take its follow state from the loaded data.
                ProcurementActivity.start(PurchaseInMapActivity.this, getT().getId(), 0);
            }
        };
        listener.onSuccess(purchaseList);
    }

    public static void start(Activity ac, PurchaseResponse.PurchaseBase purchase) {
        Intent intent = new Intent(ac, PurchaseInMapActivity.class);
        intent.putExtra(PURCHASE, purchase);
        ac.startActivity(intent);
    }


    @Override
    protected void onPause() {
        // The map view is paused before the activity's own pause and resumed before its own
        // resume.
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
        mapView.onDestroy();
        // After onDestroy the field is cleared so the destroyed map view is not used again.
        mapView = null;
        super.onDestroy();
    }
}
