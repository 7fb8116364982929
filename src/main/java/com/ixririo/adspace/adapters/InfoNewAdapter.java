/*
 * Shows a list of Info items, each row with a thumbnail, a title and a subtitle, and forwards row
 * taps to an OnInfoClickListener. Every row gets its own Holder, which fills the views in
 * afterDataBind and registers itself as the click handler for the row root.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.Info;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class InfoNewAdapter<T extends Info> extends SimpleAdapter<T> {
    OnInfoClickListener listener;
    public InfoNewAdapter(Context context, OnInfoClickListener listener) {
        super(context, R.layout.item_info_new);
        this.listener = listener;
    }

    @Override
    public ViewHolder<T> getViewHolder() {
        return new Holder();
    }

    /**
     * Callback shared with IndexInfoAdapter, which calls only onInfoClick.
     */
    public interface OnInfoClickListener{
        void onInfoClick(Info info);
        void onBuyConsult(Info info,int type);
    }

    class Holder extends ViewHolder<T> implements View.OnClickListener {

        @Bind(R.id.i_info_root) View root;
        @Bind(R.id.i_info_icon) ImageView icon;
        @Bind(R.id.i_info_title) TextView title;
        @Bind(R.id.i_info_sub) TextView content;

        @Override
        public void afterDataBind() {
            // The thumbnail is requested at the screen width minus 20 by 13 times
            // ADSpaceApplication.dimen; a width of 720 and a dimen of 10 give 700 by 130.
            RequestUtil.loadImage(icon, context, data.getThumb(), R.drawable.default_pic, ADSpaceApplication.width - 20, ADSpaceApplication.dimen * 13);
            title.setText(data.getTitle());
            content.setText(data.getSubtitle());
            root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Chooses the callback by the id of the tapped view; a null listener turns the tap
            // into a no-op.
            switch (v.getId()){
                case R.id.i_info_root :
                    if(listener != null){
                        listener.onInfoClick(data);
                    }
                    break;
                case R.id.i_info_buy :
                    if(listener != null){
                        listener.onBuyConsult(data, position);
                    }
                    break;
            }
        }
    }
}
