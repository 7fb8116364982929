/*
 * Binds the billboard edit screen's views and click handlers. bind looks up the step radio group
 * and the next button by id, stores them on the target, and attaches debounced listeners so that
 * next calls target.next() and save calls target.save(). unbind clears both stored view fields.
 */
package com.ixririo.adspace.activities.mine.billboard;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class BillboardEditActivity$$ViewBinder<T extends BillboardEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.billboard_edit_step_group, "field 'mStepGroup'");
    target.mStepGroup = finder.castView(view, R.id.billboard_edit_step_group, "field 'mStepGroup'");
    view = finder.findRequiredView(source, R.id.billboard_edit_btn_next, "field 'mBtnNext' and method 'next'");
    target.mBtnNext = finder.castView(view, R.id.billboard_edit_btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The save button is only looked up to attach its listener, and no field holds it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.billboard_edit_btn_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mStepGroup = null;
    target.mBtnNext = null;
  }
}
