package com.ixririo.adspace.posts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.common.SupplyDemandNewActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the supply/demand tests: screens, list rows, toasts and the server's records. */
abstract class Posts extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens are destroyed after each test, so none stays subscribed to the app's events. */
    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** A plain screen to start others from with their own start(...) methods. */
    Activity host() {
        return open(Activity.class, null);
    }

    /** The supply (1) or demand (2) list, public (1) or own (-1), as Home or Mine opens it. */
    SupplyDemandNewActivity postList(int flag, int classify) {
        Activity host = host();
        SupplyDemandNewActivity.start(host, flag, classify, null);
        return next(host, SupplyDemandNewActivity.class);
    }

    static ListView list(Activity a) {
        return list(a.getWindow().getDecorView(), R.id.list);
    }

    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    <T extends Activity> T nextForResult(Activity from, Class<T> type, int request) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(request, started.requestCode);
        return open(type, started.intent);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void back(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    static ListView list(View parent, int id) {
        return ((PullToRefreshListView) parent.findViewById(id)).getRefreshableView();
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static View row(ListView list, int i) {
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static List<String> column(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) out.add(text(row(list, i), id));
        return out;
    }

    static void open(ListView list, int i) {
        row(list, i).findViewById(R.id.i_supply_demand_container).performClick();
    }

    static String title(Activity a) {
        return text(a.getWindow().getDecorView(), R.id.title_bar_title);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toast(String expected) throws Exception {
        assertTrue("toast " + expected + ", saw " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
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
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.select_pic_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File file = File.createTempFile("poster", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue("uploaded", waitFor(() -> !uploading.isShowing()));
    }

    /** Calls the server as the JVM's proxy routes the app's host; fields as name, value pairs. */
    static JSONObject api(String method, String path, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.adsite.example/" + path).openConnection();
        c.setRequestMethod(method);
        if (fields.length > 0) {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2)
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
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
