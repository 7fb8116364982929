// Stand-in for the Baidu map SDK's MapViewLayoutParams: places a view on the map at a screen point.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {

    /**
     * Only absoluteMode exists; the Baidu SDK also has mapMode, which places the view at a LatLng
     * given by position().
     */
    public enum ELayoutMode {
        absoluteMode
    }

    public final ELayoutMode layoutMode;
    public final Point point;
    public final int alignX;
    public final int alignY;

    MapViewLayoutParams(Builder b) {
        super(b.width, b.height);
        layoutMode = b.layoutMode;
        point = b.point;
        alignX = b.alignX;
        alignY = b.alignY;
    }

    public static final class Builder {

        ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        int width = WRAP_CONTENT, height = WRAP_CONTENT;
        Point point = new Point();
        int alignX, alignY;

        public Builder layoutMode(ELayoutMode mode) {
            layoutMode = mode;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(this);
        }
    }
}
