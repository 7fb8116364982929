package com.ixririo.adspace.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class LeaveMessageFragment$$ViewBinder<T extends LeaveMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the bound view, so the layout must hold
    // all three ids.
    view = finder.findRequiredView(source, R.id.f_leave_message_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.f_leave_message_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.f_leave_message_close, "method 'close'");
    // Debounced, so a quick second tap is dropped and cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.f_leave_message_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Only the field is cleared; click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mContent = null;
  }
}
