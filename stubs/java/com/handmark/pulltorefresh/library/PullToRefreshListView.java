// Stand-in for the pull-to-refresh library's PullToRefreshListView: a ListView that can also load
// more on its own on reaching the bottom, until onAllDataLoaded(); reset() allows it again.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    boolean mAutoLoadOnBottom;
    boolean mAllDataLoaded;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView.setOnScrollListener(this);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setAutoLoadOnBottom(boolean autoLoad) {
        mAutoLoadOnBottom = autoLoad;
    }

    public void onAllDataLoaded() {
        mAllDataLoaded = true;
    }

    public void reset() {
        mAllDataLoaded = false;
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = mRefreshableView;
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = mRefreshableView;
        int count = list.getChildCount();
        return !mAllDataLoaded && count > 0 && list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mAutoLoadOnBottom && !mAllDataLoaded && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount)
            refresh(false);
    }
}
