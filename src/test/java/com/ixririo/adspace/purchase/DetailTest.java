/*
 * Robolectric tests of ProcurementActivity, the billboard detail screen. detail() reaches it the
 * way a user does: MainActivity, the Purchase tab, the second row, then a wait until the title has
 * loaded. downloaded() and corrected() check results outside the UI: a file in the app's external
 * download folder and a row of the error_corrections table. The first test covers following,
 * sharing, a correction and the media plan download over mobile data. The second pages through the
 * photos and saves one. The third covers refusals and special cases: offline taps, unfollowing, no
 * network, bad contact input, a service-area billboard and an id whose screen closes itself.
 */
package com.ixririo.adspace.purchase;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.common.PhotoDetail;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;
import com.ixririo.adspace.adapters.PhotoFlowAdapter;
import com.ixririo.adspace.fragments.common.BillboardDetailFragment;
import com.ixririo.adspace.fragments.common.PhotoFragment;
import com.miteno.framework.view.CustomDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends Screens {

    /** The detail of the second billboard on the Purchase tab: 绕城高速西南单立柱 (ZZ0009). */
    static ProcurementActivity detail() throws Exception {
        // Each call builds a fresh MainActivity; purchaseTab accepts the offered city, so the list
        // holds that city's billboards.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = list(purchaseTab(main));
        // Waiting for the first page of ten makes sure row 1 exists before it is tapped.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 10));
        // getChildAt counts visible rows, so this is the second billboard only because the list
        // still sits at its top.
        tap(list.getChildAt(1));
        final ProcurementActivity detail = next(main, ProcurementActivity.class);
        // The detail fills in asynchronously, so the title is waited for before anything is read.
        assertTrue(waitFor(() -> "绕城高速西南单立柱".equals(text(detail, R.id.billboard_detail_title))));
        return detail;
    }

    static File downloaded(String name) {
        // The file sits in the "download" folder under the app's external files directory.
        return new File(org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir("download"), name);
    }

    /**
     * Scans the whole table for a row that matches both the purchase id and the content. Ids are
     * compared as strings, so callers pass "9", not 9. An empty table gives false.
     */
    static boolean corrected(String purchaseId, String content) throws Exception {
        for (Object o : table("error_corrections"))
            if (purchaseId.equals(((JSONObject) o).getString("purchase_id")) && content.equals(((JSONObject) o).getString("content"))) return true;
        return false;
    }

    @Test
    public void detailFollowShareCorrectionAndMediaPlan() throws Exception {
        login("13800000002", "adspace456");
        ProcurementActivity detail = detail();
        assertEquals("76000", text(detail, R.id.billboard_detail_price));
        // There is one indicator child per photo; the photo test below counts three photos as
        // well.
        assertEquals(3, ((LinearLayout) detail.findViewById(R.id.billboard_detail_flow_indicator)).getChildCount());
        assertEquals("郑州绕城高速", text(detail, R.id.basic_express_way));
        assertEquals("ZZ0009", text(detail, R.id.basic_number));
        assertEquals("30米", text(detail, R.id.detail_roadside));

        tap(detail, R.id.procurement_favorite);
        assertTrue(waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(followed(2, 9));

        tap(detail, R.id.procurement_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the share list must report success by toast.
        shadowOf(board).clickOnItem(1);
        assertEquals("分享到微信成功了", ShadowToast.getTextOfLatestToast());

        tap(detail, R.id.billboard_detail_leave_message);
        Dialog correction = ShadowDialog.getLatestDialog();
        tap(correction.findViewById(R.id.f_error_submit));
        // Submitting with empty content is refused by toast.
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        ((EditText) correction.findViewById(R.id.f_error_content)).setText("画面已更换");
        ((EditText) correction.findViewById(R.id.f_error_contact)).setText("13900000009");
        tap(correction.findViewById(R.id.f_error_submit));
        assertTrue(waitFor(() -> "纠错成功".equals(ShadowToast.getTextOfLatestToast())));
        // The stored row carries the billboard id as a string together with the typed content.
        assertTrue(corrected("9", "画面已更换"));

        tap(detail, R.id.procurement_generating_scheme);
        // The plan download first asks for confirmation because the active network counts as
        // mobile data; the positive button goes ahead.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        Dialog mobileData = ShadowDialog.getLatestDialog();
        assertEquals("当前使用手机流量下载", text(mobileData, R.id.custom_dialog_message));
        tap(mobileData.findViewById(R.id.custom_dialog_positive));
        // The file name is the fixed prefix followed by the billboard title, with the .pptx
        // extension.
        File plan = downloaded("媒介方案：绕城高速西南单立柱.pptx");
        assertTrue(waitFor(() -> ("下载完成：" + plan.getName()).equals(ShadowToast.getTextOfLatestToast())));
        // The plan's text, read as UTF-8, must name the billboard number.
        assertTrue(new String(Files.readAllBytes(plan.toPath()), StandardCharsets.UTF_8).contains("ZZ0009"));
    }

    @Test
    public void photosOpenAtTheTappedOnePageAndDownload() throws Exception {
        ProcurementActivity detail = detail();
        ((ViewPager) detail.findViewById(R.id.billboard_detail_flow)).setCurrentItem(1);
        // Running the main looper lets the pager attach the page fragments for item 1 before they
        // are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages, so the page to tap is picked by its PhotoFlow
        // position rather than by order.
        for (Fragment f : fragment(detail, BillboardDetailFragment.class).getChildFragmentManager().getFragments())
            if (f instanceof PhotoFragment && ((PhotoFlowAdapter.PhotoFlow) f.getArguments().getParcelable("image")).getPosition() == 1)
                tap(f.getView().findViewById(R.id.photo_detail));
        PhotoDetail photos = next(detail, PhotoDetail.class);
        // Position 1 counts from zero, so the screen shows 1 + 1 = 2 of 3.
        assertEquals("(2/3)", text(photos, R.id.photodetail_text_num));
        assertEquals("时间:2026-10-19", text(photos, R.id.photodetail_text_dynamic));
        ((ViewPager) photos.findViewById(R.id.photodetail_vp)).setCurrentItem(2);
        assertEquals("(3/3)", text(photos, R.id.photodetail_text_num));
        tap(photos, R.id.photodetail_img_download);
        assertTrue(waitFor(() -> "下载完成：b9-3.png".equals(ShadowToast.getTextOfLatestToast())));
        byte[] png = Files.readAllBytes(downloaded("b9-3.png").toPath());
        // Every PNG file starts with one byte and then the ASCII letters PNG, so bytes 1 to 3 show
        // that a real image was saved.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
    }

    @Test
    public void detailRulesAndRefusals() throws Exception {
        login("13800000001", "adspace123");
        android.app.Activity host = host();
        // While offline the detail never loads, and tapping follow and plan on it must not throw;
        // nothing else is checked.
        offline(() -> {
            ProcurementActivity.start(host, 5, 0);
            ProcurementActivity unloaded = next(host, ProcurementActivity.class);
            tap(unloaded, R.id.procurement_favorite);
            tap(unloaded, R.id.procurement_generating_scheme);
        });
        ProcurementActivity.start(host, 5, 0);
        final ProcurementActivity followedOne = next(host, ProcurementActivity.class);
        assertTrue(waitFor(() -> "京港澳高速郑州南LED屏".equals(text(followedOne, R.id.billboard_detail_title))));
        // User 1 already follows billboard 5, so this tap unfollows it.
        tap(followedOne, R.id.procurement_favorite);
        assertTrue(waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!followed(1, 5));

        // A null active network means no connection, so the plan request is refused with a toast.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(followedOne, R.id.procurement_generating_scheme);
        assertTrue(waitFor(() -> "当前无网络连接".equals(ShadowToast.getTextOfLatestToast())));

        tap(followedOne, R.id.billboard_detail_leave_message);
        Dialog correction = ShadowDialog.getLatestDialog();
        ((EditText) correction.findViewById(R.id.f_error_content)).setText("灯不亮");
        // The contact field is required even when content is given.
        tap(correction.findViewById(R.id.f_error_submit));
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) correction.findViewById(R.id.f_error_contact)).setText("12345");
        // A five-digit contact is rejected as malformed, and no correction row is stored for
        // either attempt.
        tap(correction.findViewById(R.id.f_error_submit));
        assertEquals("联系方式有误", ShadowToast.getTextOfLatestToast());
        assertTrue(!corrected("5", "灯不亮"));

        ProcurementActivity.start(host, 10, 0);
        final ProcurementActivity serviceArea = next(host, ProcurementActivity.class);
        assertTrue(waitFor(() -> "京港澳高速服务区牌".equals(text(serviceArea, R.id.billboard_detail_title))));
        assertEquals("服务区", text(serviceArea, R.id.billboard_detail_form));
        // A service-area billboard hides its price block and disables the plan button.
        assertEquals(View.GONE, serviceArea.findViewById(R.id.billboard_detail_price_container).getVisibility());
        assertTrue(!serviceArea.findViewById(R.id.procurement_generating_scheme).isEnabled());

        ProcurementActivity.start(host, 99, 0);
        ProcurementActivity takenDown = next(host, ProcurementActivity.class);
        // Another dialog may be the latest one at first, so the wait also requires the exit_ok
        // view before tapping it.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok) != null));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok));
        // Confirming the dialog finishes the detail screen.
        assertTrue(takenDown.isFinishing());
    }
}
