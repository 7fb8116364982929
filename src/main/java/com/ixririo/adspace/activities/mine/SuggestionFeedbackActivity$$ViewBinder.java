/*
 * Wires the feedback screen's views into a SuggestionFeedbackActivity. bind looks up the content
 * and mobile input fields by resource id and stores them on the target. It also attaches
 * debouncing click listeners that forward taps on the phone and send views to the activity's phone
 * and send methods. unbind clears only the two field references, and the listeners stay on the
 * views.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class SuggestionFeedbackActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.SuggestionFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder,  final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted text
    // names the member in that failure message.
    view = finder.findRequiredView(source, R.id.suggestion_feedback_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.suggestion_feedback_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.suggestion_feedback_mobile, "field 'mMobile'");
    target.mMobile = finder.castView(view, R.id.suggestion_feedback_mobile, "field 'mMobile'");
    view = finder.findRequiredView(source, R.id.suggestion_feedback_phone, "method 'phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.phone();
      }
    });
    view = finder.findRequiredView(source, R.id.suggestion_feedback_send, "method 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.send();
      }
    });
  }

  @Override
  public void unbind( T target) {
    target.mContent = null;
    target.mMobile = null;
  }
}
