package com.miteno.framework.app;

import android.app.Activity;

import com.miteno.framework.view.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities of the base classes, so screens can be closed by class or all at once.
 */
public class ActivityManager {

    private static final long EXIT_INTERVAL = 2000;

    private static final List<Activity> activities = new ArrayList<>();

    private static long lastBackTime;

    static void add(Activity activity) {
        activities.add(activity);
    }

    static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void finish(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * The first call only warns; a second one within EXIT_INTERVAL finishes every tracked activity.
     */
    public static void doubleClickExit() {
        long now = System.currentTimeMillis();
        if (now - lastBackTime < EXIT_INTERVAL) {
            lastBackTime = 0;
            for (Activity activity : new ArrayList<>(activities)) {
                activity.finish();
            }
        } else {
            lastBackTime = now;
            MyToast.showBottom("再按一次退出程序");
        }
    }
}
