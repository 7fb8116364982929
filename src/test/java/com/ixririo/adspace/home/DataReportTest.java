/*
 * Covers data reports from Home's consult screen: the report list, buying a report, declining or
 * failing payment, and downloading a paid one. consult opens the consult screen after dismissing
 * the startup dialog. page finds a pager page's list, and dialogAfter reads a dialog's message,
 * then presses one of its buttons. Payment goes through pay and PaymentActivity.paidForTests, and
 * the toasts and dialogs that follow show whether the server counted the order as paid. A download
 * is confirmed by the file written under FileUtils.getDiskFolder.
 */
package com.ixririo.adspace.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.index.DataReportActivity;
import com.ixririo.adspace.event.implement.PayUtils;
import com.ixririo.adspace.utils.FileUtils;
import com.miteno.framework.view.CustomDialog;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data reports: the consult pages from Home, a report's detail, buying one (unpaid) and downloading a paid one. */
public class DataReportTest extends HomeBase {

    /**
     * Button ids of the framework's CustomDialog, used to confirm or decline.
     */
    static final int POSITIVE = com.miteno.framework.R.id.custom_dialog_positive, NEGATIVE = com.miteno.framework.R.id.custom_dialog_negative;

    static ConsultActivity consult(MainActivity main) throws Exception {
        assertTrue(waitFor(() -> customDialog() != null));
        customDialog().findViewById(NEGATIVE).performClick();
        main.findViewById(R.id.index_consult).performClick();
        return next(main, ConsultActivity.class);
    }

