/*
 * Lists the purchase orders of a report, one title per row, and reports which order's title was
 * tapped. SimpleAdapter inflates item_data_report_purchase and gets a Holder for each row from
 * getViewHolder. The holder shows the order name in afterDataBind. On a title tap it passes the
 * order id, as text, to the listener given at construction.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.MyReportResponse;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class DataReportPurchaseAdapter extends SimpleAdapter<MyReportResponse.PurchaseOrder> {
    OnTitleClickListener listener;

    public interface OnTitleClickListener {
        void onTitleClick(String purchaseId);
    }

    public DataReportPurchaseAdapter(Context context, OnTitleClickListener listener) {
        super(context, R.layout.item_data_report_purchase);
        this.listener = listener;
    }

    @Override
    public ViewHolder<MyReportResponse.PurchaseOrder> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<MyReportResponse.PurchaseOrder> {
        @Bind(R.id.data_report_purchase_title)
        TextView mTitle;

        @Override
        public void afterDataBind() {
            mTitle.setText(data.getName());
        }

        @OnClick(R.id.data_report_purchase_title)
        public void onTitleClick() {
            // The id is turned into text by string concatenation, so an id of 42 is passed as
            // "42".
            listener.onTitleClick(data.getId() + "");
        }
    }
}
