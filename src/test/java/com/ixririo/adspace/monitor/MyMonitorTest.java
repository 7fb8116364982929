/*
 * Drives the monitored-billboard screen in Robolectric against the test server's tables. A member
 * ticks two rows and pays for a month, failing once and then succeeding. A non-member is refused
 * until follows exist and then gets a free report that adds no order. open rebuilds the activity
 * and replaces both fields, so pick and every button click must follow it and act on the newest
 * screen. Each payment is checked through the last stored order.
 */
package com.ixririo.adspace.monitor;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.MyMonitorActivity;
import com.ixririo.adspace.model.response.MyFollowResponse.MyFollow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: my monitored billboards, several picked for one report, paid for a month or free for a non-member. */
public class MyMonitorTest extends MonitorBase {

    MyMonitorActivity screen;
    ListView list;

    /**
     * Waits for exactly rows entries, so the count also checks that the server's follows were
     * loaded; for example, 2 for the member's two billboards.
     */
    void open(int rows) throws Exception {
        screen = Robolectric.buildActivity(MyMonitorActivity.class).setup().get();
        list = list(screen.getWindow().getDecorView(), R.id.my_monitoring_content);
        assertTrue(waitFor(() -> count(list) == rows));
    }

    void pick(int position) throws Exception {
        row(list, position).findViewById(R.id.item_billboard_checkbox).performClick();
        settle(50);
    }

    Dialog monthDialog() throws Exception {
        // Only a showing dialog that holds the month field counts, so an older or unrelated latest
        // dialog keeps the wait going.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.f_down_monitor_month) != null));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void memberPicksTwoAndPaysForAMonth() throws Exception {
        login("13800000001", "adspace123");
        open(2);
        assertEquals("连霍高速中牟段三面翻", ((MyFollow) list.getAdapter().getItem(0)).getPurchase().getName());
        assertEquals("G4郑州北收费站单立柱", ((MyFollow) list.getAdapter().getItem(1)).getPurchase().getName());
        pick(0);
        pick(1);
        screen.findViewById(R.id.my_monitoring_btn_generate_report).performClick();
        Dialog dialog = monthDialog();
        assertEquals("60元", text(dialog, R.id.f_down_monitor_price));
        dialog.findViewById(R.id.f_down_monitor_submit).performClick();
        // The month field is still empty here, so the submit is refused before any payment starts.
        toast("请输入月份");
        ((EditText) dialog.findViewById(R.id.f_down_monitor_month)).setText("2026-08");
        dialog.findViewById(R.id.f_down_monitor_submit).performClick();
        // Even a failed payment leaves an order behind: it stays open, carries the 60 shown in the
        // dialog and lists both picked purchases.
        pay(screen, false);
        toast("支付失败");
        JSONObject order = lastOrder();
        assertEquals("open", order.getString("status"));
        assertEquals(60.0, order.getDoubleValue("amount"), 0);
        assertTrue(order.getJSONArray("purchase_ids").containsAll(Arrays.asList(1, 2)));

        // The same screen is reused, and the rows are not picked again before the second report.
        settle(300);
        screen.findViewById(R.id.my_monitoring_btn_generate_report).performClick();
        dialog = monthDialog();
        ((EditText) dialog.findViewById(R.id.f_down_monitor_month)).setText("2026-09");
        dialog.findViewById(R.id.f_down_monitor_submit).performClick();
        pay(screen, true);
        toast("支付成功");
        assertEquals("payed", lastOrder().getString("status"));
    }

    @Test
    public void nonMemberGetsTheFreeReportAndEmptyChoicesAreRefused() throws Exception {
        login("13800000003", "adspace789");
        open(0);
        screen.findViewById(R.id.my_monitoring_btn_generate_report).performClick();
        // User 3 follows nothing yet, so the report button is refused outright.
        toast("请先关注监测");

        // Follows for purchases 3 and 5 are written straight into the server's table as ids 103
        // and 105. The created_at text appends the id as a single digit, so it only forms a valid
        // day for ids below 10.
        for (int id : new int[]{3, 5}) {
            JSONObject follow = new JSONObject();
            follow.put("id", 100 + id);
            follow.put("user_id", 3);
            follow.put("purchase_id", id);
            follow.put("monitor", true);
            follow.put("created_at", "2026-11-0" + id + " 10:00:00");
            table("follows").add(follow);
        }
        int orders = table("orders").size();
        open(2);
        screen.findViewById(R.id.my_monitoring_btn_generate_report).performClick();
        toast("请至少选择一个监测生成报告");
        pick(0);
        pick(1);
        settle(300);
        screen.findViewById(R.id.my_monitoring_btn_generate_report).performClick();
        assertTrue(waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成：monitor-free-")));
        // The free report adds no order, so the table keeps the size noted before it.
        assertEquals(orders, table("orders").size());
    }
}
