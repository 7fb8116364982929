// Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, centre, zoom, padding and my-location dot that its MapView draws.
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    int padLeft, padTop, padRight, padBottom;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    MyLocationData myLocationData;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.refresh();
    }

    /**
     * The configuration is only stored, and the dot is drawn the same whatever it holds; the Baidu
     * SDK shows the configured custom marker.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.refresh();
    }

    /**
     * The change is applied at once with no animation, unlike the Baidu SDK, which animates to the
     * new status.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null)
            target = update.target;
        if (!Float.isNaN(update.zoom))
            zoom = update.zoom;
        if (update.bounds != null)
            fit(update.bounds);
        mapView.refresh();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void clear() {
        overlays.clear();
        mapView.refresh();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        mapView.refresh();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlays.add(overlay);
        mapView.refresh();
        return overlay;
    }

    private double worldSize(float zoom) {
        return 256 * mapView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private void fit(LatLngBounds bounds) {
        target = bounds.getCenter();
        double w = mapView.getWidth() - padLeft - padRight, h = mapView.getHeight() - padTop - padBottom;
        double dx = x(bounds.northeast.longitude) - x(bounds.southwest.longitude);
        double dy = y(bounds.southwest.latitude) - y(bounds.northeast.latitude);
        if (w > 0 && h > 0 && (dx > 0 || dy > 0)) {
            double scale = Math.min(w / (dx * worldSize(0)), h / (dy * worldSize(0)));
            zoom = (float) Math.max(3, Math.min(21, Math.floor(Math.log(scale) / Math.log(2))));
        }
    }

    PointF toScreen(LatLng p) {
        double size = worldSize(zoom);
        float cx = padLeft + (mapView.getWidth() - padLeft - padRight) / 2f;
        float cy = padTop + (mapView.getHeight() - padTop - padBottom) / 2f;
        return new PointF((float) (cx + (x(p.longitude) - x(target.longitude)) * size),
                (float) (cy + (y(p.latitude) - y(target.latitude)) * size));
    }
}
