package com.ixririo.adspace.purchase;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.server.Store;
import com.miteno.framework.view.wheel.TextWheel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the purchase-area tests: following started screens, results, pickers and list rows. */
abstract class Screens extends AppTest {

    /** A list the API stand-in holds, e.g. "follows". */
    static JSONArray stored(String name) throws Exception {
        Field db = Store.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JSONObject) db.get(server.getStore())).getJSONArray(name);
    }

    static boolean followed(int userId, int purchaseId) throws Exception {
        for (Object f : stored("follows")) {
            JSONObject o = (JSONObject) f;
            if (o.getIntValue("user_id") == userId && o.getIntValue("purchase_id") == purchaseId && o.getBooleanValue("purchase")) return true;
        }
        return false;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen started for a result; hand it back with back(). */
    static <T extends Activity> T nextForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Delivers the result the finished screen set to the screen that started it. */
    static void back(Activity from, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        shadowOf(from).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** Turns the wheel of the open picker to the item at index and confirms. */
    static void pick(int index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextWheel) popup.getContentView().findViewById(R.id.text_wheel)).setSelection(index);
        popup.getContentView().findViewById(R.id.bottom_popup_btn_done).performClick();
    }

    /** The text of one view in each row, as the list draws it. */
    static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }
}