    /**
     * The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming, so
     * page 0 is the first tab's fragment.
     */
    static ListView page(ConsultActivity consult, int page) {
        return list(consult.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.consult_pager + ":" + page).getView(), R.id.list);
    }

    /**
     * Waits for the dialog, reads its message, then presses the given button, so the returned
     * message can be checked after the dialog is acted on.
     */
    static String dialogAfter(Activity activity, int button) throws Exception {
        assertTrue(waitFor(() -> customDialog() != null));
        CustomDialog dialog = customDialog();
        String message = text(dialog, com.miteno.framework.R.id.custom_dialog_message);
        dialog.findViewById(button).performClick();
        return message;
    }

    @Test
    public void consultListBuyingAReportGoesToPingAndIsUnpaid() throws Exception {
        // A logged-in user goes straight to the price dialog instead of to login.
        login("13800000002", "adspace456");
        ConsultActivity consult = consult(Robolectric.buildActivity(MainActivity.class).setup().get());
        final ListView reports = page(consult, 0);
        assertTrue(waitFor(() -> reports.getCount() == 4));
        assertEquals(Arrays.asList("全国高速广告价格指数", "上海高速车流量报告", "北京户外媒体年度报告", "郑州高速媒体数据报告"), texts(reports, R.id.i_info_title));
        assertEquals("2026-09-10 10:00:00", texts(reports, R.id.i_info_date).get(1));
        row(reports, 1).findViewById(R.id.i_info_buy).performClick();
        assertEquals("你需要支付60.0元", dialogAfter(consult, POSITIVE));
        // pay returns the request code of the payment start; with false the payment fails and a
        // failure toast follows.
        assertEquals(PayUtils.PAYMENT_REQ, pay(consult, false));
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        row(reports, 1).findViewById(R.id.i_info_root).performClick();
        // Opening a row starts the detail screen with that report's value under "data".
        assertEquals(3, shadowOf(consult).getNextStartedActivity().getIntExtra("data", 0));
    }

    @Test
    public void paidReportDownloadsFromItsDetail() throws Exception {
        login("13800000002", "adspace456");
        ConsultActivity consult = consult(Robolectric.buildActivity(MainActivity.class).setup().get());
        final ListView reports = page(consult, 0);
        assertTrue(waitFor(() -> reports.getCount() == 4));
        row(reports, 3).findViewById(R.id.i_info_root).performClick();
        final DataReportActivity report = next(consult, DataReportActivity.class);
        final TextView button = report.findViewById(R.id.data_report_download);
        // The button shows the price until the report is paid, and only once the detail has
        // loaded.
        assertTrue(waitFor(() -> "数据报告(￥50)".equals(button.getText().toString())));
        assertEquals("郑州高速媒体数据报告", text(report, R.id.data_report_title));
        assertEquals("空间站", text(report, R.id.data_report_source));

        PaymentActivity.paidForTests = true;
        tap(button);
        assertEquals("你需要支付50.0元", dialogAfter(report, POSITIVE));
        // After a confirmed payment, a mobile-data warning comes next; its positive button starts
        // the download.
        assertEquals(PayUtils.PAYMENT_REQ, pay(report, true));
        assertEquals("当前使用手机流量下载", dialogAfter(report, POSITIVE));
        assertTrue(ShadowToast.showedToast("支付成功"));
        // The file name is "数据报告：" plus the report title plus ".txt" in the app's disk folder.
        File file = new File(FileUtils.getDiskFolder(report), "数据报告：郑州高速媒体数据报告.txt");
        assertTrue(waitFor(() -> "下载完成：数据报告：郑州高速媒体数据报告.txt".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("郑州周边高速媒体资源与价格"));

        // With the report already paid, the next tap skips payment: a download confirmation, then
        // the mobile-data warning, then the file again.
        assertTrue(file.delete());
        tap(button);
        assertEquals("确认下载?", dialogAfter(report, POSITIVE));
        assertEquals("当前使用手机流量下载", dialogAfter(report, POSITIVE));
        assertTrue(waitFor(file::exists));
    }

    @Test
    public void buyingNeedsLoginCanBeDeclinedAndAPaymentTheServerDoesNotConfirmUnlocksNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConsultActivity consult = consult(main);
        final ListView reports = page(consult, 0);
        assertTrue(waitFor(() -> reports.getCount() == 4));
        row(reports, 0).findViewById(R.id.i_info_buy).performClick();
        // With no session, buying opens login for result and shows no price dialog.
        ShadowActivity.IntentForResult login = shadowOf(consult).getNextStartedActivityForResult();
        assertEquals("LoginActivity", login.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertNull(customDialog());

        login("13800000002", "adspace456");
        row(reports, 0).findViewById(R.id.i_info_buy).performClick();
        // Declining the price starts no payment; the loop drains every started-for-result intent
        // to check that.
        assertEquals("你需要支付120.0元", dialogAfter(consult, NEGATIVE));
        settle(300);
        for (ShadowActivity.IntentForResult r; (r = shadowOf(consult).getNextStartedActivityForResult()) != null; )
            assertTrue(!PaymentActivity.class.getName().equals(r.intent.getComponent().getClassName()));

        row(reports, 0).findViewById(R.id.i_info_root).performClick();
        DataReportActivity report = next(consult, DataReportActivity.class);
        PaymentActivity.paidForTests = true;
        // The title must load before the download button is tapped.
        assertTrue(waitFor(() -> ((TextView) report.findViewById(R.id.data_report_title)).length() > 0));
        tap(report.findViewById(R.id.data_report_download));
        assertEquals("你需要支付120.0元", dialogAfter(report, POSITIVE));
        assertEquals(PayUtils.PAYMENT_REQ, pay(report, false));
        // The server reports the order unpaid, so no download dialog follows and no file is
        // written.
        assertTrue(waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        settle(300);
        assertNull(customDialog());
        assertTrue(!new File(FileUtils.getDiskFolder(report), "数据报告：全国高速广告价格指数.txt").exists());

        // Tab 1's entrust button opens the consult screen on page 2, whose list also loads four
        // rows.
        main.mGroup.getChildAt(1).performClick();
        tap(main.findViewById(R.id.purchase_entrust));
        final ConsultActivity entrusted = next(main, ConsultActivity.class);
        assertEquals(2, ((ViewPager) entrusted.findViewById(R.id.consult_pager)).getCurrentItem());
        assertTrue(waitFor(() -> page(entrusted, 2).getCount() == 4));
    }
}
