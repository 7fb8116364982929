/*
 * Connects PurchaseFragment to its inflated layout. bind looks up each required view by id and
 * stores the filter title, list, empty-state container and hint in the fragment's fields. It also
 * attaches debounced click listeners that forward taps on the search and entrust controls to
 * search(View) and entrust(). unbind clears only the four view fields.
 */
package com.ixririo.adspace.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixririo.adspace.R;

public class PurchaseFragment$$ViewBinder<T extends com.ixririo.adspace.fragments.PurchaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is missing, so every id
        // here must be in the fragment's layout; filterTitleView is typed View, so it is stored
        // without castView.
        view = finder.findRequiredView(source, R.id.search_filter_title, "field 'filterTitleView'");
        target.filterTitleView = view;
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.no_list, "field 'mNoDataView'");
        target.mNoDataView = finder.castView(view, R.id.no_list, "field 'mNoDataView'");
        view = finder.findRequiredView(source, R.id.no_data_hint, "field 'mNoDataHint'");
        target.mNoDataHint = finder.castView(view, R.id.no_data_hint, "field 'mNoDataHint'");
        view = finder.findRequiredView(source, R.id.purchase_search, "method 'search'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
            target.search(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.purchase_entrust, "method 'entrust'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
            target.entrust();
            }
        });
    }

    @Override public void unbind(T target) {
        target.filterTitleView = null;
        target.mList = null;
        target.mNoDataView = null;
        target.mNoDataHint = null;
    }
}
