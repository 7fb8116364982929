/*
 * Lists VIP plans in item_commodity rows and lets the user pick one. Tapping a row stores its plan
 * as the adapter-wide selection. It then rebinds all rows so only the plan equal to that selection
 * is drawn highlighted, and finally tells the listener. getSelection returns the picked plan.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.VipSettingResponse;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class VipSettingAdapter extends SimpleAdapter<VipSettingResponse.VipSetting> {

    /**
     * A single choice shared by all holders; it is null until the first tap, so at first no row is
     * highlighted.
     */
    private VipSettingResponse.VipSetting selection;

    private OnItemClickListener listener;

    public VipSettingAdapter(Context context, OnItemClickListener listener) {
        super(context, R.layout.item_commodity);
        this.listener = listener;
    }

    @Override
    public ViewHolder getViewHolder() {
        return new Holder();
    }

    public VipSettingResponse.VipSetting getSelection() {
        return selection;
    }

    class Holder extends ViewHolder<VipSettingResponse.VipSetting> implements View.OnClickListener {

        @Bind(R.id.item_commodity_time)
        TextView mTime;
        @Bind(R.id.item_commodity_content)
        View content;
        @Bind(R.id.item_commodity_discount)
        TextView discount;
        @Bind(R.id.item_commodity_real_month)
        TextView realMonth;
        @Bind(R.id.item_commodity_real_price)
        TextView realPrice;
        @Bind(R.id.item_commodity_price_label)
        ImageView priceLabel;

        /**
         * The click listener is attached here instead of in afterDataBind; onClick reads data when
         * tapped, so it still sees the record currently bound.
         */
        @Override
        protected void afterViewBind() {
            content.setOnClickListener(this);
        }

        @Override
        public void afterDataBind() {
            discount.setText(data.getShow_discount());
            realPrice.setText(data.getPrice() + "元");
            // Keeps the part of show_price after the first slash, so "30/month" becomes "/month".
            // A value without a slash throws ArrayIndexOutOfBoundsException.
            realMonth.setText("/" + data.getShow_price().split("/")[1]);
            // Comparing with the shared selection through equals decides the style. Both branches
            // set every view, so a recycled row never keeps the other style.
            if (data.equals(selection)) {
                mTime.setTextColor(context.getResources().getColor(R.color.white));
                content.setBackgroundResource(R.drawable.btn_selector);
                discount.setTextColor(context.getResources().getColor(R.color.white));
                realPrice.setTextColor(context.getResources().getColor(R.color.white));
                realMonth.setTextColor(context.getResources().getColor(R.color.white));
                priceLabel.setImageResource(R.drawable.icon_buy_member_selected);
            } else {
                mTime.setTextColor(context.getResources().getColor(R.color.black));
                content.setBackgroundResource(R.drawable.drawable_stroke_grey_df);
                discount.setTextColor(context.getResources().getColor(R.color.black));
                realPrice.setTextColor(context.getResources().getColor(R.color.price_label));
                realMonth.setTextColor(context.getResources().getColor(R.color.black));
                priceLabel.setImageResource(R.drawable.icon_buy_member_cash);
            }
        }

        /**
         * notifyDataSetChanged comes before the callback, so rows redraw with the new highlight,
         * and the listener also receives the holder's current position.
         */
        @Override
        public void onClick(View v) {
            selection = data;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(selection, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(VipSettingResponse.VipSetting setting, int position);
    }

}
