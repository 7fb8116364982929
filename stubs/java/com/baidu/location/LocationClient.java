// Stand-in for the Baidu location SDK's LocationClient: a device that gives one fix (bd09ll) on the
// main thread after start(), from the system properties adspace.location.lat, .lng, .city and
// .province, read once, by default in Zhengzhou.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    static final double LAT = Double.parseDouble(System.getProperty("adspace.location.lat", "34.7466"));
    static final double LNG = Double.parseDouble(System.getProperty("adspace.location.lng", "113.6253"));
    static final String CITY = System.getProperty("adspace.location.city", "郑州市");
    static final String PROVINCE = System.getProperty("adspace.location.province", "河南省");

    final Handler handler = new Handler(Looper.getMainLooper());
    final List<BDLocationListener> listeners = new ArrayList<>();
    LocationClientOption option = new LocationClientOption();
    boolean started;

    final Runnable fix = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(LAT, LNG, option.isNeedAddress ? CITY : null,
                    option.isNeedAddress ? PROVINCE : null);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                if (started && listeners.contains(listener))
                    listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started)
            return;
        started = true;
        // Each start() gives one fix only, and the option's scanSpan and coorType are ignored; the
        // Baidu SDK repeats fixes at a scanSpan of 1000 ms or more and returns the coordinate type
        // asked for.
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }
}
