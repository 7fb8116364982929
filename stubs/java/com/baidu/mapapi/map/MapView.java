// Stand-in for the Baidu map SDK's MapView: a plain view that draws the markers and my-location dot
// its BaiduMap holds, hands a tapped marker to the click listener, and places views added with
// MapViewLayoutParams. Its own children are the map surface, the scale bar and the logo.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {

    final BaiduMap map;
    final View surface;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        surface = new Surface(context);
        addView(surface);
        addView(new View(context));
        addView(new View(context));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.markerClickListener = null;
    }

    void refresh() {
        surface.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
        int ws = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof MapViewLayoutParams) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(ws, 0, lp.width), getChildMeasureSpec(hs, 0, lp.height));
            } else {
                child.measure(ws, hs);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof MapViewLayoutParams)) {
                child.layout(0, 0, w, h);
                continue;
            }
            MapViewLayoutParams lp = (MapViewLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            int x = lp.point.x, y = lp.point.y;
            int hg = lp.alignX & Gravity.HORIZONTAL_GRAVITY_MASK, vg = lp.alignY & Gravity.VERTICAL_GRAVITY_MASK;
            x -= hg == Gravity.RIGHT ? cw : hg == Gravity.CENTER_HORIZONTAL ? cw / 2 : 0;
            y -= vg == Gravity.BOTTOM ? ch : vg == Gravity.CENTER_VERTICAL ? ch / 2 : 0;
            // Kept inside the map.
            x = Math.max(0, Math.min(x, w - cw));
            y = Math.max(0, Math.min(y, h - ch));
            child.layout(x, y, x + cw, y + ch);
        }
    }

    class Surface extends View {

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final SparseArray<Drawable> icons = new SparseArray<>();
        final float density = getResources().getDisplayMetrics().density;

        Surface(Context context) {
            super(context);
        }

        Drawable icon(Marker marker) {
            BitmapDescriptor descriptor = marker.getIcon();
            if (descriptor == null || descriptor.resId == 0)
                return null;
            Drawable d = icons.get(descriptor.resId);
            if (d == null) {
                d = getContext().getDrawable(descriptor.resId);
                icons.put(descriptor.resId, d);
            }
            return d;
        }

        Rect bounds(Marker marker, Drawable d) {
            PointF p = map.toScreen(marker.getPosition());
            int iw = d == null || d.getIntrinsicWidth() <= 0 ? (int) (24 * density) : d.getIntrinsicWidth();
            int ih = d == null || d.getIntrinsicHeight() <= 0 ? (int) (24 * density) : d.getIntrinsicHeight();
            return new Rect((int) p.x - iw / 2, (int) p.y - ih, (int) p.x + iw - iw / 2, (int) p.y);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Only a flat colour is filled; the Baidu SDK draws the map tiles here.
            canvas.drawColor(0xFFF3F1EC);
            if (map.myLocationEnabled && map.myLocationData != null) {
                PointF p = map.toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
                paint.setColor(0x552F80ED);
                canvas.drawCircle(p.x, p.y, 16 * density, paint);
                paint.setColor(0xFF2F80ED);
                canvas.drawCircle(p.x, p.y, 6 * density, paint);
            }
            for (Overlay overlay : map.overlays) {
                // Polygons and polylines are skipped, so only markers appear, unlike in the Baidu
                // SDK.
                if (!(overlay instanceof Marker))
                    continue;
                Marker marker = (Marker) overlay;
                Drawable d = icon(marker);
                Rect r = bounds(marker, d);
                if (d != null) {
                    d.setBounds(r);
                    d.draw(canvas);
                } else {
                    paint.setColor(0xFFE53935);
                    canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only marker taps are handled: the map does not pan or zoom on a drag or pinch, as
            // the Baidu SDK's MapView does.
            if (event.getAction() == MotionEvent.ACTION_UP && map.markerClickListener != null) {
                for (int i = map.overlays.size() - 1; i >= 0; i--) {
                    Overlay overlay = map.overlays.get(i);
                    if (overlay instanceof Marker && bounds((Marker) overlay, icon((Marker) overlay)).contains((int) event.getX(), (int) event.getY())) {
                        map.markerClickListener.onMarkerClick((Marker) overlay);
                        break;
                    }
                }
            }
            return true;
        }
    }
}
