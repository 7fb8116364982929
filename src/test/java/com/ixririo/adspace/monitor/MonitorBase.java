package com.ixririo.adspace.monitor;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.AppTest;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the monitoring screens. */
abstract class MonitorBase extends AppTest {

    @After
    public void unpaid() {
        PaymentActivity.paidForTests = false;
    }

    /** The screen the given one started last, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static boolean toast(final String text) throws Exception {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row of a list as the adapter draws it. */
    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A table of the API stand-in's data, for making input and reading what it stored. */
    static JSONArray table(String name) throws Exception {
        Field db = server.getStore().getClass().getDeclaredField("db");
        db.setAccessible(true);
        JSONObject data = (JSONObject) db.get(server.getStore());
        if (data.getJSONArray(name) == null) data.put(name, new JSONArray());
        return data.getJSONArray(name);
    }

    /** Adds a monitored billboard in Zhengzhou, a copy of billboard 1 under another id, name, date and length. */
    static void addMonitored(int id, String name, String updated, String length) throws Exception {
        JSONObject copy = (JSONObject) table("purchases").getJSONObject(0).clone();
        copy.put("id", id);
        copy.put("name", name);
        copy.put("updated_at", updated);
        copy.put("length", length);
        table("purchases").add(copy);
    }
}
