/*
 * Contract a pull-to-refresh list screen implements so that shared loading code can reach its list
 * view, adapter and backing list. Through it, that code toggles load-more and reset, clears data,
 * hands over a ListResponse and runs after-load work. The screen also supplies its empty-state
 * layout, a text view and the text to show when no data comes back.
 */
package com.ixririo.adspace.event;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixririo.adspace.model.response.ListResponse;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.miteno.framework.widget.SimpleAdapter;

import java.util.List;

/**
 * 下拉刷新监听器
 * 
 * 
 */
public interface OnPullToRefreshListener<T> {

	public PullToRefreshListView getListView();// 返回listview

	public void loadMore(boolean isLoadMore);// 是否支持加载更多

	public void reset(boolean isReset);// 是否需要重置

	public SimpleAdapter<T> getAdapter();// 返回适配器

	public List<T> getLists();// 返回集合

	public void setLists(List<T> lists); // 设置集合

	public void clearList();// 清除集合

	public void setClear(boolean clear); // 设置清除标记

	public void onSuccess(ListResponse response);// 请求回来

	public void onAfterLoad(); // 加载后

	public TextView getTextView();// 文字

	public LinearLayout getNoDataView();// 设置获取无内容的布局

	public String noDataText();// 返回无数据时 的文字显示

}
