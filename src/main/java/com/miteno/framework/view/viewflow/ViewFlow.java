/*
 * Keeps child views only for adapter positions firstPosition to firstPosition + size - 1. They are
 * laid out side by side one width apart, and the current one is shown by scrolling to
 * currentIndex() × width. Drags scroll within the buffer. On release, or on each flowTask tick,
 * snapTo animates the Scroller toward the buffer index stored in nextScreen. When the animation
 * ends, computeScroll moves currentPosition, slides the buffer with fill, relays out and reports
 * the switch. setSelection rebuilds the buffer at once.
 */
package com.miteno.framework.view.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Horizontal flow of adapter views, swiped one at a time or switched by a timer. Only the views
 * within sideBuffer positions of the current one exist, so the adapter may be practically endless.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * In dp per second; scaled by density at release. A fling faster than this moves one view.
     */
    private static final int SNAP_VELOCITY = 600;

    private Adapter adapter;
    /**
     * Kept in position order: index i holds adapter position firstPosition + i and is laid out at
     * x = i × width.
     */
    private final LinkedList<View> views = new LinkedList<>();
    /** Adapter position of the first buffered view. */
    private int firstPosition;
    private int currentPosition;
    /**
     * Positions kept on each side of the current one; 2 means up to five views.
     */
    private int sideBuffer = 2;
    /**
     * Milliseconds between ticks, read again each time the task reposts.
     */
    private long timeSpan = 3000;
    /**
     * Lets onAttachedToWindow restart ticks that detaching removed.
     */
    private boolean autoFlow;
    /** Buffer index being scrolled to, -1 when none. */
    private int nextScreen = -1;
    /**
     * True from a horizontal move past the slop until up or cancel. While true, onLayout does not
     * reset the scroll and computeScroll does not commit a switch.
     */
    private boolean dragging;
    private float lastX;
    private float lastY;
    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker tracker;
    private ViewSwitchListener listener;

    /**
     * Advances one view only when no drag or snap is running and a buffered view follows the
     * current one. It reposts itself in every case until removed.
     */
    private final Runnable flowTask = new Runnable() {
        @Override
        public void run() {
            if (!dragging && nextScreen < 0 && currentIndex() + 1 < views.size()) {
                snapTo(currentIndex() + 1);
            }
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    /**
     * Applies from the next setSelection or switch.
     */
    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        this.listener = listener;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        // Removing first keeps repeated calls from stacking several ticking chains.
        removeCallbacks(flowTask);
        postDelayed(flowTask, timeSpan);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            startAutoFlowTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(flowTask);
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Builds the buffer anew at position 0; with a null or empty adapter, nothing is built.
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        return views.isEmpty() ? null : views.get(currentIndex());
    }

    /**
     * Jumps to the position without animation and without reporting a switch.
     */
    @Override
    public void setSelection(int position) {
        // Stops any snap and forgets its target, so computeScroll cannot commit a stale index
        // after the jump.
        scroller.forceFinished(true);
        nextScreen = -1;
        // The old views are gathered so fill can hand them to getView as convertViews.
        List<View> recycled = new ArrayList<>(views);
        views.clear();
        removeAllViewsInLayout();
        if (adapter != null && adapter.getCount() > 0) {
            // Example: count 10, position 15 and sideBuffer 2 give current 9 and first 7. fill
            // then adds positions 7, 8 and 9.
            currentPosition = Math.max(0, Math.min(position, adapter.getCount() - 1));
            firstPosition = Math.max(0, currentPosition - sideBuffer);
            fill(recycled);
        }
        // onLayout then scrolls to the current view.
        requestLayout();
    }

    private int currentIndex() {
        // Only meaningful while the buffer is non-empty.
        return currentPosition - firstPosition;
    }

    /**
     * Brings the buffer to the positions within sideBuffer of currentPosition, reusing the views
     * that fall out of it.
     */
    private void fill(List<View> recycled) {
        // Window of positions to keep. Example: count 10 and sideBuffer 2 give 0..3 for current 1
        // and 7..9 for current 9.
        int from = Math.max(0, currentPosition - sideBuffer);
        int to = currentPosition + Math.min(sideBuffer, adapter.getCount() - 1 - currentPosition);
        // Views are dropped from both ends before any are added, so new ones can reuse the dropped
        // ones.
        while (firstPosition < from) {
            recycle(views.removeFirst(), recycled);
            firstPosition++;
        }
        while (firstPosition + views.size() - 1 > to) {
            recycle(views.removeLast(), recycled);
        }
        // Index 0 keeps the child order the same as the buffer order; the append below uses -1.
        while (firstPosition > from) {
            firstPosition--;
            views.addFirst(makeView(firstPosition, recycled, 0));
        }
        while (firstPosition + views.size() - 1 < to) {
            views.addLast(makeView(firstPosition + views.size(), recycled, -1));
        }
    }

    private void recycle(View view, List<View> recycled) {
        // The in-layout variants skip a layout request per change; callers request one afterwards.
        removeViewInLayout(view);
        recycled.add(view);
    }

    private View makeView(int position, List<View> recycled, int index) {
        // Hands over the first spare view, if any, as convertView.
        View child = adapter.getView(position, recycled.isEmpty() ? null : recycled.remove(0), this);
        LayoutParams params = child.getLayoutParams();
        // Children without params fill the width and wrap their height; onMeasure reads that
        // height.
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addViewInLayout(child, index, params, true);
        return child;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec's width whatever its mode and forces every child to it. Its own height is
        // the tallest child, resolved against the spec.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (View child : views) {
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < views.size(); i++) {
            View child = views.get(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // The scroll is reset only when idle. Example: buffer 0..4 with current 2 snaps to index
        // 3. Current becomes 3, fill drops position 0, and first becomes 1. The scroll moves from
        // 3 to 2 widths, and the same view stays on screen.
        if (scroller.isFinished() && !dragging) {
            scrollTo(currentIndex() * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The velocity tracker is fed here too, so its velocity includes moves made before the
        // drag was taken from a child.
        track(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once dragging, the rest of the gesture is taken from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (views.isEmpty()) {
            return false;
        }
        track(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                if (dragging) {
                    // Stays between the first and last buffered views. Moving the finger left
                    // raises the scroll and shows later views.
                    int max = (views.size() - 1) * getWidth();
                    scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - ev.getX()))), 0);
                    lastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    tracker.computeCurrentVelocity(1000);
                    float velocity = tracker.getXVelocity();
                    float minVelocity = SNAP_VELOCITY * getResources().getDisplayMetrics().density;
                    int index = currentIndex();
                    // Positive velocity means the finger moved right, giving the previous view. At
                    // density 2 the threshold is 1200 px/s.
                    if (velocity > minVelocity && index > 0 && getScrollX() < index * getWidth()) {
                        snapTo(index - 1);
                    } else if (velocity < -minVelocity && index < views.size() - 1 && getScrollX() > index * getWidth()) {
                        snapTo(index + 1);
                    } else {
                        // Otherwise it snaps to the nearest view. Example: width 1000 and scroll
                        // 2600 give 3100 / 1000 = 3. max(1, …) avoids dividing by a zero width.
                        snapTo(Math.min(views.size() - 1, (getScrollX() + getWidth() / 2) / Math.max(1, getWidth())));
                    }
                }
                // Each gesture's tracker is released here; track obtains a new one on the next
                // event.
                tracker.recycle();
                tracker = null;
                break;
        }
        return true;
    }

    private void track(MotionEvent ev) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(ev);
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - lastX);
        // Only a mostly horizontal move past the slop starts a drag, leaving vertical gestures to
        // the parent. The parent is then barred from intercepting, and any snap is stopped.
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - lastY)) {
            dragging = true;
            // Restarting from here keeps the view from jumping by the slop distance.
            lastX = ev.getX();
            scroller.forceFinished(true);
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void snapTo(int index) {
        nextScreen = index;
        // Animates 500 ms from the current scroll; invalidate drives computeScroll.
        int dx = index * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (nextScreen >= 0 && !dragging) {
            int previous = currentPosition;
            currentPosition = firstPosition + nextScreen;
            nextScreen = -1;
            fill(new ArrayList<View>());
            requestLayout();
            if (currentPosition != previous && listener != null) {
                listener.onSwitched(views.get(currentIndex()), currentPosition);
            }
        }
    }

    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }
}
