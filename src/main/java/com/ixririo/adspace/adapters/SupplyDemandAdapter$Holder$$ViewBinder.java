/*
 * Binds the seven views of one item_supply_demand_list row into a SupplyDemandAdapter.Holder and
 * clears them again in unbind. It matches the SupplyAdapter binder except that mState is replaced
 * by the mVLabel image, so both layouts share the i_supply_demand ids for the other six views.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class SupplyDemandAdapter$Holder$$ViewBinder<T extends SupplyDemandAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // mVLabel is the only view here that the supply list row lacks; afterDataBind shows or hides
    // it for each record.
    view = finder.findRequiredView(source, R.id.i_supply_demand_v, "field 'mVLabel'");
    target.mVLabel = finder.castView(view, R.id.i_supply_demand_v, "field 'mVLabel'");
    view = finder.findRequiredView(source, R.id.i_supply_demand_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.i_supply_demand_container, "field 'mContainer'");
  }

  /**
   * Must null the same fields that bind set, including mVLabel, or the holder keeps references to
   * a detached row.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.date = null;
    target.contact = null;
    target.message = null;
    target.mVLabel = null;
    target.mContainer = null;
  }
}
