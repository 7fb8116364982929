/*
 * Drives the login, registration and password-reset screens through Robolectric and checks each
 * against the test server, which is reached through the helpers inherited from AccountTestBase.
 * Each test builds the first screen with its setup lifecycle, fills fields with type, presses
 * buttons with tap and follows started activities with next. Server replies arrive asynchronously,
 * so waitFor polls until a condition holds. After a step, the test checks either the toast text or
 * the app-level session returned by app(). A success path is always followed to a new login or a
 * stored user record, so state written by the server is checked as well as the screen.
 */
package com.ixririo.adspace.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.activities.login.RegisterStep1Activity;
import com.ixririo.adspace.activities.login.RegisterStep2Activity;
import com.ixririo.adspace.activities.login.RetrievePwdActivity;
import com.ixririo.adspace.activities.mine.MySettingActivity;
import com.ixririo.adspace.activities.mine.UserDealActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration and password retrieval. */
public class LoginTest extends AccountTestBase {

    @Test
    public void loginFromMineSettingsThenSettingsOpen() throws Exception {
        // setup() runs the activity up to resumed, so the tab group and its views exist before any
        // click.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        // Child 3 of mGroup is the tab holding mine_settings; with no session, tapping settings
        // starts LoginActivity for result instead of the settings screen.
        main.mGroup.getChildAt(3).performClick();
        tap(main, R.id.mine_settings);
        // main is paused and stopped while login is in front, so restart().resume() later replays
        // the real return path.
        mc.pause().stop();
        ShadowActivity.IntentForResult forLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        type(login, R.id.login_phone, "li@example.com");
        type(login, R.id.login_pwd, "adspace456");
        tap(login, R.id.login_submit);
        // Login finishes only after the server answers, so the test polls rather than checking at
        // once.
        assertTrue(waitFor(login::isFinishing));
        toast("登陆成功");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("李明", app().getUserResponse().getData().getName());
        // The session keeps the typed account string as tel, even when it is not a phone number.
        assertEquals("li@example.com", app().getTel());
        // Delivering RESULT_OK for the original intent is what makes main go on to
        // MySettingActivity after restart.
        shadowOf(main).receiveResult(forLogin.intent, Activity.RESULT_OK, null);
        mc.restart().resume();
        assertEquals(MySettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // settle gives the Mine tab time to redraw the logged-in name before it is read.
        settle(300);
        assertEquals("李明", text(main, R.id.mine_name));
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersMessage() throws Exception {
        // Checks run in a fixed order: missing phone, missing password, phone format, then the
        // server, so each step fixes only the field that failed last.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_submit);
        toast("请输入手机号码");
        type(login, R.id.login_phone, "13800000001");
        tap(login, R.id.login_submit);
        toast("请输入密码");
        // A 7-digit number fails the format check even with a password present.
        type(login, R.id.login_phone, "1380000");
        type(login, R.id.login_pwd, "adspace123");
        tap(login, R.id.login_submit);
        toast("请输入正确的手机号码");
        // A well-formed number with a wrong password reaches the server, whose message is shown;
        // no session is stored and the screen stays open.
        type(login, R.id.login_phone, "13800000001");
        type(login, R.id.login_pwd, "wrong123");
        tap(login, R.id.login_submit);
        toast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(app().getUserResponse());
    }

    @Test
    public void registerWithSmsCodeThenLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_to_register);
        RegisterStep1Activity step1 = next(login, RegisterStep1Activity.class);
        type(step1, R.id.register_1_phone, "13900000011");
        // Asking for a code hides register_1_verify and shows the countdown in register_1_count.
        tap(step1, R.id.register_1_verify);
        TextView count = step1.findViewById(R.id.register_1_count);
        assertTrue(waitFor(() -> count.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, step1.findViewById(R.id.register_1_verify).getVisibility());
        // The countdown starts at 59 or lower.
        assertTrue(Integer.parseInt(count.getText().toString()) <= 59);
        // Advancing the main looper 61 seconds passes any remaining count, so the verify button
        // returns and the count hides.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, step1.findViewById(R.id.register_1_verify).getVisibility());
        assertEquals(View.GONE, count.getVisibility());
        // smsCode gives the code issued for this number; on this screen it goes into
        // register_1_pwd, the code field.
        type(step1, R.id.register_1_pwd, smsCode("13900000011"));
        tap(step1, R.id.register_1_next);
        // Step 1 checks the code with the server before starting step 2, so the test waits for the
        // started intent.
        assertTrue(waitFor(() -> shadowOf(step1).peekNextStartedActivity() != null));
        RegisterStep2Activity step2 = next(step1, RegisterStep2Activity.class);

        tap(step2, R.id.register_2_to_agreement);
        UserDealActivity deal = next(step2, UserDealActivity.class);
        String url = shadowOf((WebView) deal.findViewById(R.id.user_deal_web)).getLastLoadedUrl();
        assertTrue(url, callServer("GET", url.replaceFirst("^http://[^/]+/", ""), null).contains("用户协议"));

        type(step2, R.id.register_2_account, "赵六");
        type(step2, R.id.register_2_email, "zhao@example.com");
        type(step2, R.id.register_2_pwd, "secret66");
        type(step2, R.id.register_2_pwd_confirm, "secret66");
        ((CheckBox) step2.findViewById(R.id.register_2_agree)).setChecked(true);
        tap(step2, R.id.register_2_submit);
        assertTrue(waitFor(step2::isFinishing));
        toast("登录成功");
        // A finished registration closes step 2, step 1 and the login screen together.
        assertTrue(step1.isFinishing() && login.isFinishing());
        assertEquals("赵六", app().getUserResponse().getData().getName());
        assertEquals("13900000011", app().getUserResponse().getData().getMobile());
        // The email is not in the session, so it is read back from the stored user record.
        assertEquals("zhao@example.com", storedUser(app().getUserId()).getString("email"));
    }

    @Test
    public void registerRejectsWrongCodeAndBadForm() throws Exception {
        RegisterStep1Activity step1 = Robolectric.buildActivity(RegisterStep1Activity.class).setup().get();
        type(step1, R.id.register_1_phone, "13800000001");
        // A number that is already registered gets no code.
        tap(step1, R.id.register_1_verify);
        toast("该手机号已注册");
        type(step1, R.id.register_1_phone, "13900000022");
        tap(step1, R.id.register_1_next);
        toast("请输入验证码");
        type(step1, R.id.register_1_pwd, "000000x");
        tap(step1, R.id.register_1_next);
        toast("验证码错误");
        // No step 2 is started after any failed check.
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Step 2 is given a code the server never issued for this number, so every local check can
        // pass and still end at the server's wrong-code reply; local checks run in order: email,
        // password match, agreement.
        RegisterStep2Activity step2 = Robolectric.buildActivity(RegisterStep2Activity.class,
                new Intent().putExtra(RegisterStep2Activity.MOBILE_TAG, "13900000022").putExtra(RegisterStep2Activity.VCODE_TAG, "123456")).setup().get();
        type(step2, R.id.register_2_account, "钱七");
        tap(step2, R.id.register_2_submit);
        toast("请输入邮箱号码");
        type(step2, R.id.register_2_email, "qian@example.com");
        type(step2, R.id.register_2_pwd, "secret77");
        type(step2, R.id.register_2_pwd_confirm, "secret78");
        tap(step2, R.id.register_2_submit);
        toast("两次密码不一致,请重新输入");
        type(step2, R.id.register_2_pwd_confirm, "secret77");
        tap(step2, R.id.register_2_submit);
        toast("请确认已经阅读用户协议");
        ((CheckBox) step2.findViewById(R.id.register_2_agree)).setChecked(true);
        tap(step2, R.id.register_2_submit);
        toast("验证码错误");
        assertFalse(step2.isFinishing());
    }

    @Test
    public void retrievePasswordThenLoginWithTheNewOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_find_pwd);
        RetrievePwdActivity retrieve = next(login, RetrievePwdActivity.class);
        type(retrieve, R.id.retrieve_account, "13800000003");
        tap(retrieve, R.id.retrieve_btn_verify);
        // The countdown appearing shows a code was issued for this number.
        assertTrue(waitFor(() -> retrieve.findViewById(R.id.retrieve_count).getVisibility() == View.VISIBLE));
        type(retrieve, R.id.retrieve_verify, smsCode("13800000003"));
        type(retrieve, R.id.retrieve_pwd, "newpass33");
        type(retrieve, R.id.retrieve_pwd_confirm, "newpass34");
        tap(retrieve, R.id.retrieve_submit);
        toast("两次密码输入不一致,请重新输入");
        type(retrieve, R.id.retrieve_pwd_confirm, "newpass33");
        tap(retrieve, R.id.retrieve_submit);
        assertTrue(waitFor(retrieve::isFinishing));
        toast("找回成功");

