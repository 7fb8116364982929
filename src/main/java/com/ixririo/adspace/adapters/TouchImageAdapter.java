/*
 * Full-screen photo pager. instantiateItem creates a MyZoomImage per page, loads its URL through
 * xUtils, sets the bitmap when the load succeeds and adds the view to the container; destroyItem
 * removes it. One GestureDetector is shared by all pages and turns single taps into
 * onImageTouched, for example to show or hide surrounding controls.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixririo.adspace.adapters.PhotoFlowAdapter.PhotoFlow;
import com.ixririo.adspace.view.MyZoomImage;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.List;

/**
 * Full-screen zoomable photo pages. A single tap on a page reports onImageTouched.
 */
public class TouchImageAdapter extends PagerAdapter {

    private List<PhotoFlow> urls;
    private Context context;
    private OnImageTouchListener listener;
    /**
     * Shared by every page; each page's touch listener feeds it events.
     */
    private GestureDetector detector;

    public interface OnImageTouchListener {
        void onImageTouched();
    }

    public TouchImageAdapter(List<PhotoFlow> urls, Context context, OnImageTouchListener l) {
        this.urls = urls;
        this.context = context;
        this.listener = l;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onImageTouched();
                return true;
            }
        });
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final MyZoomImage image = new MyZoomImage(context);
        // MyZoomImage takes every touch once it has a bitmap, so the tap is watched here. Without
        // a bitmap it takes none, so the gesture is kept here instead.
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // The view's tag also marks a loaded page: it stays null until a bitmap is set.
                return v.getTag() == null;
            }
        });
        String url = urls.get(position).getUrl();
        // A null or empty URL leaves a blank page that is still added and still reports taps.
        if (url != null && !"".equals(url)) {
            x.image().loadDrawable(url, ImageOptions.DEFAULT, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                    // Drawables that are not BitmapDrawable are ignored, and the tag stays null.
                    if (result instanceof BitmapDrawable) {
                        image.setBitmap(((BitmapDrawable) result).getBitmap());
                        // Setting the tag after the bitmap makes the touch listener return false
                        // from now on.
                        image.setTag(url);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view instantiateItem returned, since isViewFromObject compares them
        // directly.
        container.removeView((View) object);
    }
}
