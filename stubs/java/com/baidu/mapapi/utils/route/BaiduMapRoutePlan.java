// Stand-in for the Baidu map SDK's BaiduMapRoutePlan: asks the Baidu Maps app for a driving route,
// and throws when no installed app takes the request.
package com.baidu.mapapi.utils.route;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {

    static String place(LatLng point, String name) {
        return "latlng:" + point.latitude + "," + point.longitude + "|name:" + (name == null ? "" : name);
    }

    public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", place(option.startPoint, option.startName))
                .appendQueryParameter("destination", place(option.endPoint, option.endName))
                .appendQueryParameter("region", option.cityName == null ? "" : option.cityName)
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("coord_type", "bd09ll")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null)
            throw new ActivityNotFoundException("no Baidu Maps app for " + uri);
        context.startActivity(intent);
        return true;
    }
}
