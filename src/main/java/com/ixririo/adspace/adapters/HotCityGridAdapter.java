/*
 * Shows hot city names in a grid, one text cell per city, and reports which city was tapped.
 * SimpleAdapter inflates item_hot_city and gets a Holder per cell. Each holder sets its city name
 * and registers itself as the cell's click listener. onClick then forwards the currently bound
 * name to the listener given at construction.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class HotCityGridAdapter extends SimpleAdapter<String> {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(String city);
    }

    public HotCityGridAdapter(Context context, OnItemClickListener listener) {
        super(context, R.layout.item_hot_city);
        this.listener = listener;
    }

    @Override
    public ViewHolder<String> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<String> implements View.OnClickListener {
        @Bind(R.id.item_hot_city)
        TextView cityName;

        @Override
        public void afterDataBind() {
            cityName.setText(data);
            // Registering the holder again on each bind is harmless because the holder is the
            // listener. onClick reads data at tap time, so a reused cell reports the city it now
            // shows.
            cityName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(data);
        }
    }
}
