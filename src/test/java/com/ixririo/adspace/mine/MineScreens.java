package com.ixririo.adspace.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.server.Store;
import com.miteno.framework.view.wheel.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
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

    /** Logs in, opens the Mine tab and taps one of its entries. */
    static <T extends Activity> T fromMine(String phone, String password, int entry, Class<T> type) throws Exception {
        login(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.main_mine);
        tap(main, entry);
        return next(main, type);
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

    /** Clicks a view as a user taps it; ButterKnife takes one click a frame, so the looper runs first. */
    static void tap(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Turns the wheels of the open picker to the given items, in order, and confirms. */
    static void pick(int... index) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<WheelView<?>> wheels = new ArrayList<>();
        wheels(popup.getContentView(), wheels);
        for (int i = 0; i < index.length; i++) wheels.get(i).setSelection(index[i]);
        popup.getContentView().findViewById(R.id.bottom_popup_btn_done).performClick();
    }

    private static void wheels(View v, List<WheelView<?>> out) {
        if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) out.add((WheelView<?>) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(Activity a, int mapId) throws Exception {
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        List<Marker> out = new ArrayList<>();
        for (Object o : (List<Object>) f.get(((MapView) a.findViewById(mapId)).getMap())) if (o instanceof Marker) out.add((Marker) o);
        return out;
    }

    static void tapMarker(Activity a, int mapId, Marker m) throws Exception {
        Field f = BaiduMap.class.getDeclaredField("markerClickListener");
        f.setAccessible(true);
        ((BaiduMap.OnMarkerClickListener) f.get(((MapView) a.findViewById(mapId)).getMap())).onMarkerClick(m);
    }

    /** A picture file as a gallery hands it over. */
    static File photo(String name) throws Exception {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        img.getGraphics().fillRect(40, 40, 120, 60);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "jpg", f);
        return f;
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
