// Stand-in for the Baidu map SDK's GeoCoder: answers from a small table of places (WGS84, handed
// back in bd09), on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoCoder {

    static final Map<String, LatLng> PLACES = new LinkedHashMap<>();

    static {
        PLACES.put("金水区", new LatLng(34.8003, 113.6606));
        PLACES.put("中原区", new LatLng(34.7482, 113.6130));
        PLACES.put("二七区", new LatLng(34.7246, 113.6400));
        PLACES.put("朝阳区", new LatLng(39.9215, 116.4434));
        PLACES.put("海淀区", new LatLng(39.9593, 116.2981));
        PLACES.put("浦东新区", new LatLng(31.2215, 121.5447));
        PLACES.put("天河区", new LatLng(23.1247, 113.3612));
        PLACES.put("郑州", new LatLng(34.7466, 113.6253));
        PLACES.put("北京", new LatLng(39.9042, 116.4074));
        PLACES.put("上海", new LatLng(31.2304, 121.4737));
        PLACES.put("广州", new LatLng(23.1291, 113.2644));
        PLACES.put("深圳", new LatLng(22.5431, 114.0579));
        PLACES.put("南京", new LatLng(32.0603, 118.7969));
        PLACES.put("杭州", new LatLng(30.2741, 120.1551));
        PLACES.put("天津", new LatLng(39.0842, 117.2009));
        PLACES.put("武汉", new LatLng(30.5928, 114.3055));
        PLACES.put("重庆", new LatLng(29.5630, 106.5516));
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first table key found inside the text, in insertion order, so district names are
     * tried before city names; the Baidu SDK queries its online geocoding service instead.
     */
    static LatLng find(String text) {
        if (text == null)
            return null;
        for (Map.Entry<String, LatLng> place : PLACES.entrySet()) {
            if (text.contains(place.getKey()))
                return place.getValue();
        }
        return null;
    }

    public boolean geocode(GeoCodeOption option) {
        LatLng gps = find(option.address);
        if (gps == null)
            gps = find(option.city);
        final GeoCodeResult result = new GeoCodeResult();
        if (gps == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            CoordinateConverter converter = new CoordinateConverter();
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(gps);
            result.location = converter.convert();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onGetGeoCodeResult(result);
            }
        });
        // Always returns true, even when no place matched; that case is reported only through
        // RESULT_NOT_FOUND in the posted result.
        return true;
    }
}
