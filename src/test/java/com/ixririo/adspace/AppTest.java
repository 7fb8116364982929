package com.ixririo.adspace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.miteno.framework.view.wheel.WheelView;
import com.pingplusplus.android.PaymentActivity;

import com.ixririo.adspace.server.ApiServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the API stand-in, reached as the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer server;

    /** Each test class gets the stand-in afresh, seeded from its data file. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) server.stop();
        server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        new File("/data/data/com.ixririo.adspace").mkdirs();
    }

    /** ButterKnife blocks taps until the main looper runs again; a test that ends in between must not block the next one's. */
    @Before
    public void enableTaps() throws Exception {
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
    }

    /** Screens a test leaves alive stay subscribed to EventBus (and keep its sticky events): the next test gets a new bus. */
    @After
    public void newEventBus() throws Exception {
        field(EventBus.class, "defaultInstance").set(null, null);
    }

    /** The billing stand-in answers unpaid again after a test that made it answer paid. */
    @After
    public void unpaid() {
        PaymentActivity.paidForTests = false;
    }

    /** Logs in through LoginActivity as a user does; seed users: 13800000001/adspace123 (verified, VIP), 13800000002/adspace456 (plain). */
    public static LoginActivity login(String login, String password) throws Exception {
        answerAll();
        ShadowToast.reset();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText(login);
        ((EditText) activity.findViewById(R.id.login_pwd)).setText(password);
        activity.findViewById(R.id.login_submit).performClick();
        waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    /** Logs in on the login screen a gated action opened, and hands its result back. */
    public static void loginWhenAsked(Activity from, String login, String password) throws Exception {
        LoginActivity activity = next(from, LoginActivity.class);
        type(activity, R.id.login_phone, login, R.id.login_pwd, password);
        tap(activity, R.id.login_submit);
        assertTrue(waitFor(activity::isFinishing));
        back(from, activity);
    }

    /** Lets the main looper run (its clock going on) until the condition holds or ten seconds passed; returns the condition. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** Lets every request in flight answer, so that no late answer lands after what the test does next (a sign-in, a newer request). */
    public static void answerAll() throws Exception {
        ThreadPoolExecutor requests = ((PriorityExecutor) field(HttpTask.class, "HTTP_EXECUTOR").get(null)).getThreadPoolExecutor();
        assertTrue(waitFor(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()));
        shadowOf(getMainLooper()).idle();
    }

    /** Steps a test runs, which may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the network gone: the JVM's proxy points at a port where nothing listens, and back at the stand-in after. */
    public static void offline(Steps steps) throws Exception {
        System.setProperty("http.proxyPort", "1");
        try {
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    /** Lets the main looper run for a while, for requests whose answer the test then looks at. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** Draws the screen, which also runs its scrolling animations one frame on. */
    public static Bitmap draw(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        Bitmap bitmap = draw(activity);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // ---- screens ----

    /** The screen the given one started last, after checking its class (Robolectric lists each start with and without a request code: both are taken). */
    public static Intent started(Activity from, Class<?> type) {
        shadowOf(from).getNextStartedActivityForResult();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A plain screen to start others from with their own start(...) methods. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the screen the given one started last, after checking its class, and lets what it asked for first answer. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        T screen = Robolectric.buildActivity(type, started(from, type)).setup().get();
        answerAll();
        return screen;
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    public static void back(Activity from, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    public static String title(Activity activity) {
        return text(activity, R.id.title_bar_title);
    }

    /** Types into fields given as id, text, id, text..., once the looper has run. */
    public static void type(Activity activity, Object... idText) {
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < idText.length; i += 2) ((EditText) activity.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
    }

    /** Taps a view; the looper runs before and after, as ButterKnife takes one tap per pass. */
    public static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void toast(String expected) throws Exception {
        assertTrue("toast " + expected + ", saw " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits for the app's two-button dialog with this message, presses its positive button and sees it closed. */
    public static void confirm(String message) throws Exception {
        assertTrue(message, waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.custom_dialog_message);
            return text != null && message.equals(text.getText().toString());
        }));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.custom_dialog_positive).performClick();
        assertFalse("dialog closed", dialog.isShowing());
    }

    /** The content of the popup shown last (photo source, pickers). */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps a field that opens a picker, turns its wheels to the given items, left to right, and confirms. */
    public static void choose(Activity activity, int id, int... index) {
        tap(activity, id);
        List<WheelView<?>> wheels = wheels(popup());
        for (int i = 0; i < index.length; i++) wheels.get(i).setSelection(index[i]);
        popup().findViewById(R.id.bottom_popup_btn_done).performClick();
    }

    /** The shown wheels of a picker, left to right. */
    private static List<WheelView<?>> wheels(View view) {
        List<WheelView<?>> out = new ArrayList<>();
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) out.add((WheelView<?>) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(wheels(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Writes a small real picture, as a camera or gallery would hold it. */
    public static File picture(String path, int rgb) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, y < 24 ? rgb : 0xFFFFFF);
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Picks the photo source in the popup the tap opened and answers the picker the app started with a picture. */
    public static void choosePhoto(Activity activity, boolean camera, int rgb) throws Exception {
        tap(popup().findViewById(camera ? R.id.select_pic_take_photo : R.id.select_pic_local));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("picker", picker);
        if (camera) {
            Uri out = picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(out.getPath(), rgb);
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
            File file = picture(activity.getCacheDir() + "/gallery-" + rgb + ".jpg", rgb);
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }

    /**
     * Answers the payment screen the activity started last as the billing stand-in does: paid only when the test marks
     * the charge's order paid, as the provider's notice would; the request code it was started with.
     */
    public static int pay(Activity from, boolean paid) throws Exception {
        assertTrue("payment started", waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null
                && PaymentActivity.class.getName().equals(shadowOf(from).peekNextStartedActivityForResult().intent.getComponent().getClassName())));
        int request = shadowOf(from).peekNextStartedActivityForResult().requestCode;
        Intent started = started(from, PaymentActivity.class);
        if (paid) {
            PaymentActivity.paidForTests = true;
            assertTrue(server.getStore().setOrderPaid(JSON.parseObject(started.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("order_no")));
        }
        back(from, Robolectric.buildActivity(PaymentActivity.class, started).setup().get());
        return request;
    }

    // ---- lists ----

    public static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    public static ListView list(Activity activity) {
        return list(activity.getWindow().getDecorView(), R.id.list);
    }

    /** The items in the list, without its header and footer rows. */
    public static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The on-screen row of the i-th item, scrolled to when out of sight, once the list has laid it out. */
    public static View row(ListView list, int i) throws Exception {
        int position = list.getHeaderViewsCount() + i;
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) list.setSelection(position);
        assertTrue("row " + i + " on screen", waitFor(() -> list.getChildCount() > 0
                && position >= list.getFirstVisiblePosition() && position <= list.getLastVisiblePosition()));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The row of item to, drawn in the row of item from as a scrolling list reuses it. */
    public static View reused(ListView list, int from, int to) {
        int h = list.getHeaderViewsCount();
        return list.getAdapter().getView(h + to, list.getAdapter().getView(h + from, null, list), list);
    }

    /** The text of one view in each item's row, as the list draws it. */
    public static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
            out.add(text(list.getAdapter().getView(i, null, list), id));
        return out;
    }

    // ---- maps ----

    /** The markers the map shows, in the order they were added. */
    public static List<Marker> markers(MapView view) throws Exception {
        List<Marker> out = new ArrayList<>();
        for (Object o : (List<?>) field(BaiduMap.class, "overlays").get(view.getMap())) if (o instanceof Marker) out.add((Marker) o);
        return out;
    }

    /** A tap on a marker: the map hands it to its click listener. */
    public static void tapMarker(MapView view, Marker marker) throws Exception {
        ((BaiduMap.OnMarkerClickListener) field(BaiduMap.class, "markerClickListener").get(view.getMap())).onMarkerClick(marker);
    }

    // ---- the API stand-in ----

    public static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A table of the stand-in's data, e.g. "follows", for reading what it stored and seeding records. */
    public static JSONArray table(String name) {
        JSONObject data = server.getStore().data();
        if (data.getJSONArray(name) == null) data.put(name, new JSONArray());
        return data.getJSONArray(name);
    }

    public static boolean followed(int userId, int purchaseId) {
        for (Object f : table("follows")) {
            JSONObject o = (JSONObject) f;
            if (o.getIntValue("user_id") == userId && o.getIntValue("purchase_id") == purchaseId && o.getBooleanValue("purchase")) return true;
        }
        return false;
    }

    /** Calls the stand-in as the JVM's proxy routes the app's host: the body of its answer; as the user with the token when one is given; form fields as name, value pairs. */
    public static String callServer(String method, String path, String token, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.adsite.example/" + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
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
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
