/*
 * Lists points-exchange records, showing the points, publish time, exchange time, state, thumbnail
 * and linked purchase name for each. SimpleAdapter inflates item_exchange_record and gets a Holder
 * from getViewHolder. afterDataBind fills the row from the record's integral entry. A tap opens
 * ProcurementActivity for the linked purchase, and a long press hands the record to the
 * OnRecordOperateListener.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnLongClick;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.model.response.ExchangeRecordResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.view.MyToast;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class ExchangeRecordAdapter extends SimpleAdapter<ExchangeRecordResponse.ExchangeRecord> {
    /**
     * This listener may be null; in that case long presses on rows are not consumed.
     */
    OnRecordOperateListener listener;

    public interface OnRecordOperateListener {
        void onDelete(ExchangeRecordResponse.ExchangeRecord record);
    }

    public ExchangeRecordAdapter(Context context, OnRecordOperateListener listener) {
        super(context, R.layout.item_exchange_record);
        this.listener = listener;
    }

    @Override
    public ViewHolder<ExchangeRecordResponse.ExchangeRecord> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<ExchangeRecordResponse.ExchangeRecord> {
        @Bind(R.id.item_exchange_record_root)
        View mRoot;
        @Bind(R.id.item_exchange_record_icon)
        ImageView mIcon;
        @Bind(R.id.item_exchange_record_title)
        TextView mName;
        @Bind(R.id.item_exchange_record_score)
        TextView mScore;
        @Bind(R.id.item_exchange_record_publish_time)
        TextView mPublish;
        @Bind(R.id.item_exchange_record_time)
        TextView mTime;
        @Bind(R.id.item_exchange_record_state)
        TextView mState;

        @Override
        public void afterDataBind() {
            // The points value sits between a prefix and a suffix, so 200 points reads as
            // 积分：200积分.
            mScore.setText("积分：" + data.getIntegral().getPoints() + "积分");
            mPublish.setText("上刊时间：" + data.getIntegral().getShow_time());
            mTime.setText("兑换时间：" + data.getCreated_at());
            // Concatenation turns show_state into text whatever its type.
            mState.setText(data.getIntegral().getShow_state() + "");
            // The thumbnail is requested at half the screen width and 6.3 times
            // ADSpaceApplication.dimen, with default_pic as the fallback. Both sizes are truncated
            // to int: a width of 1080 gives 540, and a dimen of 3.0 gives 18.
            RequestUtil.loadImage(mIcon, ExchangeRecordAdapter.this.context, data.getIntegral().getThumb(), R.drawable.default_pic,
                    (int) (ADSpaceApplication.width / 2.0), (int) (6.3 * ADSpaceApplication.dimen));
            // The tap handler and the title are set only when a purchase exists; without one the
            // title is cleared.
            if (data.getIntegral().getPurchase() != null) {
                mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The purchase is checked again at tap time because data is read when the
                        // tap happens. A reused holder keeps this listener even after it is bound
                        // to a record without a purchase, and in that case the toast is shown
                        // instead.
                        if (data.getIntegral() != null && data.getIntegral().getPurchase() != null) {
                            ProcurementActivity.start(ExchangeRecordAdapter.this.context, data.getIntegral().getPurchase().getId(), 0);
                        } else {
                            MyToast.showBottom("无采购详情");
                        }
                    }
                });
                mName.setText(data.getIntegral().getPurchase().getName());
            } else {
                mName.setText("");
            }
        }

        /**
         * Returns true only after a listener has received the record, which consumes the long
         * press. With no listener it returns false.
         */
        @OnLongClick(R.id.item_exchange_record_root)
        public boolean delete() {
            if (listener != null) {
                listener.onDelete(data);
                return true;
            }
            return false;
        }
    }
}
