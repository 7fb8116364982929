package com.ixririo.adspace.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.server.Store;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the Mine-area tests: started screens, results, list rows, dialogs, toasts and stored data. */
abstract class MineScreens extends AppTest {

    static JSONArray stored(String name) throws Exception {
        Field db = Store.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JSONObject) db.get(server.getStore())).getJSONArray(name);
    }

    static List<JSONObject> storedFor(String name, int userId) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : stored(name)) if (((JSONObject) o).getIntValue("user_id") == userId) out.add((JSONObject) o);
        return out;
    }

    static JSONObject find(String name, String key, Object value) throws Exception {
        for (Object o : stored(name)) if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static <T extends Activity> T nextForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult s = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", s);
        assertEquals(type.getName(), s.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, s.intent).setup().get();
    }

    static void back(Activity from, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        shadowOf(from).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        return out;
    }

    static boolean loaded(ListView list, int count) throws Exception {
        return waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the open CustomDialog after checking its message. */
    static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("dialog open", d != null && d.isShowing());
        assertEquals(message, ((TextView) d.findViewById(R.id.custom_dialog_message)).getText().toString());
        d.findViewById(R.id.custom_dialog_positive).performClick();
    }

    static void toast(String expected) throws Exception {
        assertTrue("toast " + expected + ", saw " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
    }
}
