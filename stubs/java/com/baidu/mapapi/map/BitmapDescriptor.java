// Stand-in for the Baidu map SDK's BitmapDescriptor: names the drawable a marker shows.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
