/*
 * Connects a supply/demand row holder to its seven views. bind finds each id in the row, casts it
 * to the type of the matching holder field and stores it. unbind nulls the same seven fields so
 * the holder releases the views. No listeners are attached here, because the holder sets the
 * container's tap handler itself on every data bind.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class DemandAdapter$Holder$$ViewBinder<T extends DemandAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the row, and castView throws when
        // the view's type does not match the field. The quoted text names the field in either
        // error message.
        view = finder.findRequiredView(source, R.id.i_supply_demand_title, "field 'title'");
        target.title = finder.castView(view, R.id.i_supply_demand_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.i_supply_demand_price, "field 'price'");
        target.price = finder.castView(view, R.id.i_supply_demand_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.i_supply_demand_contact_phone, "field 'contactPhone'");
        target.contactPhone = finder.castView(view, R.id.i_supply_demand_contact_phone, "field 'contactPhone'");
        view = finder.findRequiredView(source, R.id.i_supply_demand_contact, "field 'contact'");
        target.contact = finder.castView(view, R.id.i_supply_demand_contact, "field 'contact'");
        view = finder.findRequiredView(source, R.id.i_supply_demand_message, "field 'message'");
        target.message = finder.castView(view, R.id.i_supply_demand_message, "field 'message'");
        // mContainer is declared as a RelativeLayout, so the view with this id in the row layout
        // must be one.
        view = finder.findRequiredView(source, R.id.i_supply_demand_container, "field 'mContainer'");
        target.mContainer = finder.castView(view, R.id.i_supply_demand_container, "field 'mContainer'");
        view = finder.findRequiredView(source, R.id.i_supply_demand_state, "field 'mState'");
        target.mState = finder.castView(view, R.id.i_supply_demand_state, "field 'mState'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.price = null;
        target.contactPhone = null;
        target.contact = null;
        target.message = null;
        target.mContainer = null;
        target.mState = null;
    }
}
