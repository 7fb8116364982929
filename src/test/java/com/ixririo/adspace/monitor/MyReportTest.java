/*
 * Seeds monitoring report orders for user 1 straight into the server's orders table and drives the
 * report list. Open orders show a price and a pay action, a paid one offers a download whose text
 * names its order and month, and a long press deletes an order. order writes one open order of 30
 * for a single purchase and month and returns its number, which setOrderPaid then uses to mark it
 * paid. open rebuilds the screen and waits for a row count, so each change to the table needs a
 * new open before it shows.
 */
package com.ixririo.adspace.monitor;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.R;
import com.ixririo.adspace.activities.mine.MyReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: my monitoring reports: pay an open order, download a paid one, delete one. */
public class MyReportTest extends MonitorBase {

    MyReportActivity screen;
    ListView list;

    /** A monitoring report order of user 1, as the app's purchase would leave it. */
    static String order(int id, int purchase, String month) throws Exception {
        JSONObject o = new JSONObject();
        o.put("id", id);
        // The number is a fixed prefix plus the id, so ids must differ for the numbers to differ.
        o.put("order_no", "2026110110000" + id);
        o.put("user_id", 1);
        o.put("type", "monitor");
        o.put("status", "open");
        o.put("amount", 30.0);
        o.put("purchase_ids", new JSONArray(Arrays.<Object>asList(purchase)));
        o.put("months", new JSONArray(Arrays.<Object>asList(month)));
        o.put("created_at", "2026-11-0" + id + " 10:00:00");
        table("orders").add(o);
        return o.getString("order_no");
    }

    void open(int rows) throws Exception {
        screen = Robolectric.buildActivity(MyReportActivity.class).setup().get();
        list = list(screen);
        assertTrue(waitFor(() -> count(list) == rows));
    }

    @Test
    public void listsPaysDownloadsAndDeletesReports() throws Exception {
        String open = order(1, 1, "2026-07");
        String paid = order(2, 2, "2026-08");
        server.getStore().setOrderPaid(paid);
        login("13800000001", "adspace123");
        open(2);
        View first = row(list, 0), second = row(list, 1);
        // Order 2, the paid one, is the first row, ahead of order 1, which was added before it.
        assertEquals("订单编号:" + paid, text(first, R.id.item_my_report_order_no));
        assertEquals("连霍高速中牟段三面翻", text(first, R.id.item_my_report_name));
        assertEquals("下载PPT", text(first, R.id.item_my_report_operation));
        assertEquals("G4郑州北收费站单立柱", text(second, R.id.item_my_report_name));
        assertEquals("￥30", text(second, R.id.item_my_report_price));
        assertEquals("支付", text(second, R.id.item_my_report_operation));

        second.findViewById(R.id.item_my_report_operation).performClick();
        pay(screen, false);
        toast("支付失败!");

        first.findViewById(R.id.item_my_report_operation).performClick();
        confirm("当前使用手机流量下载");
        String report = downloaded("监测报告：连霍高速中牟段三面翻.txt");
        // The downloaded file's text begins with the paid order's number and its month.
        assertTrue(report.startsWith("监测报告  订单号：" + paid + "  月份：2026-08"));

        second.findViewById(R.id.item_my_report_root).performLongClick();
        confirm("确定删除此条监测报告吗?");
        toast("删除成功");
        assertTrue(waitFor(() -> count(list) == 1));
        // After the open order is deleted, only the paid one is left in the table.
        assertEquals(paid, table("orders").getJSONObject(table("orders").size() - 1).getString("order_no"));
        assertEquals(1, table("orders").size());

        order(4, 1, "2026-06");
        // Index 1 is order 4, appended after the paid order; clearing its purchase ids checks the
        // row of an order with no billboards.
        table("orders").getJSONObject(1).put("purchase_ids", new JSONArray());
        open(2);
        assertEquals("an order without billboards has no name", "",
                text(reused(list, 1, 0), R.id.item_my_report_name));
        tap(row(list, 0).findViewById(R.id.item_my_report_root));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Removing order 4 leaves the table holding only the paid order again.
        table("orders").remove(1);
    }

    @Test
    public void openOrderPaidThenDownloadsAndNoReportsShowsTheHint() throws Exception {
        login("13800000002", "adspace456");
        open(0);
        assertTrue(waitFor(() -> screen.findViewById(R.id.no_list).getVisibility() == View.VISIBLE));
        assertEquals("您还没有购买监测报告哦！", text(screen, R.id.no_data_hint));

        // order always sets user 1, so this order is added only after user 2's empty list has been
        // checked, and user 1 logs in to see it.
        order(3, 3, "2026-10");
        login("13800000001", "adspace123");
        // The expected row count is the size of the whole orders table.
        open(table("orders").size());
        row(list, 0).findViewById(R.id.item_my_report_operation).performClick();
        pay(screen, true);
        toast("支付成功");
        // After a successful payment, the download confirmation follows without another tap.
        confirm("当前使用手机流量下载");
        assertTrue(downloaded("监测报告：机场高速迎宾跨线桥.txt").contains("监测照片：2026-10-15 09:13:00"));
    }
}
