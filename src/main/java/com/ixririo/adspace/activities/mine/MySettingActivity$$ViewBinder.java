/*
 * Binds the version label to the settings activity and attaches a click listener to each of six
 * setting rows, each calling the matching activity method. All lookups are required, so an id
 * missing from the layout throws during bind. unbind clears only the label, the one field binding.
 */
package com.ixririo.adspace.activities.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class MySettingActivity$$ViewBinder<T extends com.ixririo.adspace.activities.mine.MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.setting_version, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.setting_id_authorize, "method 'idAuthorize'");
    // DebouncingOnClickListener drops a click that arrives while a previous click from any
    // debounced view is still pending, so a rapid double tap runs the method once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.idAuthorize();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_modified_password, "method 'modifyPassword'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.modifyPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_suggestion_feedback, "method 'suggestionFeedback'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.suggestionFeedback();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_about, "method 'about'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.about();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_version_check, "method 'checkVersion'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.checkVersion();
        }
      });
    // The exit row only calls exitLogin, which asks for confirmation before anything is cleared.
    view = finder.findRequiredView(source, R.id.setting_exit, "method 'exitLogin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.exitLogin();
        }
      });
  }

  /**
   * The click listeners stay on the views and keep their reference to target; only mVersion is
   * reset here.
   */
  @Override public void unbind(T target) {
    target.mVersion = null;
  }
}
