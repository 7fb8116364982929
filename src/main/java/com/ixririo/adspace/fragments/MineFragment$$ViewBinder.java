package com.ixririo.adspace.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

/**
 * Binds MineFragment's header views and click handlers. Every id must exist in the bound view, or
 * findRequiredView throws naming the field or method in its description.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mine_icon is both a bound field and the click target for personal data. The description
    // names both uses so a missing view reports each.
    view = finder.findRequiredView(source, R.id.mine_icon, "field 'mIcon' and method 'toPersonalData'");
    target.mIcon = finder.castView(view, R.id.mine_icon, "field 'mIcon'");
    // Debounced: a rapid second tap is dropped, so an action is not launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toPersonalData();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.mine_name, "field 'mName'");
    // Same dual role as mine_icon: a field and the authorization click target.
    view = finder.findRequiredView(source, R.id.mine_authentication, "field 'mAuthentication' and method 'toAuthenticate'");
    target.mAuthentication = finder.castView(view, R.id.mine_authentication, "field 'mAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toAuthenticate();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_integral, "field 'mIntegral'");
    target.mIntegral = finder.castView(view, R.id.mine_integral, "field 'mIntegral'");
    view = finder.findRequiredView(source, R.id.mine_message_count, "field 'mMsgCount'");
    target.mMsgCount = finder.castView(view, R.id.mine_message_count, "field 'mMsgCount'");
    // From here on, views are click targets only and no field keeps them.
    view = finder.findRequiredView(source, R.id.mine_sign_on, "method 'signOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signOn();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_message, "method 'messages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.messages();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_buy_membership, "method 'toBuyMembership'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBuyMembership();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_billboard, "method 'toBillboards'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBillboards();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_supply, "method 'toSupply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSupply();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_demand, "method 'toDemand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDemand();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_favorite, "method 'toInterests'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toInterests();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_report, "method 'toMonitoring'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMonitoring();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_settings, "method 'toSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_download, "method 'toDownFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toDownFolder();
      }
    });
    view = finder.findRequiredView(source, R.id.mine_integral_exchange, "method 'toStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toStore();
      }
    });
  }

  /**
   * Only the five fields are nulled. Click listeners stay attached and still reference the target.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mAuthentication = null;
    target.mIntegral = null;
    target.mMsgCount = null;
  }
}
