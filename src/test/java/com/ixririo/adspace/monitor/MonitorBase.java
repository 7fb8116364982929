package com.ixririo.adspace.monitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.utils.FileUtils;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    /** The row on screen, scrolled to. */
    static View row(ListView list, int position) throws Exception {
        list.setSelection(position + list.getHeaderViewsCount());
        settle(100);
        return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Waits for the app's two-button dialog with this message and presses its positive button. */
    static void confirm(final String message) throws Exception {
        assertTrue(message, waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null || !d.isShowing() ? null : (TextView) d.findViewById(com.miteno.framework.R.id.custom_dialog_message);
            return text != null && message.equals(text.getText().toString());
        }));
        ShadowDialog.getLatestDialog().findViewById(com.miteno.framework.R.id.custom_dialog_positive).performClick();
    }

    /** Waits for the activity to start the given screen for a result; its intent. */
    static Intent startedForResult(Activity activity, Class<?> type) throws Exception {
        final Intent[] started = new Intent[1];
        assertTrue(type.getSimpleName(), waitFor(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                if (type.getName().equals(next.intent.getComponent().getClassName())) started[0] = next.intent;
            }
            return started[0] != null;
        }));
        return started[0];
    }

    /** Answers the payment screen the activity starts as the billing stand-in does; paid only as test code makes it. */
    static void pay(Activity activity, boolean paid) throws Exception {
        Intent started = startedForResult(activity, PaymentActivity.class);
        if (paid) {
            PaymentActivity.paidForTests = true;
            server.getStore().setOrderPaid(lastOrder().getString("order_no"));
        }
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started).setup().get();
        shadowOf(activity).receiveResult(started, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
    }

    static JSONObject lastOrder() throws Exception {
        return table("orders").getJSONObject(table("orders").size() - 1);
    }

    /** A downloaded file's text. */
    static String downloaded(String name) throws Exception {
        File file = new File(FileUtils.getDiskFolder(RuntimeEnvironment.getApplication()), name);
        assertTrue(name, waitFor(file::exists));
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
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
