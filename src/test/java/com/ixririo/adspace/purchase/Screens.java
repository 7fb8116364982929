package com.ixririo.adspace.purchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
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
import com.ixririo.adspace.fragments.PurchaseFragment;
import com.ixririo.adspace.server.Store;
import com.miteno.framework.view.CustomDialog;
import com.miteno.framework.view.wheel.TextWheel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the purchase-area tests: following started screens, results, pickers and list rows. */
abstract class Screens extends AppTest {

    /** A list the API stand-in holds, e.g. "follows". */
    static JSONArray stored(String name) throws Exception {
        Field db = Store.class.getDeclaredField("db");
        db.setAccessible(true);
        JSONArray list = ((JSONObject) db.get(server.getStore())).getJSONArray(name);
        return list == null ? new JSONArray() : list;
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

    /** Taps a view; the looper runs first, as ButterKnife takes one click per frame. */
    static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Hands the result the finished screen set back to the screen that started it for one. */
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

    /** Turns the open year-month picker to the month and confirms. */
    static void pickMonth(int year, int month) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextWheel) popup.getContentView().findViewById(R.id.date_picker_wheel_1)).setSelection(year - 1970);
        ((TextWheel) popup.getContentView().findViewById(R.id.date_picker_wheel_2)).setSelection(month - 1);
        popup.getContentView().findViewById(R.id.bottom_popup_btn_done).performClick();
    }

    /** The text of one view in each row from a position on, as the list draws it. */
    static List<String> texts(ListView list, int id, int from) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = from; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** MainActivity with the located city accepted on Home, switched to the Purchase tab. */
    static PurchaseFragment purchaseTab(MainActivity main) throws Exception {
        assertTrue("city offered", waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("当前定位城市为郑州市是否切换？", ((TextView) offer.findViewById(R.id.custom_dialog_message)).getText().toString());
        tap(offer.findViewById(R.id.custom_dialog_positive));
        tap(main, R.id.main_purchase);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof PurchaseFragment) return (PurchaseFragment) f;
        throw new AssertionError("no purchase tab");
    }

    static ListView list(Fragment tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.list)).getRefreshableView();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Object mapField(MapView view, String name) throws Exception {
        Field f = BaiduMap.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(view.getMap());
    }

    /** The markers the map shows, in the order they were added. */
    static List<Marker> markers(MapView view) throws Exception {
        List<Marker> out = new ArrayList<>();
        for (Object o : (List<?>) mapField(view, "overlays")) if (o instanceof Marker) out.add((Marker) o);
        return out;
    }

    /** A tap on a marker: the map hands it to its click listener. */
    static void tapMarker(MapView view, Marker marker) throws Exception {
        ((BaiduMap.OnMarkerClickListener) mapField(view, "markerClickListener")).onMarkerClick(marker);
    }
}
