package com.ixririo.adspace.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.miteno.framework.view.wheel.WheelView;
import com.ixririo.adspace.activities.login.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account screens: typing, the next screen, toasts, SMS codes from the server's log, the stored user. */
abstract class AccountTestBase extends AppTest {
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static PrintStream out;

    @BeforeClass
    public static void captureLog() {
        out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            public synchronized void write(int b) {
                log.write(b);
                out.write(b);
            }
        }, true));
    }

    @AfterClass
    public static void releaseLog() {
        System.setOut(out);
    }

    static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        mc.get().mGroup.getChildAt(3).performClick();
        return mc;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        shadowOf(getMainLooper()).idle();
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view once the looper has run, as ButterKnife drops a second tap within one pass. */
    static void click(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
    }

    static void click(Activity a, int id) {
        shadowOf(getMainLooper()).idle();
        click(a.findViewById(id));
    }

    /** Lets ButterKnife's tap guard open again before the next test. */
    @After
    public void idleLooper() {
        shadowOf(getMainLooper()).idle();
    }

    /** Builds the screen the given one started, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void toast(String expected) throws Exception {
        assertTrue("toast " + expected + ", saw " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The last SMS code the server logged for the number. */
    static String smsCode(String mobile) throws Exception {
        Pattern p = Pattern.compile("\\[sms] verification code for " + mobile + ": (\\d+)");
        String[] code = new String[1];
        assertTrue("sms to " + mobile, waitFor(() -> {
            Matcher m = p.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        }));
        return code[0];
    }

    /** Logs in through LoginActivity, waiting for this attempt's own answer. */
    static LoginActivity loginAs(String login, String password) throws Exception {
        ShadowToast.reset();
        shadowOf(getMainLooper()).idle();
        return login(login, password);
    }

    /** The content of the popup shown last (photo source, pickers). */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The wheels of a picker popup, left to right. */
    static List<WheelView<?>> wheels(View v) {
        List<WheelView<?>> out = new ArrayList<>();
        if (v instanceof WheelView) out.add((WheelView<?>) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(wheels(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Writes a small real picture, as a camera or gallery would hold it. */
    static File picture(String path, int rgb) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, y < 24 ? rgb : 0xFFFFFF);
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Picks the photo source in the popup the tap opened and answers the picker the app started with the file. */
    static void choosePhoto(Activity a, boolean camera, int rgb) throws Exception {
        click(popup().findViewById(camera ? R.id.select_pic_take_photo : R.id.select_pic_local));
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("picker", picker);
        if (camera) {
            Uri out = picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(out.getPath(), rgb);
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, null);
        } else {
            File file = picture(a.getCacheDir() + "/gallery-" + rgb + ".jpg", rgb);
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
    }

    static ADSpaceApplication app() {
        return ADSpaceApplication.getInstance();
    }

    /** GETs a path from the server as the JVM's proxy routes the app's host; the stored user when given a token. */
    static String get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.adsite.example/" + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user as the server stores it, read with the logged-in user's token. */
    static JSONObject storedUser(int id) throws Exception {
        return JSON.parseObject(get("api/users/" + id, app().getToken())).getJSONObject("data");
    }
}
