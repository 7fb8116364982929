/*
 * Robolectric tests for buying monthly monitoring reports for a billboard reached from the Monitor
 * tab. openBuy opens the detail screen and then the purchase screen, and waits for its month list.
 * month finds a selectable month view by its text, and total polls the price label. Downloads are
 * read back through downloaded, and orders through lastOrder. Login state decides the flow: no
 * login brings the login prompt, a non-member is sent to buy a membership, and a member can pick
 * months.
 */
package com.ixririo.adspace.monitor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.monitor.BuyMonitoringActivity;
import com.ixririo.adspace.activities.monitor.MonitoringActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 3: buying a monitoring report for chosen months, and the free report. */
public class BuyMonitoringTest extends MonitorBase {

    /**
     * settle lets the detail screen finish loading before the report button is clicked. The wait
     * on child views ensures month rows exist before callers look them up.
     */
    static BuyMonitoringActivity openBuy(String name) throws Exception {
        MonitoringActivity detail = MonitoringTest.openFromTab(name);
        settle(500);
        detail.findViewById(R.id.monitoring_generating_scheme).performClick();
        final BuyMonitoringActivity buy = next(detail, BuyMonitoringActivity.class);
        assertTrue(waitFor(() -> ((ListView) buy.findViewById(R.id.buy_monitor_list)).getChildCount() > 0));
        return buy;
    }

    /**
     * Looks only in the first list row's month group and matches by displayed text. It returns
     * null when the list is empty or the month is absent, so callers can poll it with waitFor.
     */
    static View month(BuyMonitoringActivity buy, String month) {
        ListView list = buy.findViewById(R.id.buy_monitor_list);
        if (list.getChildCount() == 0) return null;
        ViewGroup months = (ViewGroup) list.getChildAt(0).findViewById(R.id.item_can_buy_months);
        for (int i = 0; i < months.getChildCount(); i++) if (month.equals(((TextView) months.getChildAt(i)).getText().toString())) return months.getChildAt(i);
        return null;
    }

    /**
     * The price updates after the click rather than at once, so the label is polled until it
     * matches.
     */
    static boolean total(BuyMonitoringActivity buy, String text) throws Exception {
        return waitFor(() -> text.equals(text(buy, R.id.buy_monitor_price)));
    }

    @Test
    public void memberGetsTheFreeReportPicksMonthsAndPaysUnpaid() throws Exception {
        login("13800000001", "adspace123");
        BuyMonitoringActivity buy = openBuy("连霍高速中牟段三面翻");
        assertEquals("2026", ((TextView) ((ListView) buy.findViewById(R.id.buy_monitor_list)).getChildAt(0).findViewById(R.id.item_can_buy_year)).getText().toString());
        // The free report needs a mobile-data confirm before it downloads. Its file name carries
        // the free marker and the billboard name.
        buy.findViewById(R.id.buy_monitor_down_free).performClick();
        confirm("当前使用手机流量下载");
        String report = downloaded("监测报告：免费-连霍高速中牟段三面翻.txt");
        assertTrue(report.startsWith("监测报告（免费版）"));

        // Each month adds 30: one month gives 30 and two give 60.
        month(buy, "2026-07").performClick();
        assertTrue(total(buy, "￥30元"));
        month(buy, "2026-09").performClick();
        assertTrue(total(buy, "￥60元"));

        // A declined payment still leaves the latest order open, with amount 60.0 and both picked
        // months.
        buy.findViewById(R.id.buy_monitor_submit).performClick();
        pay(buy, false);
        toast("支付失败!");
        JSONObject order = lastOrder();
        assertEquals("open", order.getString("status"));
        assertEquals(60.0, order.getDoubleValue("amount"), 0);
        assertTrue(order.getJSONArray("months").containsAll(Arrays.asList("2026-07", "2026-09")));
    }

    @Test
    public void paidOrderDownloadsTheMonthsReport() throws Exception {
        login("13800000001", "adspace123");
        BuyMonitoringActivity buy = openBuy("连霍高速中牟段三面翻");
        buy.findViewById(R.id.buy_monitor_down_free).performClick();
        confirm("当前使用手机流量下载");
        downloaded("监测报告：免费-连霍高速中牟段三面翻.txt");
        month(buy, "2026-08").performClick();
        assertTrue(total(buy, "￥30元"));
        buy.findViewById(R.id.buy_monitor_submit).performClick();
        // A paid order shows the success toast, asks the data confirm again, and downloads a
        // report holding only that month's photo. The selection then clears, so the total falls
        // back to 0.
        pay(buy, true);
        toast("支付成功");
        confirm("当前使用手机流量下载");
        String report = downloaded("监测报告：2026-08连霍高速中牟段三面翻.txt");
        assertTrue(report.contains("监测照片：2026-08-15 09:12:00"));
        assertFalse(report.contains("2026-07-15"));
        assertTrue(total(buy, "￥0元"));
    }

    @Test
    public void loginFirstThenANonMemberIsSentToMembershipAndAMemberMustPickAMonth() throws Exception {
        // Without login, the report button brings the login prompt. User 2 then sees months
        // disabled, and submit is refused with no new order row.
        MonitoringActivity detail = MonitoringTest.openFromTab("连霍高速中牟段三面翻");
        detail.findViewById(R.id.monitoring_generating_scheme).performClick();
        loginWhenAsked(detail, "13800000002", "adspace456");
        settle(500);
        detail.findViewById(R.id.monitoring_generating_scheme).performClick();
        final BuyMonitoringActivity buy = next(detail, BuyMonitoringActivity.class);
        assertTrue(waitFor(() -> month(buy, "2026-07") != null));
        int orders = table("orders").size();
        assertFalse(month(buy, "2026-07").isEnabled());
        buy.findViewById(R.id.buy_monitor_submit).performClick();
        toast("您不是会员，请先购买会员");
        assertEquals(orders, table("orders").size());

        login("13800000001", "adspace123");
        // A member's months are enabled. Submit with none picked is refused, and clicking the same
        // month twice toggles the total from 30 back to 0.
        BuyMonitoringActivity member = openBuy("连霍高速中牟段三面翻");
        assertTrue(month(member, "2026-07").isEnabled());
        member.findViewById(R.id.buy_monitor_submit).performClick();
        toast("请选择您要下载的月份!");
        month(member, "2026-07").performClick();
        assertTrue(total(member, "￥30元"));
        month(member, "2026-07").performClick();
        assertTrue(total(member, "￥0元"));
    }
}
