/*
 * Gives account tests a MainActivity opened on its fourth tab, the SMS codes the server prints,
 * and the user record as the server keeps it. Before a class's tests run, standard output is split
 * so each byte goes both to the real stream and to a shared buffer, which smsCode searches; after
 * them the original stream is put back.
 */
package com.ixririo.adspace.account;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.AppTest;
import com.ixririo.adspace.activities.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/** Helpers for the account screens: the Mine tab, SMS codes from the server's log, the stored user. */
abstract class AccountTestBase extends AppTest {
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static PrintStream out;

    @BeforeClass
    public static void captureLog() {
        out = System.out;
        // synchronized keeps bytes from concurrent writers in a single order, the same in the
        // buffer and on the console.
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
        // Child 3 is the fourth tab, the one StartTest calls mine.
        mc.get().mGroup.getChildAt(3).performClick();
        return mc;
    }

    /** The last SMS code the server logged for the number. */
    static String smsCode(String mobile) throws Exception {
        Pattern p = Pattern.compile("\\[sms] verification code for " + mobile + ": (\\d+)");
        String[] code = new String[1];
        assertTrue("sms to " + mobile, waitFor(() -> {
            // The buffer is never cleared, so the whole log is searched each time and the last
            // match wins: after codes 1111 then 2222 for one number it returns 2222.
            Matcher m = p.matcher(new String(log.toByteArray(), StandardCharsets.UTF_8));
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        }));
        return code[0];
    }

    static ADSpaceApplication app() {
        return ADSpaceApplication.getInstance();
    }

    /** The user as the server stores it, read with the logged-in user's token. */
    static JSONObject storedUser(int id) throws Exception {
        // Only the data object of the JSON reply is returned.
        return JSON.parseObject(callServer("GET", "api/users/" + id, app().getToken())).getJSONObject("data");
    }
}
