/*
 * Exercises the Mine tab's account screens against the test server: profile editing with avatar
 * upload and pickers, daily sign-in, password change and logout. Each test first logs in through
 * login(), whose finishing shows it succeeded, then opens screens from mineTab() or builds them
 * directly. Results are checked on the screen, in the toasts and in the stored user record from
 * storedUser, so a change must reach the server as well as the view. Tests that return to
 * MainActivity pause and resume or stop and restart it, which is when the Mine tab refreshes.
 */
package com.ixririo.adspace.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.login.LoginActivity;
import com.ixririo.adspace.activities.mine.ModifyPasswordActivity;
import com.ixririo.adspace.activities.mine.MySettingActivity;
import com.ixririo.adspace.activities.mine.PersonalDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's account jobs: profile, sign-in, settings with password change and logout. */
public class MineTest extends AccountTestBase {

    @Test
    public void editProfileWithGalleryAvatarAndCityPickerThenShownAgain() throws Exception {
        assertTrue(login("13800000002", "adspace456").isFinishing());
        ActivityController<MainActivity> mc = mineTab();
        tap(mc.get(), R.id.mine_icon);
        PersonalDataActivity pd = next(mc.get(), PersonalDataActivity.class);
        assertEquals("李明", text(pd, R.id.personal_et_name));
        assertEquals("北京-北京-朝阳区", text(pd, R.id.personal_et_location));

        // The private field avatar is read by reflection so the test can wait for the upload to
        // finish.
        Field avatar = field(PersonalDataActivity.class, "avatar");
        tap(pd, R.id.personal_icon);
        // After a gallery photo is picked, the activity starts a crop intent for result.
        choosePhoto(pd, false, 0x3366CC);
        ShadowActivity.IntentForResult crop = shadowOf(pd).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The cropped picture is written at the crop intent's EXTRA_OUTPUT path before the result
        // is delivered, so the activity finds a file to upload.
        picture(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 0x3366CC);
        shadowOf(pd).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The upload is asynchronous; avatar holds a server path starting with "uploads/" only
        // once it has finished.
        assertTrue(waitFor(() -> String.valueOf(avatar.get(pd)).startsWith("uploads/")));

        type(pd, R.id.personal_et_name, "李明亮");
        tap(pd, R.id.personal_btn_female);
        // Picker indexes are zero-based: year index 20 from 1970 gives 1990, month index 2 gives
        // 03 and day index 4 gives 05, hence "1990-03-05".
        choose(pd, R.id.personal_et_age, 1990 - 1970, 2, 4);
        assertEquals("1990-03-05", text(pd, R.id.personal_et_age));
        // Province, city and region indexes 7, 1, 1 pick the three names shown joined by dashes.
        choose(pd, R.id.personal_et_location, 7, 1, 1);
        assertEquals("河南省-洛阳市-西工区", text(pd, R.id.personal_et_location));
        type(pd, R.id.personal_et_email, "liming@example.com");
        type(pd, R.id.personal_et_company, "洛阳户外传媒");
        type(pd, R.id.personal_et_job, "市场部");
        type(pd, R.id.personal_et_address, "中州路12号");
        tap(pd, R.id.personal_btn_submit);
        assertTrue(waitFor(pd::isFinishing));
        toast("修改成功");

        // Id 2 is the account logged in at the start.
        JSONObject u = storedUser(2);
        assertEquals("李明亮", u.getString("name"));
        // Choosing female stores gender 1.
        assertEquals(1, u.getIntValue("gender"));
        assertEquals("1990-03-05", u.getString("birth"));
        // The location shown with dashes is stored as separate province, city and region fields
        // beside the street address.
        assertEquals("河南省/洛阳市/西工区/中州路12号", u.getString("province") + "/" + u.getString("city") + "/" + u.getString("region") + "/" + u.getString("address"));
        assertTrue(u.getString("avatar"), u.getString("avatar").matches("uploads/\\d+-\\d+\\.jpg"));
        // The avatar path is served by the server, with a body longer than 100 characters.
        assertTrue(callServer("GET", u.getString("avatar"), null).length() > 100);

        // Pausing and resuming makes the Mine tab reload the profile.
        mc.pause().resume();
        assertEquals("李明亮", text(mc.get(), R.id.mine_name));
        tap(mc.get(), R.id.mine_icon);
        PersonalDataActivity again = next(mc.get(), PersonalDataActivity.class);
        assertEquals("李明亮", text(again, R.id.personal_et_name));
        assertTrue(((RadioButton) again.findViewById(R.id.personal_btn_female)).isChecked());
        assertEquals("1990-03-05", text(again, R.id.personal_et_age));
        assertEquals("liming@example.com", text(again, R.id.personal_et_email));
        assertEquals("洛阳户外传媒", text(again, R.id.personal_et_company));
        assertEquals("市场部", text(again, R.id.personal_et_job));
        assertEquals("河南省-洛阳市-西工区", text(again, R.id.personal_et_location));
        assertEquals("中州路12号", text(again, R.id.personal_et_address));
    }

