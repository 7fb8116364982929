package com.ixririo.adspace.home;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixririo.adspace.AppTest;
import com.miteno.framework.view.CustomDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers for the home, cities, news and data report tests. */
public abstract class HomeBase extends AppTest {

    /** The custom dialog on screen, or null. */
    static CustomDialog customDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof CustomDialog && shown.get(i).isShowing()) return (CustomDialog) shown.get(i);
        return null;
    }

    /** A finger dragged down the list from its top. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }
}
