// Stand-in for the Baidu map SDK's RouteParaOption: the two ends of a route.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

    LatLng startPoint;
    String startName;
    LatLng endPoint;
    String endName;
    String cityName;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption startName(String startName) {
        this.startName = startName;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption endName(String endName) {
        this.endName = endName;
        return this;
    }

    public RouteParaOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
