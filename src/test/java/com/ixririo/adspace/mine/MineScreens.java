/*
 * Shared steps for the Mine-area tests. They read stored tables as JSON objects, log in and open a
 * Mine tab entry, and wait for a list to reach a count.
 */
package com.ixririo.adspace.mine;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.activities.MainActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.ixririo.adspace.R.id.*;

/** Steps shared by the Mine-area tests. */
abstract class MineScreens extends AppTest {

    /**
     * Keeps the rows whose user_id equals userId. fastjson's getIntValue reads a missing key as 0,
     * so rows without one match only userId 0.
     */
    static List<JSONObject> storedFor(String name, int userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : table(name)) if (((JSONObject) o).getIntValue("user_id") == userId) out.add((JSONObject) o);
        return out;
    }

    /**
     * Compares as strings so an int such as 17 matches a stored 17. Returns the first match, or
     * null when no row matches.
     */
    static JSONObject find(String name, String key, Object value) {
        for (Object o : table(name)) if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    /** Logs in, opens the Mine tab and taps one of its entries. */
    static <T extends Activity> T fromMine(String phone, String password, int entry, Class<T> type) throws Exception {
        login(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, main_mine);
        tap(main, entry);
        return next(main, type);
    }

    static boolean loaded(ListView list, int count) throws Exception {
        // An adapter that is not set yet counts as not loaded.
        return waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
    }
}
