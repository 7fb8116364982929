/*
 * Wires ErrorCorrectionFragment to its layout. The content and contact EditTexts are looked up by
 * id and cast into their fields. The close and submit views get DebouncingOnClickListener handlers
 * that call close() and submit(), so a rapid second tap is ignored. unbind clears only the two
 * fields, and the click listeners stay on their views.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class ErrorCorrectionFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.ErrorCorrectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_error_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.f_error_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.f_error_contact, "field 'mContact'");
    target.mContact = finder.castView(view, R.id.f_error_contact, "field 'mContact'");
    view = finder.findRequiredView(source, R.id.f_error_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.f_error_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mContent = null;
    target.mContact = null;
  }
}
