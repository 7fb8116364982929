/*
 * Draws one bitmap scaled and shifted by a matrix, and lets the user pan it with one finger and
 * pinch-zoom it with two. The fields scale, translate_x and translate_y are the shared state:
 * touch handling and the animation task change them, and onDraw turns them into the matrix on each
 * frame. setBitmap must run first, since it sets the fit scale, the zoom bounds from getScale and
 * the centred position; before it every touch is refused. When a gesture ends, a scale outside the
 * snap limits is animated back by a background task that feeds small steps to the UI thread.
 */
package com.ixririo.adspace.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class MyZoomImage extends View {
    /**
     * 当前的触控模式
     */
    private int currType = 1;
    /**
     * 当前的图片对象
     */
    private Bitmap resourceBm;
    /**
     * 移动的矩阵
     */
    private Matrix matrix = new Matrix();
    /**
     * 当前view的最小缩放比例
     */
    private float scale_min;
    /**
     * 当前图片的缩放比例
     */
    private float scale = 1;
    /**
     * 放大到某个比例时是正常状态
     */
    private float scale_magnify;
    /**
     * 当前view的最大缩放比例
     */
    private float scale_max;
    /**
     * 缩小到某个比例时是正常状态
     */
    private float scale_shrink;
    /**
     * 偏移的X轴比例
     */
    private float translate_x;
    /**
     * 偏移的Y轴比例
     */
    private float translate_y;
    /**
     * 当前的View宽
     */
    private float view_w = 720;
    /**
     * 当前的View高
     */
    private float view_h = 1230;
    /**
     * 当前图片的宽
     */
    private float bitmap_w;
    /**
     * 当前图片的高
     */
    private float bitmap_h;
    /**
     * 手指上次的X坐标
     */
    private float lastMoveX = -1;
    /**
     * 手指上次的Y坐标
     */
    private float lastMoveY = -1;
    /**
     * 手指当前的X点
     */
    private float currMoveX;
    /**
     * 手指当前的Y点
     */
    private float currMoveY;
    /**
     * 当前手指的距离
     */
    private float currFingerDis;
    /**
     * 上次分开手指的距离
     */
    private float lastFingerDis = -1;

    /**
     * Uses the full screen width and the screen height less 25 density-independent pixels, not the
     * laid-out size, so all fit and bound checks assume a full-screen view; at density 2 a 1280
     * pixel screen gives 1230.
     */
    public MyZoomImage(Context context) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 初始化当前View的宽度为全屏的宽度
        view_w = dm.widthPixels;
        // 初始化当前View的高度为全屏的高度
        view_h = dm.heightPixels - 25 * dm.density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes the view size from the display metrics, as the other constructor does.
     */
    public MyZoomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        view_w = dm.widthPixels;
        view_h = dm.heightPixels - 25 * dm.density;
    }

    /**
     * The matrix is rebuilt each frame with scale applied before translation, so translate_x and
     * translate_y are the screen position of the scaled image's top-left corner.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resourceBm != null) {
            matrix.reset();
            matrix.postScale(scale, scale);// 进行缩放
            matrix.postTranslate(translate_x, translate_y);// 进行平移
            canvas.drawBitmap(resourceBm, matrix, null);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while no bitmap is set lets the parent handle the touch; once a bitmap
        // is set, every event of the gesture is consumed.
        if (resourceBm != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // The second finger switches to pinch mode and keeps the parent from
                    // intercepting; a third finger drops back to mode 1, and moves with three
                    // fingers then match neither branch below.
                    if (event.getPointerCount() == 2) {
                        currType = 2;
                        getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不拦截View的触摸事件。
                    } else {
                        currType = 1;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Panning uses raw screen coordinates; the first move after a reset only
                    // records the position, because -1 marks that there is no previous sample.
                    if (event.getPointerCount() == 1 && currType == 1) {
                        currMoveX = event.getRawX();
                        currMoveY = event.getRawY();
                        if (lastMoveX != -1 || lastMoveY != -1) {
                            // When the image is wider than the view, the parent is blocked only if
                            // more than 4 pixels of image stay hidden on the side the content
                            // moves toward, so a swipe at the edge can still go to the parent;
                            // moving left with 3 pixels hidden on the right leaves interception
                            // allowed.
                            if (bitmap_w * scale > view_w) {
                                float leftDistance = 0 - translate_x;
                                float rightDistance = bitmap_w * scale - view_w + translate_x;
                                if (currMoveX - lastMoveX < 0) {
                                    if (rightDistance > 4.0f) {
                                        getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不拦截View的触摸事件。
                                    }
                                } else {
                                    if (leftDistance > 4.0f) {
                                        getParent().requestDisallowInterceptTouchEvent(true);//请求父控件不拦截View的触摸事件。
                                    }
                                }
                            }
                            doTranslate(currMoveX - lastMoveX, currMoveY - lastMoveY);
                        }
                        lastMoveX = currMoveX;
                        lastMoveY = currMoveY;
                    } else if (event.getPointerCount() == 2 && currType == 2) {
                        currFingerDis = distanceBetweenFingers(event);
                        if (lastFingerDis != -1) {
                            // Every 250 pixels of change in finger spacing is one unit of scale:
                            // fingers 50 pixels further apart add 0.2. A step that would reach or
                            // pass scale_min or scale_max is dropped, but the spacing is still
                            // recorded below.
                            float scale_temp = (currFingerDis - lastFingerDis) / 250f;
                            if (scale + scale_temp < scale_max && scale + scale_temp > scale_min) {
                                // scale is updated first because doScale reads the new value when
                                // zooming out.
                                scale += scale_temp;
                                doScale(scale_temp);
                            }
                        }
                        lastFingerDis = currFingerDis;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The event still counts the lifting finger, so this fires when two become
                    // one; the reset stops the remaining finger's next move from jumping against a
                    // stale position.
                    if (event.getPointerCount() == 2) {
                        init();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing hands interception back to the parent, resets tracking, then
                    // animates back when scale is above scale_magnify or below scale_shrink; once
                    // getScale has set them, at most one of the two can hold.
                    getParent().requestDisallowInterceptTouchEvent(false);//允许父控件拦截View的触摸事件。
                    init();
                    if (scale > scale_magnify) {
                        doScaleToNormal(0);
                    }
                    if (scale < scale_shrink) {
                        doScaleToNormal(1);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    init();
                    break;
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * 缩放
     *
     * @param scale_temp
     */
    private void doScale(float scale_temp) {
        // Zooming in moves the corner back by half the added size, keeping the same centre: a 400
        // pixel wide bitmap gaining 0.2 grows by 80 pixels and shifts 40 left.
        if (scale_temp > 0.0f) {
            translate_x -= bitmap_w * scale_temp / 2.0f;
            translate_y -= bitmap_h * scale_temp / 2.0f;
        } else {
            // Zooming out uses the already reduced scale. While the image stays wider than the
            // view it shrinks around its centre when both sides are hidden, keeps its right edge
            // fixed by shifting the full shrink when only the left is hidden, and otherwise does
            // not shift, so the left edge stays put.
            float currBitmapW = bitmap_w * scale;
            float currBitmapH = bitmap_h * scale;
            if (currBitmapW > view_w) {
                float leftDistance = 0 - translate_x;
                float rightDistance = currBitmapW - view_w + translate_x;
                if (leftDistance > 0.0f && rightDistance > 0.0f) {
                    translate_x -= bitmap_w * scale_temp / 2.0f;
                } else if (leftDistance <= 0.0f || rightDistance <= 0.0f) {
                    if (!(leftDistance <= 0.0f) && rightDistance <= 0.0f) {//右边显示白色
                        translate_x -= bitmap_w * scale_temp;
                    }
                }
            } else {
                // An image narrower than the view simply shrinks around its centre.
                translate_x -= bitmap_w * scale_temp / 2.0f;
            }
            // The vertical axis follows the same rules, with top and bottom in place of left and
            // right.
            if (currBitmapH > view_h) {
                float topDistance = 0 - translate_y;
                float bottomDistance = currBitmapH - view_h + translate_y;
                if (topDistance > 0.0f && bottomDistance > 0.0f) {
                    translate_y -= bitmap_h * scale_temp / 2.0f;
                } else if (topDistance <= 0.0f || bottomDistance <= 0.0f) {
                    if (!(topDistance <= 0.0f) && bottomDistance <= 0.0f) {//下边显示白色
                        translate_y -= bitmap_h * scale_temp;
                    }
                }
            } else {
                translate_y -= bitmap_h * scale_temp / 2.0f;
            }
        }
        invalidate();
    }

    /**
     * 平移
     */

    private void doTranslate(float sx, float sy) {
        // Nothing moves, and no redraw is requested, while the image fits inside the view on both
        // axes.
        float currBitmapW = bitmap_w * scale;
        float currBitmapH = bitmap_h * scale;
        if (currBitmapW < view_w && currBitmapH < view_h) {
            // 图片完全在View内时不平移
        } else {
            // An axis moves only when the image exceeds the view on it. A step is taken whole or
            // not at all: it is dropped if it would pull the right or bottom edge inside the view,
            // or push the left or top edge past 0, so an edge can stop short of the border by less
            // than one step.
            if (currBitmapW > view_w) {
                if (sx < 0) {
                    if (view_w - (translate_x + sx) < currBitmapW) {//向左移动
                        translate_x += sx;
                    }
                } else {
                    if (translate_x + sx < 0) {//向右
                        translate_x += sx;
                    }
                }
            }
            if (currBitmapH > view_h) {
                if (sy < 0) {
                    if (view_h - (translate_y + sy) < currBitmapH) {//向上移动
                        translate_y += sy;
                    }
                } else {
                    if (translate_y + sy < 0) {//向下
                        translate_y += sy;
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * 申请缩放任务
     *
     * @param type
     */
    private void doScaleToNormal(int type) {
        // Type 0 shrinks toward scale_magnify and type 1 grows toward scale_shrink.
        new ScaleTask().execute(type);
    }

    /**
     * 缩放任务
     */
    class ScaleTask extends AsyncTask<Integer, Float, Float> {

        /**
         * Every 10 ms a fixed step is published, -0.1 for type 0 or +0.05 for type 1, until the
         * local copy reaches the limit; the last step can overshoot, so growing from 1.0 toward
         * 1.12 publishes three steps and ends near 1.15.
         */
        @Override
        protected Float doInBackground(Integer... params) {
            float scale_temp = 0;
            // The steps are counted here: scale itself changes later, on the UI thread.
            float scale_now = scale;
            while (true) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (params[0] == 0) {
                    scale_temp = -0.1f;
                    if (scale_now > scale_magnify) {
                        scale_now += scale_temp;
                        publishProgress(scale_temp);
                    } else {
                        break;
                    }
                } else {
                    scale_temp = 0.05f;
                    if (scale_now < scale_shrink) {
                        scale_now += scale_temp;
                        publishProgress(scale_temp);
                    } else {
                        break;
                    }
                }
            }

            // The return value is only the last step size; onPostExecute does nothing further with
            // it.
            return scale_temp;
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            // Runs on the UI thread and applies each step as doScale does for a zoom-in, moving
            // the corner by half the size change without any edge checks.
            scale += values[0];
            translate_x -= values[0] * bitmap_w / 2.0f;
            translate_y -= values[0] * bitmap_h / 2.0f;
            invalidate();

        }

        @Override
        protected void onPostExecute(Float result) {
            super.onPostExecute(result);
        }

    }

    /**
     * 计算两个手指之间的距离。
     */
    private float distanceBetweenFingers(MotionEvent event) {
        // Uses pointer indices 0 and 1 in view coordinates; fingers 30 apart in x and 40 apart in
        // y give 50.
        float disX = Math.abs(event.getX(0) - event.getX(1));
        float disY = Math.abs(event.getY(0) - event.getY(1));
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setBitmap(Bitmap bitmap) {
        resourceBm = bitmap;
        // bitmap must be non-null, as its size is read at once.
        bitmap_w = resourceBm.getWidth();
        bitmap_h = resourceBm.getHeight();
        // Fits the image inside the view and centres it: a 1440 by 1230 bitmap in a 720 by 1230
        // view gets scale 0.5, showing 720 by 615 at x 0 and y 307.5.
        scale = getScale(bitmap_w, bitmap_h, view_w, view_h);
        translate_x = (view_w - bitmap_w * scale) / 2.0f;
        translate_y = (view_h - bitmap_h * scale) / 2.0f;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();

    }

    /**
     * 获取初始化缩放比例
     *
     * @param bitmapWidth 资源图的宽
     * @param bitmapHeight 资源图的高
     * @param viewWidth 承载图的宽
     * @param viewHeight 承载图的高
     * @return
     */
    private float getScale(float bitmapWidth, float bitmapHeight, float viewWidth, float viewHeight) {
        float rate=1;
        // Non-positive sizes return 1 and leave the zoom bounds as they were.
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            // 尺寸无效时使用默认比例1
        } else if (bitmapWidth < viewWidth / 4f && bitmapHeight < viewHeight / 4f) {//图片尺寸太小
            // An image under a quarter of the view on both sides stays at scale 1 with bounds 0.5
            // to 2 and both snap limits at 1, so any zoom springs back to 1 on release.
            scale_min = rate / 2f;
            scale_max = rate * 2f;
            scale_magnify = 1f;
            scale_shrink = 1f;
        } else {
            // The smaller of the two ratios wins so the whole image fits; the bounds then run from
            // half to twice that fit, and on release a scale above 1.5 times the fit shrinks to it
            // while one below the fit grows back to it.
            if (viewWidth / bitmapWidth > viewHeight / bitmapHeight) {
                rate = viewHeight / bitmapHeight;
            } else {
                rate = viewWidth / bitmapWidth;
            }
            scale_min = rate / 2f;
            scale_max = rate * 2f;
            scale_magnify = rate * 1.5f;
            scale_shrink = rate;
        }
        return rate;

    }

    /**
     * 初始化属性
     */
    private void init() {
        // -1 marks that no previous sample exists, so the next move only records; currType returns
        // to pan mode.
        lastMoveX = -1;
        lastMoveY = -1;
        lastFingerDis = -1;
        currType = 1;
    }
}
