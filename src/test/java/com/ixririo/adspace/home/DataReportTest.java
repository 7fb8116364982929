package com.ixririo.adspace.home;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.index.ConsultActivity;
import com.ixririo.adspace.activities.index.DataReportActivity;
import com.ixririo.adspace.event.implement.PayUtils;
import com.ixririo.adspace.utils.FileUtils;
import com.miteno.framework.view.CustomDialog;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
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

    static final int POSITIVE = com.miteno.framework.R.id.custom_dialog_positive, NEGATIVE = com.miteno.framework.R.id.custom_dialog_negative;

    @After
    public void unpaid() {
        PaymentActivity.paidForTests = false;
    }

    static ConsultActivity consult(MainActivity main) throws Exception {
        assertTrue(waitFor(() -> customDialog() != null));
        customDialog().findViewById(NEGATIVE).performClick();
        main.findViewById(R.id.index_consult).performClick();
        return Robolectric.buildActivity(ConsultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static ListView page(ConsultActivity consult, int page) {
        return list(consult.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.consult_pager + ":" + page).getView(), R.id.list);
    }

    static String dialogAfter(Activity activity, int button) throws Exception {
        assertTrue(waitFor(() -> customDialog() != null));
        CustomDialog dialog = customDialog();
        String message = text(dialog, com.miteno.framework.R.id.custom_dialog_message);
        dialog.findViewById(button).performClick();
        return message;
    }

    /** Ping++ as the app starts it, the provider confirming the payment to the server or not; returns the order. */
    static String pay(Activity from, boolean confirmed) throws Exception {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && PaymentActivity.class.getName().equals(next[0].intent.getComponent().getClassName())));
        ShadowActivity.IntentForResult asked = next[0];
        assertEquals(PayUtils.PAYMENT_REQ, asked.requestCode);
        String orderNo = JSON.parseObject(asked.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getString("order_no");
        if (confirmed) assertTrue(server.getStore().setOrderPaid(orderNo));
        PaymentActivity ping = Robolectric.buildActivity(PaymentActivity.class, asked.intent).setup().get();
        shadowOf(from).receiveResult(asked.intent, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());
        return orderNo;
    }

    @Test
    public void consultListBuyingAReportGoesToPingAndIsUnpaid() throws Exception {
        login("13800000002", "adspace456");
        ConsultActivity consult = consult(Robolectric.buildActivity(MainActivity.class).setup().get());
        final ListView reports = page(consult, 0);
        assertTrue(waitFor(() -> reports.getCount() == 4));
        assertEquals(Arrays.asList("全国高速广告价格指数", "上海高速车流量报告", "北京户外媒体年度报告", "郑州高速媒体数据报告"), rows(reports, R.id.i_info_title));
        assertEquals("2026-09-10 10:00:00", rows(reports, R.id.i_info_date).get(1));
        row(reports, 1).findViewById(R.id.i_info_buy).performClick();
        assertEquals("你需要支付60.0元", dialogAfter(consult, POSITIVE));
        pay(consult, false);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        row(reports, 1).findViewById(R.id.i_info_root).performClick();
        assertEquals(3, shadowOf(consult).getNextStartedActivity().getIntExtra("data", 0));
    }

    @Test
    public void paidReportDownloadsFromItsDetail() throws Exception {
        login("13800000002", "adspace456");
        ConsultActivity consult = consult(Robolectric.buildActivity(MainActivity.class).setup().get());
        final ListView reports = page(consult, 0);
        assertTrue(waitFor(() -> reports.getCount() == 4));
        row(reports, 3).findViewById(R.id.i_info_root).performClick();
        final DataReportActivity report = Robolectric.buildActivity(DataReportActivity.class, shadowOf(consult).getNextStartedActivity()).setup().get();
        final TextView button = report.findViewById(R.id.data_report_download);
        assertTrue(waitFor(() -> "数据报告(￥50)".equals(button.getText().toString())));
        assertEquals("郑州高速媒体数据报告", ((TextView) report.findViewById(R.id.data_report_title)).getText().toString());
        assertEquals("空间站", ((TextView) report.findViewById(R.id.data_report_source)).getText().toString());

        PaymentActivity.paidForTests = true;
        click(button);
        assertEquals("你需要支付50.0元", dialogAfter(report, POSITIVE));
        pay(report, true);
        assertEquals("当前使用手机流量下载", dialogAfter(report, POSITIVE));
        assertTrue(ShadowToast.showedToast("支付成功"));
        File file = new File(FileUtils.getDiskFolder(report), "数据报告：郑州高速媒体数据报告.txt");
        assertTrue(waitFor(() -> "下载完成：数据报告：郑州高速媒体数据报告.txt".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("郑州周边高速媒体资源与价格"));

        assertTrue(file.delete());
        click(button);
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
        ShadowActivity.IntentForResult login = shadowOf(consult).getNextStartedActivityForResult();
        assertEquals("LoginActivity", login.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertNull(customDialog());

        login("13800000002", "adspace456");
        row(reports, 0).findViewById(R.id.i_info_buy).performClick();
        assertEquals("你需要支付120.0元", dialogAfter(consult, NEGATIVE));
        settle(300);
        for (ShadowActivity.IntentForResult r; (r = shadowOf(consult).getNextStartedActivityForResult()) != null; )
            assertTrue(!PaymentActivity.class.getName().equals(r.intent.getComponent().getClassName()));

        row(reports, 0).findViewById(R.id.i_info_root).performClick();
        DataReportActivity report = Robolectric.buildActivity(DataReportActivity.class, shadowOf(consult).getNextStartedActivity()).setup().get();
        PaymentActivity.paidForTests = true;
        assertTrue(waitFor(() -> ((TextView) report.findViewById(R.id.data_report_title)).length() > 0));
        click(report.findViewById(R.id.data_report_download));
        assertEquals("你需要支付120.0元", dialogAfter(report, POSITIVE));
        pay(report, false);
        assertTrue(waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        settle(300);
        assertNull(customDialog());
        assertTrue(!new File(FileUtils.getDiskFolder(report), "数据报告：全国高速广告价格指数.txt").exists());

        main.mGroup.getChildAt(1).performClick();
        click(main.findViewById(R.id.purchase_entrust));
        final ConsultActivity entrusted = Robolectric.buildActivity(ConsultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) entrusted.findViewById(R.id.consult_pager)).getCurrentItem());
        assertTrue(waitFor(() -> page(entrusted, 2).getCount() == 4));
    }
}
