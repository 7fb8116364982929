/*
 * Lists the user's report orders: SimpleAdapter inflates item_my_report for each row and calls
 * getViewHolder for a Holder, whose afterDataBind fills the views from the bound MyReport. The
 * operation button and a long press forward the row's order to the OnReportOperateListener, while
 * a tap on the row opens ProcurementActivity for the order's first purchase.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.model.response.MyReportResponse;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class MyReportListAdapter extends SimpleAdapter<MyReportResponse.MyReport> {

    OnReportOperateListener listener;

    public MyReportListAdapter(Context context, OnReportOperateListener listener) {
        super(context, R.layout.item_my_report);
        this.listener = listener;
    }

    @Override
    public ViewHolder<MyReportResponse.MyReport> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<MyReportResponse.MyReport> {

        @Bind(R.id.item_my_report_order_no)
        TextView mOrderNo;
        @Bind(R.id.item_my_report_name)
        TextView mTitle;
        @Bind(R.id.item_my_report_price)
        TextView mPrice;
        @Bind(R.id.item_my_report_paid_time)
        TextView mPayTime;
        @Bind(R.id.item_my_report_operation)
        TextView mOperation;

        @Override
        public void afterDataBind() {
            // Prefixes the order number with an "order number:" label; the pay-time line below
            // does the same with a "purchase time:" label.
            mOrderNo.setText("订单编号:" + data.getOrder_no());
            // The title is set only when the order has exactly one purchase. Otherwise mTitle is
            // cleared.
            if (data.getPurchase() != null && data.getPurchase().size() == 1){
                mTitle.setText(data.getPurchase().get(0).getName());
            } else {
                mTitle.setText("");
            }
            mPrice.setText(data.getShow_amount());
            mPayTime.setText("购买时间:" + data.getCreated_at());
            // Status "open" labels the button as pay; any other status, including null, labels it
            // as download PPT.
            mOperation.setText("open".equals(data.getStatus()) ? "支付" : "下载PPT");
            // Set again on each bind; the listener reads the holder's data field when tapped, so
            // it reports the order currently bound to this reused row.
            mOperation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReportOperate(data);
                }
            });
        }

        @OnClick(R.id.item_my_report_root)
        public void onTitleClick(){
            // Rows without purchases ignore the tap.
            if (data.getPurchase() == null || data.getPurchase().isEmpty()) return;
            MyReportResponse.PurchaseOrder purchaseOrder = data.getPurchase().get(0);
            ProcurementActivity.start(MyReportListAdapter.this.context, purchaseOrder.getId(), 0);
        }

        @OnLongClick(R.id.item_my_report_root)
        public boolean onLongClick(){
            listener.deleteReport(data);
            // Returning true consumes the long press so no ordinary click follows.
            return true;
        }
    }

    public interface OnReportOperateListener{
        void onReportOperate(MyReportResponse.MyReport myReport);
        void deleteReport(MyReportResponse.MyReport myReport);
    }
}
