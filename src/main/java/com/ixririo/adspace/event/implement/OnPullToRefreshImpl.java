/*
 * Loads a pull-to-refresh list one page at a time, where each server response carries the address
 * of the next page. Subclasses supply the adapter, the list view and the loadMore request, and
 * pass each page's response to onSuccess. onSuccess replaces or appends the items, stores the
 * next-page address, marks the list finished when no address comes back, and switches between the
 * list and an empty-state view. Pulling down clears the address and reloads from the start, while
 * pulling up appends only while an address remains. onAfterLoad must run once the list view
 * exists, because it binds the adapter and the listeners.
 */
package com.ixririo.adspace.event.implement;

import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.adspace.event.OnPullToRefreshListener;
import com.ixririo.adspace.model.response.ListResponse;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public abstract class OnPullToRefreshImpl<T> implements OnPullToRefreshListener, PullToRefreshBase.OnRefreshListener2<ListView>, AbsListView.RecyclerListener {

    /**
     * Filled once by getAdapter in the constructor and given the same lists instance after every
     * page.
     */
    SimpleAdapter<T> mAdapter;
    PullToRefreshListView mList;

    /**
     * When true, the next onSuccess empties the accumulated items before adding the new page, so
     * the page replaces the list instead of extending it.
     */
    boolean isClear;

    /**
     * Null means the next load starts from the first page, or, after a response, that no further
     * page exists.
     */
    String nextPageUrl;

    boolean autoLoadOnBottom;

    List<T> lists;

    /**
     * When true, an empty result hides the list and shows the no-data view; when false, an empty
     * list stays visible.
     */
    boolean isGone;

    /**
     * getAdapter and loadMore run inside this constructor, so subclass overrides execute before
     * the subclass's own field initialisers and constructor body.
     */
    public OnPullToRefreshImpl() {
        nextPageUrl = null;
        autoLoadOnBottom = true;
        isClear = true;
        isGone = true;
        lists = new ArrayList<>();
        mAdapter = getAdapter();
        loadMore(false);
    }

    /**
     * Same setup as the no-argument constructor, but the first request is sent only when load is
     * true.
     */
    public OnPullToRefreshImpl(boolean load) {
        nextPageUrl = null;
        autoLoadOnBottom = true;
        isClear = true;
        isGone = true;
        lists = new ArrayList<>();
        mAdapter = getAdapter();
        if (load)
            loadMore(false);
    }

    /**
     * Adds control over isGone; the final assignment to isGone is the value that takes effect.
     */
    public OnPullToRefreshImpl(boolean load, boolean isGone) {
        nextPageUrl = null;
        autoLoadOnBottom = true;
        isClear = true;
        this.isGone = true;
        lists = new ArrayList<>();
        mAdapter = getAdapter();
        this.isGone = isGone;
        if (load)
            loadMore(false);
    }

    /**
     * Only operate == false resets to first-page state; true leaves the clear flag and the
     * next-page address unchanged.
     */
    public void reset(boolean operate) {
        if (!operate) {
            isClear = true;
            nextPageUrl = null;
        }
    }

    /**
     * Sets mList, which clearList, onDataNull and the pull handlers use, so getListView must
     * return a live view by this point.
     */
    @Override
    public void onAfterLoad() {
        mList = getListView();
        mList.setAutoLoadOnBottom(autoLoadOnBottom);
        mList.setPullToRefreshOverScrollEnabled(false);
        mList.setAdapter(mAdapter);
        mList.setOnRefreshListener(this);
        mList.getRefreshableView().setRecyclerListener(this);
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        System.gc();
    }

    /**
     * mList.reset runs only once onAfterLoad or onSuccess has assigned mList.
     */
    public void clearList() {
        lists.clear();
        nextPageUrl = null;
        if (mList != null)
            mList.reset();
    }

    // A list whose layout has no empty view keeps these defaults.
    public TextView getTextView() {
        return null;
    }

    public LinearLayout getNoDataView() {
        return null;
    }

    public String noDataText() {
        return null;
    }

    /**
     * When getNoDataView returns non-null, getTextView is also used, so a subclass must override
     * both together.
     */
    public void onDataNull() {
        mList.setVisibility(View.GONE);
        if (getNoDataView() == null) return;
        getTextView().setText(noDataText());
        getNoDataView().setVisibility(View.VISIBLE);
    }

    public void onDataNotNull() {
        mList.setVisibility(View.VISIBLE);
        if (getNoDataView() != null)
            getNoDataView().setVisibility(View.GONE);
    }

    /**
     * Example: isClear is false, 20 items are held, and a page of 10 arrives with no next address,
     * giving 30 items, onAllDataLoaded, and a visible list. Items are appended without any
     * duplicate check.
     */
    @Override
    public void onSuccess(ListResponse response) {
        if (isClear) {
            LogUtil.i("=====clearList");
            clearList();
        }
        // A null or empty page adds nothing, but the next-page address below is still taken from
        // it.
        if (response.getData().getData() != null && response.getData().getData().size() > 0)
            lists.addAll(response.getData().getData());
        if (mList == null)
            mList = getListView();
        nextPageUrl = response.getData().getNext_page_url();
        if (nextPageUrl == null && mList != null) {
            LogUtil.i("request url is null =====" + " all data loaded");
            mList.onAllDataLoaded();
        }
        if (lists.size() == 0 && isGone) {
            onDataNull();
        } else {
            onDataNotNull();
        }
        LogUtil.i("request url is +" + (nextPageUrl == null ? " null null" : nextPageUrl));
        // Rebinds the same lists object, so the adapter always sees the running total.
        mAdapter.setList(lists);
        mList.onRefreshComplete();
    }

    @Override
    public void setClear(boolean clear) {
        isClear = clear;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    @Override
    public List<T> getLists() {
        return lists;
    }

    /**
     * Shows the given list directly; the accumulated lists and the next-page address stay as they
     * were.
     */
    @Override
    public void setLists(List list) {
        if (list.size() == 0 && isGone) {
            onDataNull();
        } else {
            onDataNotNull();
        }
        mAdapter.setList(list);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Clearing the address makes loadMore fetch the first page, and isClear makes onSuccess
        // replace the old items.
        nextPageUrl = null;
        isClear = true;
        loadMore(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With no address left, the refresh finishes at once and no request is sent.
        if (getNextPageUrl() == null && mList != null) {
            mList.onAllDataLoaded();
            mList.onRefreshComplete();
        } else {
            // isClear false makes onSuccess append this page to the items already held.
            isClear = false;
            loadMore(true);
        }
    }
}
