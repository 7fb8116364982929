/*
 * Opens the phone dialer prefilled with the service number; ACTION_DIAL only shows the number, so
 * the user still has to start the call.
 */
package com.ixririo.adspace.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {

    public static final String SERVICE_PHONE = "4000000000";

    /**
     * Opens the dialer with the service hotline.
     */
    public static void callPhone(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
    }
}
