/*
 * Lists Info items as rows with a thumbnail, title, creation date and a buy button that appears
 * only for consultation items. getViewHolder gives each row a Holder. On every data bind, the
 * Holder refreshes its views and registers itself as the click listener for both the row and the
 * button. onClick then routes by view id to the listener's onInfoClick or onBuyConsult.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.ConsultationResponse;
import com.ixririo.adspace.model.response.Info;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class ConsultNewAdapter<T extends Info> extends SimpleAdapter<T> {

    public ConsultNewAdapter(Context context, OnInfoClickListener listener) {
        super(context, R.layout.item_consult_new);
        this.listener = listener;
    }

    /**
     * May be null. Each callback checks it first, so clicks do nothing when no listener was given.
     */
    OnInfoClickListener listener;

    public interface OnInfoClickListener {
        void onInfoClick(Info info);

        void onBuyConsult(Info info, int pos);
    }

    @Override
    public ViewHolder<T> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<T> implements View.OnClickListener {
        @Bind(R.id.i_info_root)
        View root;
        @Bind(R.id.i_info_icon)
        ImageView icon;
        @Bind(R.id.i_info_title)
        TextView title;
        @Bind(R.id.i_info_date)
        TextView date;
        @Bind(R.id.i_info_buy)
        Button buy;

        @Override
        public void afterDataBind() {
            // The thumbnail is requested at 11 by 6 dimen units.
            RequestUtil.loadImage(icon, context, data.getThumb(), R.drawable.default_pic, 11 * ADSpaceApplication.dimen, 6 * ADSpaceApplication.dimen);
            title.setText(data.getTitle());
            date.setText(data.getCreated_at());
            root.setOnClickListener(this);
            //仅咨询数据显示购买按钮
            buy.setOnClickListener(this);
            // Visibility is set in both branches because reused row views can hold items of either
            // kind.
            if(data instanceof ConsultationResponse.Consultation){
                buy.setVisibility(View.VISIBLE);
            }else {
                buy.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Both the row and the button send their clicks here, so the view id is what tells
            // them apart. Any other id is ignored.
            switch (v.getId()) {
                case R.id.i_info_root:
                    if (listener != null)
                        listener.onInfoClick(data);
                    break;
                case R.id.i_info_buy:
                    if (listener != null)
                        listener.onBuyConsult(data, position);
                    break;
                default:
                    break;
            }
        }
    }
}
