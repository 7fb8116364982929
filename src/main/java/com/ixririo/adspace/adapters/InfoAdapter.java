package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.Info;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

/**
 * Shows Info items in item_info rows with a thumbnail, title and creation date, and reports row
 * taps to an optional OnInfoClickListener. The framework adapter gets a Holder from getViewHolder,
 * and afterDataBind fills the views from the current data and registers the row click handler.
 */
public class InfoAdapter<T extends Info> extends SimpleAdapter<T> {
    OnInfoClickListener listener;
    public InfoAdapter(Context context,OnInfoClickListener listener) {
        super(context, R.layout.item_info);
        this.listener=listener;
    }

    @Override
    public ViewHolder<T> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<T> implements View.OnClickListener{
        @Bind(R.id.i_info_icon) ImageView icon;
        @Bind(R.id.i_info_title) TextView title;
        @Bind(R.id.i_info_date) TextView date;
        @Override
        public void afterDataBind() {
            RequestUtil.loadImage(icon,context,data.getThumb(),R.drawable.default_pic);
            title.setText(data.getTitle());
            date.setText(data.getCreated_at());
            // The handler is set on each data bind, so the row always reports the current data.
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener a tap does nothing.
            if(listener!=null)
                listener.onInfoClick(data);
        }
    }

    public interface OnInfoClickListener{
        void onInfoClick(Info info);
    }
}
