package com.ixririo.adspace.posts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the supply/demand tests: screens, list rows and the server's records. */
abstract class Posts extends AppTest {

    /** The supply (1) or demand (2) list, public (1) or own (-1), as Home or Mine opens it. */
    static SupplyDemandNewActivity postList(int flag, int classify) throws Exception {
        Activity host = host();
        SupplyDemandNewActivity.start(host, flag, classify, null);
        return next(host, SupplyDemandNewActivity.class);
    }

    static <T extends Activity> T nextForResult(Activity from, Class<T> type, int request) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    static void open(ListView list, int i) throws Exception {
        row(list, i).findViewById(R.id.i_supply_demand_container).performClick();
    }

    /** Scrolls the list to its last row, as a user does to load the next page. */
    static void scrollToBottom(ListView list) {
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Picks a picture from the gallery through the screen's picture popup and waits for its upload. */
    static void pickPicture(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        choosePhoto(screen, false, 0xFF0000);
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue("uploaded", waitFor(() -> !uploading.isShowing()));
    }

    /** Calls the server as the JVM's proxy routes the app's host; fields as name, value pairs. */
    static JSONObject api(String method, String path, String... fields) throws Exception {
        return JSON.parseObject(callServer(method, path, null, fields));
    }

    /** A user's post with this title as the server stores it, or null. */
    static JSONObject stored(int userId, String title) throws Exception {
        for (Object o : api("GET", "api/supply_and_demand?user_id=" + userId).getJSONObject("data").getJSONArray("data"))
            if (title.equals(((JSONObject) o).getString("title"))) return (JSONObject) o;
        return null;
    }

    /** A post as the server stores it. */
    static JSONObject stored(int id) throws Exception {
        return api("GET", "api/supply_and_demand/" + id).getJSONObject("data");
    }
}
