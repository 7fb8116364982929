/*
 * Reads device and app state through the context kept by BaseApplication, so it needs the
 * application's onCreate to have run, since that context is null before. returnNetType reports the
 * connected network's type or a sentinel, and getVersionCode reads this package's version code.
 */
package com.miteno.framework.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.miteno.framework.app.BaseApplication;

public class SystemUtil {

    public static final int NO_NETWORK = -546;

    /**
     * The active network's ConnectivityManager type (TYPE_WIFI, TYPE_MOBILE...), or NO_NETWORK.
     */
    public static int returnNetType() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is active but not yet connected counts as none, because isConnected must
        // also be true.
        return info != null && info.isConnected() ? info.getType() : NO_NETWORK;
    }

    public static int getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package lookup fails.
            return 0;
        }
    }
}
