// Stand-in for the Umeng analytics SDK's MobclickAgent (the real common 9.8.9 aar's class fails
// bytecode verification on a desktop JVM): events and page times go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    static final String TAG = "MobclickAgent";
    static final Map<String, Long> PAGES = new HashMap<>();
    static boolean debug;
    static boolean encrypt;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i(TAG, "event " + eventId + " " + map);
    }

    public static void onPageStart(String page) {
        PAGES.put(page, SystemClock.elapsedRealtime());
    }

    public static void onPageEnd(String page) {
        Long start = PAGES.remove(page);
        if (start != null)
            Log.i(TAG, "page " + page + " " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
