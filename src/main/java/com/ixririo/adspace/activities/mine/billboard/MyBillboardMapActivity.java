/*
 * Shows billboards as markers on a Baidu MapView in one of three modes, chosen by the "flag" extra
 * that start puts on the intent. afterInject reads the flag, builds a
 * MapActionOperationListenerImpl over the bound map whose toDetail opens the screen for that mode,
 * and then sends the matching request with this activity as callback. onSuccess passes the
 * returned items to that helper. The lifecycle overrides forward resume, pause and destroy to the
 * map view.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.baidu.mapapi.map.MapView;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.TitleBarActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.event.MapActionOperationListener;
import com.ixririo.adspace.event.implement.MapActionOperationListenerImpl;
import com.ixririo.adspace.model.Billboard;
import com.ixririo.adspace.model.response.BaseResponse;
import com.ixririo.adspace.model.response.MapFollowResponse;
import com.ixririo.adspace.model.response.MapPurchaseResponse;
import com.ixririo.adspace.model.response.MyFollowListResponse;
import com.ixririo.adspace.model.response.PurchaseResponse;
import com.ixririo.adspace.utils.RequestUtil;

public class MyBillboardMapActivity extends TitleBarActivity implements RequestUtil.ResultCallBack<BaseResponse> {
	@Bind(R.id.my_billboard_mapview)
	MapView mapView;
	MapActionOperationListener listener;
	/**
	 * 2 means own purchases, 3 followed items, and 4 monitored items; a missing extra gives 0, so
	 * no request is sent and toDetail does nothing.
	 */
	int flag;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_my_billboard_map;
	}

	@Override
	protected void afterInject(Bundle savedInstanceState) {
		super.afterInject(savedInstanceState);
		setTitle("地图展示");
		flag = getIntent().getIntExtra("flag", 0);
		listener = new MapActionOperationListenerImpl<Billboard>(mapView, this) {
			@Override
			public void toDetail() {
				switch (MyBillboardMapActivity.this.flag) {
					case 2:
						// Mode 2 opens the detail screen for any item type, without the
						// PurchaseBase check used by the other modes.
						BillboardDetailActivity.start(MyBillboardMapActivity.this, getT(), BillboardListActivity.BILLBORAD_DETAIL);
						break;
					case 3:
						// Cases 3 and 4 pass their own flag and skip markers that are not purchase
						// items.
						if (getT() instanceof PurchaseResponse.PurchaseBase)
							ProcurementActivity.start(MyBillboardMapActivity.this, ((PurchaseResponse.PurchaseBase) getT()).getId(), 3);
						break;
					case 4:
						if (getT() instanceof PurchaseResponse.PurchaseBase)
							ProcurementActivity.start(MyBillboardMapActivity.this, ((PurchaseResponse.PurchaseBase) getT()).getId(), 4);
				}
			}
		};
		// Each mode sends its own request; an unknown flag sends none and the map stays empty.
		switch (flag) {
			case 2:
				RequestUtil.myPurchase(null, "", this, null);
				break;
			case 3:
				RequestUtil.myFollow(null, "map_request", this, null);
				break;
			case 4:
				RequestUtil.myMonitor(null, this, null);
				break;
		}
	}

	/**
	 * Map purchase and map follow responses reach the map, and so does the first page of monitored
	 * items that mode 4 gets. Other types and null are ignored.
	 */
	@Override
	public void onSuccess(BaseResponse result) {
		if (result != null) {
			if (result instanceof MapPurchaseResponse) {
				listener.onSuccess(((MapPurchaseResponse) result).getData());
			} else if (result instanceof MapFollowResponse) {
				listener.onSuccess(((MapFollowResponse) result).getData());
			} else if (result instanceof MyFollowListResponse) {
				// MyFollowListResponse wraps a page object, so its items sit two getData calls
				// deep.
				listener.onSuccess(((MyFollowListResponse) result).getData().getData());
			}
		}
	}

	/**
	 * Errors are dropped silently, and the map keeps whatever markers it already has.
	 */
	@Override
	public void onError(BaseResponse result) {

	}

	/**
	 * The flag is read back under the same "flag" key in afterInject; the values handled are 2, 3
	 * and 4.
	 */
	public static void start(Context context, int flag) {
		Intent intent = new Intent(context, MyBillboardMapActivity.class);
		intent.putExtra("flag", flag);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时必须调用mapView.onResume()
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Like the resume and pause forwarding, this lets the map view release its resources along
		// with the activity.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时必须调用mapView.onPause()
		mapView.onPause();
	}
}
