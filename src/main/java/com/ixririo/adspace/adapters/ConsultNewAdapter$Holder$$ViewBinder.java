/*
 * Binds the five views of one info row to the fields of a ConsultNewAdapter.Holder and clears them
 * again on unbind. Each id is required. root is kept as a plain View, and the other four are cast
 * to their field types, so a missing id or a mismatched view type fails during binding. No click
 * listeners are set here; the holder attaches its own when data is bound.
 */
package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class ConsultNewAdapter$Holder$$ViewBinder<T extends ConsultNewAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_info_root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.i_info_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.i_info_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.i_info_title, "field 'title'");
    target.title = finder.castView(view, R.id.i_info_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.i_info_date, "field 'date'");
    target.date = finder.castView(view, R.id.i_info_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.i_info_buy, "field 'buy'");
    target.buy = finder.castView(view, R.id.i_info_buy, "field 'buy'");
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.icon = null;
    target.title = null;
    target.date = null;
    target.buy = null;
  }
}
