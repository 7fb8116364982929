/*
 * ButterKnife binder that assigns the activity's file_browse_list ListView field on bind and sets
 * it to null on unbind.
 */
package com.ixririo.adspace;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class FileBrowseActivity$$ViewBinder<T extends FileBrowseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails when the layout lacks this view, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.file_browse_list, "field 'mFileBrowse'");
    target.mFileBrowse = finder.castView(view, R.id.file_browse_list, "field 'mFileBrowse'");
  }

  @Override
  public void unbind(T target) {
    target.mFileBrowse = null;
  }
}
