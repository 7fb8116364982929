package com.ixririo.adspace.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixririo.adspace.R;

public class HotCityGridAdapter$Holder$$ViewBinder<T extends HotCityGridAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if item_hot_city is missing or not a TextView; the text names cityName in the
        // error.
        view = finder.findRequiredView(source, R.id.item_hot_city, "field 'cityName'");
        target.cityName = finder.castView(view, R.id.item_hot_city, "field 'cityName'");
    }

    @Override
    public void unbind(T target) {
        target.cityName = null;
    }
}
