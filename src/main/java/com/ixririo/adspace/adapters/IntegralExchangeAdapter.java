/*
 * Lists points-exchange items, showing each item's thumbnail, title, show time and point cost.
 * Taps go to an OnExchangeListener: the exchange button calls onExchange, and a tap elsewhere on
 * the row calls toDetail. Each row gets a new Holder, whose views
 * IntegralExchangeAdapter$Holder$$ViewBinder binds and afterDataBind fills.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.IntegralResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class IntegralExchangeAdapter extends SimpleAdapter<IntegralResponse.Integral> {

    public interface OnExchangeListener {
        void onExchange(IntegralResponse.Integral integral);
        void toDetail(IntegralResponse.Integral integral);
    }

    /**
     * Both click methods call it without a null check, so the constructor must receive a non-null
     * listener whenever rows can be tapped.
     */
    private OnExchangeListener listener;

    public IntegralExchangeAdapter(Context context,OnExchangeListener listener) {
        super(context, R.layout.item_integral_exchange);
        this.listener = listener;
    }

    @Override
    public ViewHolder<IntegralResponse.Integral> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<IntegralResponse.Integral> {
        @Bind(R.id.item_integral_exchange_icon) ImageView mIcon;
        @Bind(R.id.item_integral_exchange_title) TextView mTitle;
        @Bind(R.id.item_integral_exchange_score) TextView mScore;
        @Bind(R.id.item_integral_exchange_publish_time) TextView mPublishTime;

        @Override
        public void afterDataBind() {
            // Width is half of the screen width minus 40 and height is 9 times dimen, each
            // truncated to an int. A width of 1080 gives 520, and 1081 also gives 520 because
            // 520.5 is truncated.
            RequestUtil.loadImage(mIcon, context, data.getThumb(), R.drawable.default_pic, (int)((ADSpaceApplication.width - 40) / 2.0), (int)(9.0 * ADSpaceApplication.dimen));
            mTitle.setText(data.getTitle());
            mPublishTime.setText("时间：" + data.getShow_time());
            mScore.setText("积分：" + data.getPoints());
        }

        @OnClick(R.id.item_integral_exchange_exchange) public void exchange(){
            listener.onExchange(data);
        }

        @OnClick(R.id.item_integral_exchange_root) public void toDetail(){
            listener.toDetail(data);
        }
    }

}
