/*
 * Connects the billboard detail fragment to its layout: it fills eleven view fields, and it routes
 * clicks on three buttons to the fragment's leave-message, share and map-locate methods. `bind`
 * looks up each id with `findRequiredView`, which raises an error when the id is absent, and casts
 * it to the field type. For the two buttons that are both fields and click targets, one lookup
 * serves both purposes. `unbind` clears the fields but leaves the click listeners on the views.
 */
package com.ixririo.adspace.fragments.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;
import com.miteno.framework.view.indicator.ViewPagerIndicator;

public class BillboardDetailFragment$$ViewBinder<T extends BillboardDetailFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * `target` is final because the anonymous click listeners capture it; each click calls
     * straight into the fragment instance that was bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.billboard_detail_flow, "field 'mFlow'");
        target.mFlow = finder.castView(view, R.id.billboard_detail_flow, "field 'mFlow'");
        view = finder.findRequiredView(source, R.id.billboard_detail_flow_indicator, "field 'mFlowIndic'");
        target.mFlowIndic = finder.castView(view, R.id.billboard_detail_flow_indicator, "field 'mFlowIndic'");
        view = finder.findRequiredView(source, R.id.billboard_detail_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.billboard_detail_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.billboard_detail_price, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.billboard_detail_price, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.billboard_detail_price_container, "field 'mPriceContainer'");
        target.mPriceContainer = finder.castView(view, R.id.billboard_detail_price_container, "field 'mPriceContainer'");
        // The description names both the field and the method, so an error for a missing
        // leave-message button mentions both uses of this id.
        view = finder.findRequiredView(source, R.id.billboard_detail_leave_message, "field 'mLeaveMessage' and method 'leaveMessage'");
        target.mLeaveMessage = finder.castView(view, R.id.billboard_detail_leave_message, "field 'mLeaveMessage'");
        // `DebouncingOnClickListener` ignores a further click that arrives before the first one
        // has finished being dispatched, so a quick double tap opens the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.leaveMessage();
            }
        });
        // Same pattern as the leave-message button: one lookup assigns the field and attaches a
        // debounced listener that calls `share`.
        view = finder.findRequiredView(source, R.id.billboard_detail_share, "field 'mShare' and method 'share'");
        target.mShare = finder.castView(view, R.id.billboard_detail_share, "field 'mShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.share();
            }
        });
        view = finder.findRequiredView(source, R.id.billboard_detail_form, "field 'mForm'");
        target.mForm = finder.castView(view, R.id.billboard_detail_form, "field 'mForm'");
        view = finder.findRequiredView(source, R.id.billboard_detail_indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.billboard_detail_indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.billboard_detail_pager, "field 'mPager'");
        target.mPager = finder.castView(view, R.id.billboard_detail_pager, "field 'mPager'");
        view = finder.findRequiredView(source, R.id.billboard_detail_detail_label, "field 'mDetailLabel'");
        target.mDetailLabel = finder.castView(view, R.id.billboard_detail_detail_label, "field 'mDetailLabel'");
        // The locate view is looked up only to attach its click handler; it has no field, so
        // `unbind` has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.billboard_detail_locate, "method 'mapLocate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.mapLocate();
            }
        });
    }

    /**
     * Nulls the eleven field references only; listeners set in `bind` stay on their views and
     * still hold the target.
     */
    @Override public void unbind(T target) {
        target.mFlow = null;
        target.mFlowIndic = null;
        target.mTitle = null;
        target.mPrice = null;
        target.mPriceContainer = null;
        target.mLeaveMessage = null;
        target.mShare = null;
        target.mForm = null;
        target.mIndicator = null;
        target.mPager = null;
        target.mDetailLabel = null;
    }
}
