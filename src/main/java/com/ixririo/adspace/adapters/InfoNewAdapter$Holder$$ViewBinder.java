/*
 * Connects an InfoNewAdapter.Holder to its row views: bind finds the root, icon, title and
 * subtitle views by id and stores them in the holder, and unbind sets those four fields back to
 * null. No listeners are attached here, because the holder sets the root's click handler itself.
 */
package com.ixririo.adspace.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class InfoNewAdapter$Holder$$ViewBinder<T extends InfoNewAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_info_root, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.i_info_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.i_info_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.i_info_title, "field 'title'");
    target.title = finder.castView(view, R.id.i_info_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.i_info_sub, "field 'content'");
    target.content = finder.castView(view, R.id.i_info_sub, "field 'content'");
  }

  @Override
  public void unbind(T target) {
    target.root = null;
    target.icon = null;
    target.title = null;
    target.content = null;
  }
}
