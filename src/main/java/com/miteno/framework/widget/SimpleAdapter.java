/*
 * BaseAdapter for a list of T whose rows are inflated from one layout and bound by a ViewHolder
 * the subclass creates. getView makes a holder for each new row and stores it as the row's tag.
 * When a row is reused, it takes the holder back from the tag and gives it the position and then
 * the item. Positions serve as ids.
 */
package com.miteno.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter over a list whose rows are inflated from one layout and filled by a ViewHolder.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {

    protected Context context;

    private int layoutRes;

    private List<T> list = new ArrayList<>();

    public SimpleAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * Called once per inflated row, so each call must return a new holder.
     */
    public abstract ViewHolder<T> getViewHolder();

    /**
     * Keeps the list by reference; null counts as empty.
     */
    public void setList(List<T> list) {
        // Null becomes an empty list; notifying refreshes any attached list.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setList(T[] array) {
        // Arrays.asList keeps the array as the fixed-size backing store.
        setList(array == null ? null : Arrays.asList(array));
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they change when items move.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder<T> holder;
        if (convertView == null) {
            // The parent supplies layout params, but the row stays unattached, as an adapter must
            // return it.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
            holder = getViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            // Reuse relies on the row coming from this adapter with its holder tag.
            holder = (ViewHolder<T>) convertView.getTag();
        }
        // The holder learns the position before bindData runs.
        holder.onPositionChange(position);
        holder.bindData(getItem(position));
        return convertView;
    }
}
