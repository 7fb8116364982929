/*
 * Fills rows of item_supply_list with supply/demand records, using one Holder per row whose view
 * fields are filled by its ViewBinder before afterDataBind runs for each record. An int flag,
 * fixed in the constructor, changes how rows look: a positive flag hides the state text, and a
 * negative flag attributes every record to the signed-in user. Taps on a row's container pass its
 * record to the OnItemClickListener.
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
import com.ixririo.adspace.event.OnItemClickListener;
import com.ixririo.adspace.model.response.SupplyDemandResponse;
import com.ixririo.adspace.utils.RequestUtil;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class SupplyAdapter extends SimpleAdapter<SupplyDemandResponse.SupplyDemand> {
    /**
     * The sign selects the mode: above zero hides mState, below zero substitutes the current user
     * as the record's owner, and zero does neither.
     */
    int flag;
    OnItemClickListener listener;


    public SupplyAdapter(Context context, int flag, OnItemClickListener listener) {
        super(context, R.layout.item_supply_list);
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
        @Bind(R.id.i_supply_demand_container)
        LinearLayout mContainer;
        @Bind(R.id.i_supply_demand_state)
        TextView mState;

        @Override
        public void afterDataBind() {
            // Records whose cclass is 2 show no picture.
            icon.setVisibility(data.getCclass() == 2 ? View.GONE : View.VISIBLE);
            mState.setVisibility(flag > 0 ? View.GONE : View.VISIBLE);
            // Target size for the image: with width 1080 and dimen 20 this is (1080 - 40) / 2.0 =
            // 520 wide by 9.0 * 20 = 180 high.
            RequestUtil.loadImage(icon, context, data.getPhoto(), R.drawable.default_pic, (int) ((ADSpaceApplication.width - 40) / 2.0), (int) (9.0 * ADSpaceApplication.dimen));
            title.setText(data.getTitle());
            mState.setText(data.getState() == null ? "" : data.getState());
            // Keeps only the part of updated_at before its first space. The value must contain a
            // space, because indexOf would return -1 and substring(0, -1) throws.
            date.setText("更新时间：" + data.getUpdated_at().substring(0, data.getUpdated_at().indexOf(" ")));
            // Writes the user onto the record itself, so the record stays changed in the adapter's
            // list after this row is recycled.
            if (flag < 0) {
                if (ADSpaceApplication.getInstance().getUserResponse() != null) {
                    data.setUsers(ADSpaceApplication.getInstance().getUserResponse().getData());
                }
            }
            if (data.getUsers() != null) {
                contact.setVisibility(View.VISIBLE);
                // Company verification wins over personal verification. Each branch prefers the
                // verified full or real name and falls back to the plain company or user name.
                if (data.getUsers().getAuth_company() == 1) {
                    if (data.getUsers().getAuth_company_rel() == null) {
                        contact.setText("来源：" + data.getUsers().getCompany());
                    } else {
                        contact.setText("来源：" + data.getUsers().getAuth_company_rel().getCompany_full_name());
                    }
                } else if (data.getUsers().getAuth_personl() == 1) {
                    if (data.getUsers().getAuth_personl_rel() == null) {
                        contact.setText("来源：" + data.getUsers().getName());
                    } else {
                        contact.setText("来源：" + data.getUsers().getAuth_personl_rel().getReal_name());
                    }
                } else {
                    contact.setText("来源：" + data.getUsers().getName());
                }
            } else {
                contact.setVisibility(View.GONE);
            }
            if (flag < 0 && data.getUsers() != null)
                if ("".equals(contact.getText()))
                    contact.setText("来源：" + data.getUsers().getName());
            // Appending an empty string selects the CharSequence overload; passing the int
            // directly would be read as a string resource id.
            message.setText(data.getMsg_total() + "");
            // The listener reads the holder's data field at tap time, so it reports the record
            // currently shown in the row.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(data);
                }
            });
        }
    }
}
