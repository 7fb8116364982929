// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    static Context sContext;

    public static void initialize(Context context) {
        if (sContext == null)
            sContext = context.getApplicationContext();
    }
}
