/*
 * Walks a logged-in user through identity verification as a person or a company, then reads the
 * user back from the server to compare stored fields with what the screens uploaded. Each flow
 * goes from the Mine tab or its settings to SelectAuthorizeTypeActivity and then a two-step form
 * whose second step holds photo slots. The form activity keeps the uploaded photo URLs in fields
 * the tests poll. Once the app's cached user carries the new record, the reopened form is
 * read-only. A third test checks that a bad contact or partial certificates save nothing.
 */
package com.ixririo.adspace.account;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.mine.MySettingActivity;
import com.ixririo.adspace.activities.mine.authorize.EnterpriseAuthorizeActivity;
import com.ixririo.adspace.activities.mine.authorize.PersonalAuthorizeActivity;
import com.ixririo.adspace.activities.mine.authorize.SelectAuthorizeTypeActivity;
import com.ixririo.adspace.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal and enterprise verification, from the Mine tab and from the settings. */
public class AuthorizeTest extends AccountTestBase {

    /**
     * Runs before each test so code checking the external storage state sees a mounted card; the
     * template download below writes into FileUtils.getDiskFolder.
     */
    @Before
    public void cardMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void personalVerificationWithTwoPhotosThenReadOnly() throws Exception {
        // Phone 13800000002 is read back as user 2 below, and 13800000003 as user 3.
        assertTrue(login("13800000002", "adspace456").isFinishing());
        ActivityController<MainActivity> mc = mineTab();
        tap(mc.get(), R.id.mine_authentication);
        SelectAuthorizeTypeActivity select = next(mc.get(), SelectAuthorizeTypeActivity.class);
        tap(select, R.id.authorize_personal);
        PersonalAuthorizeActivity pa = next(select, PersonalAuthorizeActivity.class);
        type(pa, R.id.personal_authorize_step1_username, "李明");
        type(pa, R.id.personal_authorize_step1_id_number, "110105199001011234");
        tap(pa, R.id.personal_authorize_step1_next);
        tap(pa, R.id.personal_authorize_step2_front);
        choosePhoto(pa, true, 0xCC3333);
        // photo_1 is later compared with the stored URL, so waiting for it to be set waits for the
        // front upload.
        assertTrue(waitFor(() -> pa.photo_1 != null));
        // Submitting with only the front photo must be refused with a toast asking for both sides.
        tap(pa, R.id.personal_authorize_step2_submit);
        toast("请上传身份证正反面照片");
        tap(pa, R.id.personal_authorize_step2_back);
        choosePhoto(pa, false, 0x33CC33);
        assertTrue(waitFor(() -> pa.photo_2 != null));
        tap(pa, R.id.personal_authorize_step2_submit);
        toast("提交成功，请等待审核");
        assertTrue(pa.isFinishing());

        JSONObject auth = storedUser(2).getJSONObject("auth_personl_rel");
        assertEquals("李明", auth.getString("real_name"));
        assertEquals("110105199001011234", auth.getString("credential_number"));
        assertEquals(pa.photo_1, auth.getString("photo_first"));
        assertEquals(pa.photo_2, auth.getString("photo_second"));
        // Stripping the host turns the stored URL into a path callServer can fetch; more than 100
        // bytes shows an image is served there.
        assertTrue(callServer("GET", pa.photo_2.replace("http://www.adsite.example/", ""), null).length() > 100);

        // The reopened form fills itself from the app's cached user, so the test waits until that
        // cache holds the personal record; select is still open and can be tapped again.
        assertTrue(waitFor(() -> app().getUserResponse().getData().getAuth_personl_rel() != null));
        tap(select, R.id.authorize_personal);
        PersonalAuthorizeActivity again = next(select, PersonalAuthorizeActivity.class);
        // With a record present, the step 1 fields are locked, and step 2 hides submit and
        // disables the photo slots.
        assertEquals("李明", text(again, R.id.personal_authorize_step1_username));
        assertFalse(again.findViewById(R.id.personal_authorize_step1_id_number).isEnabled());
        tap(again, R.id.personal_authorize_step1_next);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.personal_authorize_step2_submit).getVisibility());
        assertFalse(again.findViewById(R.id.personal_authorize_step2_front).isEnabled());
    }

    @Test
    public void enterpriseVerificationWithThreeCertificatesAndTemplate() throws Exception {
        assertTrue(login("13800000003", "adspace789").isFinishing());
        ActivityController<MainActivity> mc = mineTab();
        tap(mc.get(), R.id.mine_settings);
        MySettingActivity settings = next(mc.get(), MySettingActivity.class);
        tap(settings, R.id.setting_id_authorize);
        SelectAuthorizeTypeActivity select = next(settings, SelectAuthorizeTypeActivity.class);
        tap(select, R.id.authorize_enterprise);
        EnterpriseAuthorizeActivity ea = next(select, EnterpriseAuthorizeActivity.class);
        type(ea, R.id.enterprise_authorize_step1_name, "申城喷绘制作厂");
        type(ea, R.id.enterprise_authorize_step1_client, "王芳");
        type(ea, R.id.enterprise_authorize_step1_contacts, "13800000003");
        // Choosing btn_old gives step 2 the separate certificates container instead of the
        // three-in-one slot, and the server later stores three_or_one as 0.
        tap(ea, R.id.enterprise_authorize_btn_old);
        tap(ea, R.id.enterprise_authorize_step1_next);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, ea.findViewById(R.id.enterprise_authorize_old_container).getVisibility());
        assertEquals(View.GONE, ea.findViewById(R.id.enterprise_authorize_step2_three_in_one).getVisibility());

        // Both shadows are reset so the wait below reacts only to this download, which may first
        // ask for confirmation in a dialog whose positive button is then pressed.
        ShadowToast.reset();
        ShadowDialog.reset();
        tap(ea, R.id.enterprise_autorize_step2_download);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null));
        Dialog mobileData = ShadowDialog.getLatestDialog();
        if (mobileData != null) tap(mobileData.findViewById(R.id.custom_dialog_positive));
        toast("下载完成：委托书模板.txt");
        File template = new File(FileUtils.getDiskFolder(ea), "委托书模板.txt");
        assertFalse(new String(Files.readAllBytes(template.toPath()), "UTF-8").isEmpty());

        int[] slots = {R.id.enterprise_autorize_step2_proxy, R.id.enterprise_autorize_step2_business_license,
                R.id.enterprise_autorize_step2_tax_registration_certificate, R.id.enterprise_autorize_step2_organization_code_certificate};
        // Each pass picks a picture with its own colour, 0x202020 for i = 0 up to 0x808080 for i =
        // 3; uploads copies i for the lambda, and the count of filled fields must reach i + 1
        // before the next slot, so each slot fills exactly one field.
        for (int i = 0; i < slots.length; i++) {
            final int uploads = i;
            tap(ea, slots[i]);
            choosePhoto(ea, i == 1, 0x202020 * (i + 1));
            assertTrue(waitFor(() -> uploaded(ea) == uploads + 1));
        }
        tap(ea, R.id.enterprise_autorize_step2_submit);
        toast("提交成功，请等待审核");
        assertTrue(ea.isFinishing());

        JSONObject auth = storedUser(3).getJSONObject("auth_company_rel");
        assertEquals("申城喷绘制作厂/王芳/13800000003/0", auth.getString("company_full_name") + "/" + auth.getString("agent")
                + "/" + auth.getString("agent_contact") + "/" + auth.getString("three_or_one"));
        assertEquals(ea.agent_auth_letter, auth.getString("agent_auth_letter"));
        assertEquals(ea.business_license, auth.getString("business_license"));
        assertEquals(ea.tax_registration, auth.getString("tax_registration"));
        assertEquals(ea.organization_code, auth.getString("organization_code"));

        assertTrue(waitFor(() -> app().getUserResponse().getData().getAuth_company_rel() != null));
        tap(select, R.id.authorize_enterprise);
        EnterpriseAuthorizeActivity again = next(select, EnterpriseAuthorizeActivity.class);
        assertEquals("申城喷绘制作厂", text(again, R.id.enterprise_authorize_step1_name));
        assertFalse(again.findViewById(R.id.enterprise_authorize_step1_name).isEnabled());
        assertTrue(((RadioButton) again.findViewById(R.id.enterprise_authorize_btn_old)).isChecked());
        tap(again, R.id.enterprise_authorize_step1_next);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.enterprise_autorize_step2_submit).getVisibility());
    }

    /**
     * Counts how many of the four certificate URL fields are set, from 0 to 4.
     */
    static int uploaded(EnterpriseAuthorizeActivity ea) {
        int n = 0;
        for (String s : new String[]{ea.agent_auth_letter, ea.business_license, ea.tax_registration, ea.organization_code}) if (s != null) n++;
        return n;
    }

    @Test
    public void enterpriseFormChecksContactAndCertificates() throws Exception {
        assertTrue(login("13800000002", "adspace456").isFinishing());
        // Built directly rather than through the Mine tab, so only the login links it to user 2.
        EnterpriseAuthorizeActivity ea = Robolectric.buildActivity(EnterpriseAuthorizeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // btn_old is checked by default; btn_new makes step 2 show the three-in-one slot instead.
        assertTrue(((RadioButton) ea.findViewById(R.id.enterprise_authorize_btn_old)).isChecked());
        tap(ea, R.id.enterprise_authorize_btn_new);
        type(ea, R.id.enterprise_authorize_step1_name, "北京路牌公司");
        type(ea, R.id.enterprise_authorize_step1_client, "李明");
        // The contact 12345 passes step 1 and is only rejected at submit.
        type(ea, R.id.enterprise_authorize_step1_contacts, "12345");
        tap(ea, R.id.enterprise_authorize_step1_next);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, ea.findViewById(R.id.enterprise_authorize_step2_three_in_one).getVisibility());
        tap(ea, R.id.enterprise_autorize_step2_submit);
        toast("请输入正确的联系方式");
        // Back returns from step 2 to step 1 without finishing, so the corrected number goes into
        // the same form.
        ea.onBackPressed();
        type(ea, R.id.enterprise_authorize_step1_contacts, "13800000002");
        tap(ea, R.id.enterprise_authorize_step1_next);
        tap(ea, R.id.enterprise_autorize_step2_proxy);
        choosePhoto(ea, false, 0x123456);
        assertTrue(waitFor(() -> ea.agent_auth_letter != null));
        // One certificate is not enough: submit is refused and the activity stays open.
        tap(ea, R.id.enterprise_autorize_step2_submit);
        toast("请上传证件照片");
        assertFalse(ea.isFinishing());
        // Checking the user exists first means the null below comes from a missing company record,
        // not from a failed read.
        assertNotNull(storedUser(2));
        assertEquals(null, storedUser(2).getJSONObject("auth_company_rel"));
    }
}
