/*
 * Receives location fixes and copies longitude, latitude, province and city into a LocalLat. It
 * stores that value on the application singleton and posts it on the default EventBus. Null fixes
 * are ignored. The value is stored before it is posted, so a subscriber that reads the
 * application's LocalLat sees the new one.
 */
package com.ixririo.adspace.event;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.model.LocalLat;

import de.greenrobot.event.EventBus;

import org.xutils.common.util.LogUtil;

/**
 * 定位使用监听
 * 
 */
public class MyLocationListener implements BDLocationListener {

	@Override
	public void onReceiveLocation(BDLocation bdLoc) {
		if (bdLoc != null) {
			LocalLat lat = new LocalLat(bdLoc.getLongitude(),
					bdLoc.getLatitude(), bdLoc.getProvince(), bdLoc.getCity());
			LogUtil.i("switch locate =====listenerlocalLat is =================="+lat.toString());
			ADSpaceApplication.getInstance().setLocalLat(lat);
			EventBus.getDefault().post(lat);
		}
	}
}
