/*
 * Looks up the seven views of one supply list row in a source object and stores them, cast to each
 * field's declared type, into a SupplyAdapter.Holder, and unbind clears the same fields.
 * ButterKnife passes in the Finder that knows how to search the source. The required lookups fail
 * with an exception instead of leaving a field null, so afterDataBind can use every field without
 * checks.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class SupplyAdapter$Holder$$ViewBinder<T extends SupplyAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only to describe the failure when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.i_supply_demand_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.i_supply_demand_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.i_supply_demand_title, "field 'title'");
    target.title = finder.castView(view, R.id.i_supply_demand_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.i_supply_demand_date, "field 'date'");
    target.date = finder.castView(view, R.id.i_supply_demand_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.i_supply_demand_contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.i_supply_demand_contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.i_supply_demand_message, "field 'message'");
    target.message = finder.castView(view, R.id.i_supply_demand_message, "field 'message'");
    view = finder.findRequiredView(source, R.id.i_supply_demand_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.i_supply_demand_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.i_supply_demand_state, "field 'mState'");
    target.mState = finder.castView(view, R.id.i_supply_demand_state, "field 'mState'");
  }

  /**
   * Drops the holder's references to the row views so the holder does not keep them alive.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.date = null;
    target.contact = null;
    target.message = null;
    target.mContainer = null;
    target.mState = null;
  }
}
