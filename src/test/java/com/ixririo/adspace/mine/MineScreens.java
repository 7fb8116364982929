package com.ixririo.adspace.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.server.Store;
import com.miteno.framework.view.wheel.WheelView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.ixririo.adspace.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the Mine-area tests. */
abstract class MineScreens extends AppTest {

    /** A test failing mid-click would leave ButterKnife's click switch off for the next. */
    @Before
    public void clicksOn() throws Exception {
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static JSONObject db() throws Exception {
        return (JSONObject) field(Store.class, "db").get(server.getStore());
    }

    static JSONArray stored(String name) throws Exception {
        return db().containsKey(name) ? db().getJSONArray(name) : new JSONArray();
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

    /** Logs in, opens the Mine tab and taps one of its entries. */
    static <T extends Activity> T fromMine(String phone, String password, int entry, Class<T> type) throws Exception {
        login(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, main_mine);
        tap(main, entry);
        return next(main, type);
    }

    /** The screen started next (Robolectric lists each start with and without a request code). */
    static Intent started(Activity from, Class<?> type) {
        shadowOf(from).getNextStartedActivityForResult();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static void back(Activity from, Activity finished) {
        ShadowActivity s = shadowOf(finished);
        shadowOf(from).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** ButterKnife takes one click a frame, so the looper runs before each tap. */
    static void tap(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Types into fields given as id, text, id, text... */
    static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    /** Taps a field that opens a picker, turns its wheels to the given items and confirms. */
    static void choose(Activity a, int id, int... index) {
        tap(a, id);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<WheelView<?>> wheels = new ArrayList<>();
        wheels(popup.getContentView(), wheels);
        for (int i = 0; i < index.length; i++) wheels.get(i).setSelection(index[i]);
        popup.getContentView().findViewById(bottom_popup_btn_done).performClick();
    }

    private static void wheels(View v, List<WheelView<?>> out) {
        if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) out.add((WheelView<?>) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(Activity a) throws Exception {
        List<Marker> out = new ArrayList<>();
        for (Object o : (List<Object>) field(BaiduMap.class, "overlays").get(map(a))) if (o instanceof Marker) out.add((Marker) o);
        return out;
    }

    static void tapMarker(Activity a, int index) throws Exception {
        ((BaiduMap.OnMarkerClickListener) field(BaiduMap.class, "markerClickListener").get(map(a))).onMarkerClick(markers(a).get(index));
    }

    private static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(my_billboard_mapview)).getMap();
    }

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.list)).getRefreshableView();
    }

    /** Row i as laid out on screen: a tap on a detached row would leave ButterKnife's clicks off. */
    static View row(ListView list, int i) {
        int at = i + list.getHeaderViewsCount();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        if (at < list.getFirstVisiblePosition() || at > list.getLastVisiblePosition()) list.setSelection(at);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        View v = list.getChildAt(at - list.getFirstVisiblePosition());
        assertNotNull("row " + i + " on screen", v);
        return v;
    }

    static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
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
        assertEquals(message, ((TextView) d.findViewById(custom_dialog_message)).getText().toString());
        d.findViewById(custom_dialog_positive).performClick();
        assertFalse("dialog closed", d.isShowing());
    }

    static void toast(String expected) throws Exception {
        assertTrue("toast " + expected + ", saw " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Logs in on the login screen a gated action opened, and hands its result back. */
    static void loginWhenAsked(Activity from, String phone, String password) throws Exception {
        LoginActivity login = next(from, LoginActivity.class);
        type(login, login_phone, phone, login_pwd, password);
        tap(login, login_submit);
        assertTrue(waitFor(login::isFinishing));
        back(from, login);
    }
}
