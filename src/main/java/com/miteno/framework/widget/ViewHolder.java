/*
 * Keeps a row's root view, data item and position, injects annotated view fields with ButterKnife
 * on bind, then calls subclass hooks after view binding and after data binding.
 */
package com.miteno.framework.widget;

import android.view.View;

import butterknife.ButterKnife;

public abstract class ViewHolder<T> {

    protected View root;

    protected T data;

    protected int position;

    void onPositionChange(int position) {
        this.position = position;
    }

    void bindView(View view) {
        root = view;
        ButterKnife.bind(this, root);
        // Runs after injection, so the hook can already use the bound fields.
        this.afterViewBind();
    }

    protected void afterViewBind() {

    }

    protected void bindData(T data) {
        // Stored before the hook so afterDataBind reads the new item.
        this.data = data;
        this.afterDataBind();
    }

    public abstract void afterDataBind();
}
