package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

/**
 * Binds the three InfoAdapter row views, icon, title and date, by looking each one up by id in the
 * source, casting it and storing it on the holder. A missing required view fails in the library
 * with the given description. unbind nulls the same three fields. No click listener is set here,
 * because InfoAdapter registers the row click itself.
 */
public class InfoAdapter$Holder$$ViewBinder<T extends InfoAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_info_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.i_info_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.i_info_title, "field 'title'");
    target.title = finder.castView(view, R.id.i_info_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.i_info_date, "field 'date'");
    target.date = finder.castView(view, R.id.i_info_date, "field 'date'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.date = null;
  }
}
