/*
 * Robolectric tests that drive the points-exchange and membership screens from the Mine tab. They
 * check both what the screen shows (list texts, toasts, confirm dialogs, started intents) and the
 * rows read back through find, storedFor and table. The exchange test runs list, then login, then
 * confirm, then stored points, then the record screen and a deletion. Each step depends on the one
 * before it, so the order cannot change. The membership test picks a plan, declines payment twice
 * and checks the order and charge rows that result.
 */
package com.ixririo.adspace.mine;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.ixririo.adspace.ADSpaceApplication;
import com.ixririo.adspace.activities.MainActivity;
import com.ixririo.adspace.activities.mine.BuyMembershipActivity;
import com.ixririo.adspace.activities.mine.ExchangeRecordActivity;
import com.ixririo.adspace.activities.mine.IntegralExchangeActivity;
import com.ixririo.adspace.activities.purchase.ProcurementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.ixririo.adspace.R.id.*;
import static org.junit.Assert.*;

/** Points exchange with its records, and buying a membership through the billing stand-in. */
public class PointsMembershipTest extends MineScreens {

    @Test
    public void itemExchangedAfterLoginTooFewPointsRefusedAndARecordDeleted() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, main_mine);
        tap(main, mine_integral_exchange);
        IntegralExchangeActivity points = next(main, IntegralExchangeActivity.class);
        ListView list = list(points);
        assertTrue(loaded(list, 4));
        assertEquals(List.of("郑州北单立柱一周展示", "监测报告代金券", "中牟三面翻三天展示", "平台定制笔记本"),
                texts(list, item_integral_exchange_title));
        // Row 1 has no purchase to open, so tapping its body only shows a toast. Row 0 opens
        // ProcurementActivity with data extra 1.
        tap(row(list, 1).findViewById(item_integral_exchange_root));
        toast("无采购详情");
        tap(row(list, 0).findViewById(item_integral_exchange_root));
        assertEquals(1, started(points, ProcurementActivity.class).getIntExtra("data", 0));

        // Exchanging asks for login first. After the confirm dialog, 100 points are taken, leaving
        // 20 in the stored users row. So user 1 began with 120. The cached user in
        // ADSpaceApplication updates later, which is why it is polled with waitFor.
        tap(row(list, 1).findViewById(item_integral_exchange_exchange));
        loginWhenAsked(points, "13800000001", "adspace123");
        confirm("确认兑换此积分？");
        toast("兑换成功，消耗100积分");
        assertEquals("20", find("users", "id", 1).getString("integral"));
        assertTrue(waitFor(() -> "20".equals(ADSpaceApplication.getInstance().getUserResponse().getData().getIntegral())));
        // With only 20 points left, row 3's exchange is refused and no record is added, so user 1
        // still has exactly 2 exchange records.
        tap(row(list, 3).findViewById(item_integral_exchange_exchange));
        toast("用户积分不足");
        assertEquals(2, storedFor("exchange_records", 1).size());
        // Record 1 is pointed at item 3 in the store before the record screen opens, so that
        // screen loads the changed row.
        find("exchange_records", "id", 1).put("integral_id", 3);

        tap(points, integral_exchange_record);
        ExchangeRecordActivity records = next(points, ExchangeRecordActivity.class);
        ListView recs = list(records);
        assertTrue(loaded(recs, 2));
        assertEquals(List.of("积分：100积分", "积分：300积分"), texts(recs, item_exchange_record_score));
        assertEquals("a reused row drops the showing's name", "",
                text(reused(recs, 1, 0), item_exchange_record_title));
        // A long-press deletes only after the confirm dialog. Both the visible list and the stored
        // rows shrink to the single 300-point record.
        row(recs, 0).findViewById(item_exchange_record_root).performLongClick();
        confirm("确定删除此条兑换记录吗？");
        toast("删除成功！");
        assertEquals(List.of("积分：300积分"), texts(recs, item_exchange_record_score));
        assertEquals(1, storedFor("exchange_records", 1).size());
    }

    @Test
    public void planOrderedAndChargedButUnpaidLeavesTheMembershipAsItWas() throws Exception {
        // User 2 is logged in on the way to the membership screen, which lists three plans.
        BuyMembershipActivity buy = fromMine("13800000002", "adspace456", mine_buy_membership, BuyMembershipActivity.class);
        ListView plans = buy.findViewById(buy_membership_commodity_list);
        assertTrue(loaded(plans, 3));
        assertEquals(List.of("月度会员", "季度会员 省￥36", "年度会员 省￥218"), texts(plans, item_commodity_discount));
        // Purchase with no plan selected sends nothing. settle gives any background work time to
        // run before the store is checked for orders.
        tap(buy, buy_membership_btn_purchase);
        settle(200);
        assertTrue("no plan picked, no order", storedFor("orders", 2).isEmpty());

        // Selecting the second plan shows its 168 price. Purchase then disables the button until
        // the payment outcome comes back.
        row(plans, 1).findViewById(item_commodity_content).performClick();
        assertEquals("168元", text(buy, buy_membership_price));
        tap(buy, buy_membership_btn_purchase);
        assertFalse(buy.findViewById(buy_membership_btn_purchase).isEnabled());
        // A declined payment shows the failure toast and re-enables the button, so a retry is
        // possible.
        pay(buy, false);
        toast("支付失败!");
        assertTrue(buy.findViewById(buy_membership_btn_purchase).isEnabled());

        // Toasts are cleared so the next failure check cannot match the toast from the first
        // attempt.
        ShadowToast.reset();
        tap(buy, buy_membership_btn_purchase);
        pay(buy, false);
        toast("支付失败!");
        // Two declined attempts leave one open order for plan 2 at 168.0 but two charges. So a
        // retry reuses the open order and adds a new charge. The user's membership expiry stays
        // null and the screen stays open.
        List<JSONObject> orders = storedFor("orders", 2);
        assertEquals(1, orders.size());
        assertEquals("open 2 168.0", orders.get(0).getString("status") + " " + orders.get(0).get("vip_setting_id") + " " + orders.get(0).get("amount"));
        assertEquals(2, table("charges").size());
        assertNull(find("users", "id", 2).getString("vip_expired"));
        assertFalse(buy.isFinishing());
    }
}
