/*
 * Shows supply/demand entries as rows with title, price, contact, contact phone, message count and
 * state. SimpleAdapter inflates item_demand_list and asks getViewHolder for a Holder per row, and
 * the holder fills the row in afterDataBind. The flag given at construction decides whether the
 * state label appears. Taps on a row's container hand the bound entry to the OnItemClickListener.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.event.OnItemClickListener;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class DemandAdapter extends SimpleAdapter<SupplyDemandResponse.SupplyDemand> {
    /**
     * Any positive value hides the state label on every row, and zero or a negative value shows
     * it. For example, flag 1 hides the label and flag 0 shows it.
     */
    int flag;
    OnItemClickListener listener;

    public DemandAdapter(Context context, int flag, OnItemClickListener listener) {
        super(context, R.layout.item_demand_list);
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public ViewHolder<SupplyDemandResponse.SupplyDemand> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<SupplyDemandResponse.SupplyDemand> {
        @Bind(R.id.i_supply_demand_title)
        TextView title;
        @Bind(R.id.i_supply_demand_price)
        TextView price;
        @Bind(R.id.i_supply_demand_contact_phone)
        TextView contactPhone;
        @Bind(R.id.i_supply_demand_contact)
        TextView contact;
        @Bind(R.id.i_supply_demand_message)
        TextView message;
        @Bind(R.id.i_supply_demand_container)
        RelativeLayout mContainer;
        @Bind(R.id.i_supply_demand_state)
        TextView mState;

        @Override
        public void afterDataBind() {
            mState.setVisibility(flag > 0 ? View.GONE : View.VISIBLE);
            // A null state is shown as empty text.
            mState.setText(data.getState() == null ? "" : data.getState());
            title.setText(data.getTitle());
            // Each value is appended to a fixed label by string concatenation, so a price of 500
            // shows as the price label followed by 500.
            price.setText("价格：" + data.getPrice());
            contact.setText("联系人：" + data.getContact());
            contactPhone.setText("联系方式：" + data.getContact_phone());
            // The message total appears as a bare number with no label.
            message.setText("" + data.getMsg_total());
            // A new listener replaces the old one on each bind. Because it reads data only when
            // tapped, a reused row reports the entry it currently shows.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(data);
                }
            });
        }
    }
}
