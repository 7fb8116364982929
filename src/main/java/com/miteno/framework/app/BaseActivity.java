/*
 * Base for activities: onCreate registers the activity with ActivityManager, sets the layout from
 * getLayoutRes, binds views with ButterKnife and then calls afterInject; onDestroy unregisters it,
 * so ActivityManager's finish calls reach only activities not yet destroyed.
 */
package com.miteno.framework.app;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {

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
