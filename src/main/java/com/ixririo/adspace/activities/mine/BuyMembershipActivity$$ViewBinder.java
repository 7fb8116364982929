/*
 * Binds the membership purchase screen: the commodity list and the price text go into fields by
 * id, and the purchase button gets a click listener that calls the activity's purchase method.
 * unbind clears only the two fields.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class BuyMembershipActivity$$ViewBinder<T extends BuyMembershipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.buy_membership_commodity_list, "field 'mCommoditys'");
        target.mCommoditys = finder.castView(view, R.id.buy_membership_commodity_list, "field 'mCommoditys'");
        view = finder.findRequiredView(source, R.id.buy_membership_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.buy_membership_price, "field 'mPrice'");
        // The button is looked up only to attach the listener, and no field keeps it; the
        // debouncing listener turns rapid repeat taps into a single purchase call.
        view = finder.findRequiredView(source, R.id.buy_membership_btn_purchase, "method 'purchase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.purchase();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mCommoditys = null;
        target.mPrice = null;
    }
}
