package com.ixririo.adspace.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixririo.adspace.AppTest;
import com.miteno.framework.view.CustomDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the home, cities, news and data report tests. */
public abstract class HomeBase extends AppTest {

    /** The custom dialog on screen, or null. */
    static CustomDialog customDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof CustomDialog && shown.get(i).isShowing()) return (CustomDialog) shown.get(i);
        return null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The text of one view in each row of the list, as drawn. */
    static List<String> rows(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        int first = list.getHeaderViewsCount(), last = list.getCount() - list.getFooterViewsCount();
        for (int i = first; i < last; i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        return out;
    }

    /** The on-screen row of the i-th item, scrolled to if below, once the list has laid it out. */
    static View row(final ListView list, int i) throws Exception {
        final int p = list.getHeaderViewsCount() + i;
        if (p > list.getLastVisiblePosition()) list.setSelection(p);
        if (!waitFor(() -> list.getChildCount() > 0 && list.getLastVisiblePosition() >= p)) throw new AssertionError("no row " + i);
        return list.getChildAt(p - list.getFirstVisiblePosition());
    }

    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** A tap, then the main looper runs, so a debounced button takes the next tap too. */
    static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Draws the screen, which runs its scrolling animations one frame on. */
    static void draw(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }

    /** The screen the activity started last, by class name. */
    static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** A finger dragged down the list from its top. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
    }
}
