/*
 * Lists one row per year, with a button for each month the row's YearMonitor holds. afterDataBind
 * rebuilds the buttons on every bind and colours them from the adapter-wide selection set, so a
 * recycled row shows the right state. A click toggles the month in that set, recolours the button
 * and reports the row position and month to the listener.
 */
package com.ixririo.adspace.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.model.response.YearMonitor;
import com.miteno.framework.widget.SimpleAdapter;
import com.miteno.framework.widget.ViewHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * One row per year with a button per purchasable month. The selected months live in the adapter, so
 * recycled rows redraw them; only members can pick months.
 */
public class CanBuyAdapter extends SimpleAdapter<YearMonitor> {

    private OnButtonClickListener listener;
    private boolean isVip;
    /**
     * Keyed only by the month text, so the same month string under two years is selected or
     * cleared in both.
     */
    private Set<String> selection = new HashSet<>();

    public interface OnButtonClickListener {
        void onButtonClick(int position, String month);
    }

    public CanBuyAdapter(Context context, OnButtonClickListener listener, boolean isVip) {
        super(context, R.layout.item_can_buy);
        this.listener = listener;
        this.isVip = isVip;
    }

    @Override
    public ViewHolder<YearMonitor> getViewHolder() {
        return new Holder();
    }

    class Holder extends ViewHolder<YearMonitor> implements View.OnClickListener {

        TextView mYear;
        GridLayout mMonths;

        @Override
        protected void afterViewBind() {
            mYear = (TextView) root.findViewById(R.id.item_can_buy_year);
            mMonths = (GridLayout) root.findViewById(R.id.item_can_buy_months);
        }

        @Override
        public void afterDataBind() {
            mYear.setText(data.getYear());
            // A recycled row still holds the previous item's buttons, so they are removed first.
            mMonths.removeAllViews();
            // With null months the row shows only its year.
            if (data.getMonths() == null) return;
            for (String month : data.getMonths()) {
                Button button = new Button(context);
                button.setText(month);
                button.setTag(month);
                // For non-members the buttons are disabled, so onClick never runs.
                button.setEnabled(isVip);
                setLook(button, selection.contains(month));
                button.setOnClickListener(this);
                mMonths.addView(button);
            }
        }

        private void setLook(Button button, boolean selected) {
            button.setBackgroundResource(selected ? R.color.base_color_new : R.color.white);
            button.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.black));
        }

        @Override
        public void onClick(View v) {
            String month = (String) v.getTag();
            // remove returns false when the month was absent, and then it is added; for example,
            // an unselected "03" becomes selected and takes base_color_new.
            if (!selection.remove(month)) selection.add(month);
            setLook((Button) v, selection.contains(month));
            // The listener is called after the set changes, with this holder's current row
            // position.
            listener.onButtonClick(position, month);
        }
    }
}
