/*
 * The same lifecycle as BaseActivity on a support FragmentActivity: it registers with
 * ActivityManager, sets the layout from getLayoutRes, binds views and then calls afterInject, and
 * onDestroy unregisters it so ActivityManager keeps no destroyed activity.
 */
package com.miteno.framework.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.add(this);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        afterInject(savedInstanceState);
    }

    public abstract int getLayoutRes();

    /**
     * Runs once the layout is set and its views are bound.
     */
    protected void afterInject(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.remove(this);
    }
}
