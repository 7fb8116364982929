/*
 * Fills rows of item_supply_demand_list with supply/demand records. It works like SupplyAdapter
 * but adds no text prefix to the owner, has no state text, and shows a mark for personally
 * verified owners. The flag from the constructor decides whether the message count appears
 * (positive) and whether each record is attributed to the signed-in user (negative). Taps on a row
 * hand its record to this class's own OnItemClickListener.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class SupplyDemandAdapter extends SimpleAdapter<SupplyDemandResponse.SupplyDemand> {
    int flag;
    OnItemClickListener listener;

    public SupplyDemandAdapter(Context context, int flag, OnItemClickListener listener) {
        super(context, R.layout.item_supply_demand_list);
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public ViewHolder<SupplyDemandResponse.SupplyDemand> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<SupplyDemandResponse.SupplyDemand> {

        @Bind(R.id.i_supply_demand_icon)
        ImageView icon;
        @Bind(R.id.i_supply_demand_title)
        TextView title;
        @Bind(R.id.i_supply_demand_date)
        TextView date;
        @Bind(R.id.i_supply_demand_contact)
        TextView contact;
        @Bind(R.id.i_supply_demand_message)
        TextView message;
        @Bind(R.id.i_supply_demand_v)
        ImageView mVLabel;
        @Bind(R.id.i_supply_demand_container)
        LinearLayout mContainer;


        @Override
        public void afterDataBind() {
            icon.setVisibility(data.getCclass() == 2 ? View.GONE : View.VISIBLE);
            // Unlike SupplyAdapter, a zero or negative flag hides the message count here.
            message.setVisibility(flag > 0 ? View.VISIBLE : View.GONE);
            // The image size scales with dimen alone: dimen 20 gives 220 by 120.
            RequestUtil.loadImage(icon, context, data.getPhoto(), R.drawable.default_pic, ADSpaceApplication.dimen * 11, ADSpaceApplication.dimen * 6);
            title.setText(data.getTitle());
            // Uses created_at, not updated_at, keeping the text before its first space; a value
            // with no space makes substring(0, -1) throw.
            date.setText(data.getCreated_at().substring(0, data.getCreated_at().indexOf(" ")));
            // Overwrites the record's users with the signed-in user, which changes the model held
            // in the list.
            if (flag < 0) {
                if (ADSpaceApplication.getInstance().getUserResponse() != null) {
                    data.setUsers(ADSpaceApplication.getInstance().getUserResponse().getData());
                }
            }
            if (data.getUsers() != null) {
                contact.setVisibility(View.VISIBLE);
                // mVLabel is shown only for a personally verified owner; company verification
                // takes precedence and hides it.
                if (data.getUsers().getAuth_company() == 1) {
                    mVLabel.setVisibility(View.GONE);
                    if (data.getUsers().getAuth_company_rel() == null) {
                        contact.setText(data.getUsers().getCompany());
                    } else {
                        contact.setText(data.getUsers().getAuth_company_rel().getCompany_full_name());
                    }
                } else if (data.getUsers().getAuth_personl() == 1) {
                    if (data.getUsers().getAuth_personl_rel() == null) {
                        contact.setText(data.getUsers().getName());
                    } else {
                        contact.setText(data.getUsers().getAuth_personl_rel().getReal_name());
                    }
                    mVLabel.setVisibility(View.VISIBLE);
                } else {
                    mVLabel.setVisibility(View.GONE);
                    contact.setText(data.getUsers().getName());
                }
            } else {
                // Both views are hidden together so a recycled row shows no owner or mark left
                // over from its previous record.
                mVLabel.setVisibility(View.GONE);
                contact.setVisibility(View.GONE);
            }
            if (flag < 0 && data.getUsers() != null)
                if ("".equals(contact.getText()))
                    contact.setText(data.getUsers().getName());
            message.setText(data.getMsg_total() + "");
            // Reads the holder's data at tap time, so the reported record matches the row as it is
            // currently bound.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(data);
                }
            });
        }
    }

    /**
     * This is separate from com.ixririo.adspace.event.OnItemClickListener, which SupplyAdapter
     * uses, so callers of the two adapters implement different types.
     */
    public interface OnItemClickListener {
        void onItemClick(SupplyDemandResponse.SupplyDemand model);
    }
}