    @Test
    public void profileRejectsBadNameAndTakenEmail() throws Exception {
        assertTrue(login("13800000003", "adspace789").isFinishing());
        PersonalDataActivity pd = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // A Latin name fails the 2-to-6 Chinese character rule before anything is sent.
        type(pd, R.id.personal_et_name, "Wang");
        tap(pd, R.id.personal_btn_submit);
        toast("请输入2到6位中文字符作为姓名");
        type(pd, R.id.personal_et_name, "王芳芳");
        // An email used by another account is refused by the server.
        type(pd, R.id.personal_et_email, "zhang@example.com");
        tap(pd, R.id.personal_btn_submit);
        toast("该邮箱已被使用");
        assertFalse(pd.isFinishing());
        // Neither failure changed the stored record.
        assertEquals("王芳", storedUser(3).getString("name"));
    }

    @Test
    public void dailySignInAddsPointsOnce() throws Exception {
        assertTrue(login("13800000002", "adspace456").isFinishing());
        ActivityController<MainActivity> mc = mineTab();
        settle(300);
        assertEquals("20", text(mc.get(), R.id.mine_integral));
        tap(mc.get(), R.id.mine_sign_on);
        // The first sign-in of the day adds 5 points: 20 becomes 25.
        toast("签到成功，积分+5");
        assertEquals("25", text(mc.get(), R.id.mine_integral));
        // A second sign-in the same day is refused and the count stays at 25, both on screen and
        // in storage.
        tap(mc.get(), R.id.mine_sign_on);
        toast("今天已经签到过了");
        settle(300);
        assertEquals("25", text(mc.get(), R.id.mine_integral));
        assertEquals("25", storedUser(2).getString("integral"));
    }

    @Test
    public void changePasswordThenLoginAgain() throws Exception {
        assertTrue(login("13800000003", "adspace789").isFinishing());
        ActivityController<MainActivity> mc = mineTab();
        tap(mc.get(), R.id.mine_settings);
        MySettingActivity settings = next(mc.get(), MySettingActivity.class);
        tap(settings, R.id.setting_modified_password);
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
        type(modify, R.id.modify_password_old, "adspace789");
        type(modify, R.id.modify_password_new, "changed99");
        type(modify, R.id.modify_password_confirm, "changed99");
        tap(modify, R.id.modify_password_submit);
        // A successful change finishes the modify and settings screens, opens login and clears the
        // session.
        assertTrue(waitFor(modify::isFinishing));
        toast("修改密码成功");
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        assertNull(app().getUserResponse());

        assertFalse(login("13800000003", "adspace789").isFinishing());
        toast("账号或密码错误");
        assertTrue(login("13800000003", "changed99").isFinishing());
    }

    @Test
    public void changePasswordChecksItsInput() throws Exception {
        assertTrue(login("13800000001", "adspace123").isFinishing());
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // An empty old password is checked first.
        tap(modify, R.id.modify_password_submit);
        toast("请输入旧密码");
        type(modify, R.id.modify_password_old, "adspace123");
        // A new password equal to the old one is refused before the confirm field is compared.
        type(modify, R.id.modify_password_new, "adspace123");
        type(modify, R.id.modify_password_confirm, "adspace123");
        tap(modify, R.id.modify_password_submit);
        toast("新旧密码不能一致");
        type(modify, R.id.modify_password_new, "another12");
        tap(modify, R.id.modify_password_submit);
        toast("新密码和确认密码不一致，请重新输入");
        // All local checks now pass, so only the server can reject the wrong old password; the
        // session stays.
        type(modify, R.id.modify_password_old, "notmine1");
        type(modify, R.id.modify_password_confirm, "another12");
        tap(modify, R.id.modify_password_submit);
        toast("原密码错误");
        assertFalse(modify.isFinishing());
        assertTrue(app().getUserResponse() != null);
    }

    @Test
    public void logoutClearsMineTabAndUnreadBadge() throws Exception {
        assertTrue(login("13800000001", "adspace123").isFinishing());
        ActivityController<MainActivity> mc = mineTab();
        MainActivity main = mc.get();
        // The unread badge appears only once the logged-in data has loaded.
        assertTrue(waitFor(() -> main.findViewById(R.id.main_message_count).getVisibility() == View.VISIBLE));
        assertEquals("张经理", text(main, R.id.mine_name));
        tap(main, R.id.mine_settings);
        MySettingActivity settings = next(main, MySettingActivity.class);
        // main is stopped while settings is in front, so restart().resume() runs its refresh after
        // logout.
        mc.pause().stop();
        tap(settings, R.id.setting_exit);
        // Exit first asks for confirmation; only the positive button logs out.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出?", text(dialog, R.id.custom_dialog_message));
        tap(dialog.findViewById(R.id.custom_dialog_positive));
        toast("退出成功");
        assertTrue(settings.isFinishing());
        mc.restart().resume();
        // After logout, both badges are hidden, the name shows the logged-out text and points read
        // 0.
        assertEquals(View.GONE, main.findViewById(R.id.main_message_count).getVisibility());
        assertEquals("未登录", text(main, R.id.mine_name));
        assertEquals("0", text(main, R.id.mine_integral));
        assertEquals(View.GONE, main.findViewById(R.id.mine_message_count).getVisibility());
        assertNull(app().getUserResponse());
    }
}
