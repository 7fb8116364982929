package com.miteno.framework.app;

import android.app.Application;
import android.content.Context;

public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Context for the static helpers that take none (toasts, SystemUtil, ActivityManager).
     */
    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public abstract int getUserId();
}
