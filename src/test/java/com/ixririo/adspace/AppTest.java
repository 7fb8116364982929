package com.ixririo.adspace;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.ixririo.adspace.activities.login.LoginActivity;

import com.ixririo.adspace.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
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
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Screens a test leaves alive stay subscribed to EventBus (and keep its sticky events): the next test gets a new bus. */
    @After
    public void newEventBus() throws Exception {
        Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Logs in through LoginActivity as a user does; seed users: 13800000001/adspace123 (verified, VIP), 13800000002/adspace456 (plain). */
    public static LoginActivity login(String login, String password) throws Exception {
        ShadowToast.reset();
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone)).setText(login);
        ((EditText) activity.findViewById(R.id.login_pwd)).setText(password);
        activity.findViewById(R.id.login_submit).performClick();
        waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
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

    /** Lets the main looper run for a while, for requests whose answer the test then looks at. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    public static void screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
