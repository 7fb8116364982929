/*
 * Lists freeway names as single text rows with alternating background colours. SimpleAdapter
 * inflates item_express_way_text, and each Holder sets the name and the colour for its position.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.FreewayResponse;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

public class ExpressWayAdapter extends SimpleAdapter<FreewayResponse.Freeway> {

    public ExpressWayAdapter(Context context) {
        super(context, R.layout.item_express_way_text);
    }

    @Override
    public ViewHolder<FreewayResponse.Freeway> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<FreewayResponse.Freeway> {
        @Bind(R.id.i_express_way_tv)
        TextView mTv;

        @Override
        public void afterDataBind() {
            // Even positions (0, 2, 4) get express_way_back and odd ones get white. The colour is
            // set on every bind, so a reused row takes the colour of its new position.
            mTv.setBackgroundResource(position % 2 == 0 ? R.color.express_way_back : R.color.white);
            mTv.setText(data.getName());
        }
    }
}
