// Stand-in for the Baidu map SDK's PolylineOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Polylines built from these options are stored but never drawn, unlike in the Baidu SDK.
 */
public final class PolylineOptions extends OverlayOptions {

    int width;
    List<LatLng> points;
    boolean dottedLine;
    int color;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions dottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