        // After the reset, the old password is refused and the new one works.
        assertFalse(login("13800000003", "adspace789").isFinishing());
        toast("账号或密码错误");
        assertTrue(login("13800000003", "newpass33").isFinishing());
        assertEquals("王芳", app().getUserResponse().getData().getName());
    }

    @Test
    public void retrieveRejectsUnknownNumberAndWrongCode() throws Exception {
        RetrievePwdActivity retrieve = Robolectric.buildActivity(RetrievePwdActivity.class).setup().get();
        tap(retrieve, R.id.retrieve_btn_verify);
        toast("请输入手机号码");
        type(retrieve, R.id.retrieve_account, "13900000099");
        tap(retrieve, R.id.retrieve_btn_verify);
        toast("该手机号未注册");
        type(retrieve, R.id.retrieve_account, "13800000002");
        type(retrieve, R.id.retrieve_verify, "999999x");
        // Five characters are refused locally; six pass through to the server.
        type(retrieve, R.id.retrieve_pwd, "abc12");
        tap(retrieve, R.id.retrieve_submit);
        toast("你输入的密码位数不够,请重新输入");
        type(retrieve, R.id.retrieve_pwd, "abc123");
        type(retrieve, R.id.retrieve_pwd_confirm, "abc123");
        tap(retrieve, R.id.retrieve_submit);
        toast("验证码错误");
        assertFalse(retrieve.isFinishing());
        // A failed reset leaves the old password in place.
        assertTrue(login("13800000002", "adspace456").isFinishing());
    }
}
