// Stand-in for the pull-to-refresh library's PullToRefreshBase: a vertical layout around a
// refreshable view; a pull down at the top or up at the bottom shows a spinner and calls the
// listener, until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public static interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    final T mRefreshableView;
    final ProgressBar mHeader, mFooter;
    final int mPullDistance;
    OnRefreshListener2<T> mListener;
    boolean mRefreshing;
    float mDownY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        mHeader = spinner(context);
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mFooter = spinner(context);
    }

    private ProgressBar spinner(Context context) {
        ProgressBar bar = new ProgressBar(context);
        bar.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addView(bar, lp);
        return bar;
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        // This sets the view's own edge over-scroll mode; the library's setting instead toggles
        // its pull-on-over-scroll behaviour, leaving that mode alone.
        mRefreshableView.setOverScrollMode(enabled ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    void refresh(boolean down) {
        if (mRefreshing || mListener == null)
            return;
        mRefreshing = true;
        (down ? mHeader : mFooter).setVisibility(VISIBLE);
        if (down)
            mListener.onPullDownToRefresh(this);
        else
            mListener.onPullUpToRefresh(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
            float dy = ev.getY() - mDownY;
            return dy > mPullDistance && isReadyForPullDown() || -dy > mPullDistance && isReadyForPullUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (dy > mPullDistance && isReadyForPullDown())
                refresh(true);
            else if (-dy > mPullDistance && isReadyForPullUp())
                refresh(false);
        }
        return true;
    }
}
