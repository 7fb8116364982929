// Stands in for the app's API server: orders, Ping++ charges, VIP plans, monitor reports, data reports and points.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static com.ixririo.adspace.server.Store.fail;
import static com.ixririo.adspace.server.Store.ok;

class Payments {

    static void routes(ApiServer s, final Store store) {
        s.on("POST", "api/orders", r -> {
            JSONObject u = store.me(r);
            String type = r.str("type");
            JSONObject order = new JSONObject(true);
            order.put("user_id", u.getIntValue("id"));
            order.put("type", type);
            order.put("status", "open");
            if ("monitor".equals(type)) {
                if (!vip(u)) throw fail("您不是会员，请先购买会员");
                List<Integer> ids = ids(r.str("purchase_ids"));
                List<String> months = r.str("months") == null ? new ArrayList<String>() : Arrays.asList(r.str("months").split(","));
                order.put("purchase_ids", ids);
                order.put("months", months);
                order.put("amount", price(store, u, ids, months));
                order.put("subject", "监测报告");
            } else if ("vip".equals(type)) {
                JSONObject plan = store.get("vip_settings", r.num("vip_setting_id", 0), "会员套餐");
                order.put("vip_setting_id", plan.getIntValue("id"));
                order.put("amount", plan.getDoubleValue("price"));
                order.put("subject", "会员：" + plan.getString("show_discount"));
            } else if ("consult".equals(type)) {
                JSONObject c = store.get("consultations", r.num("consult_id", 0), "数据报告");
                int cid = c.getIntValue("id");
                JSONObject old = paidConsult(store, u.getIntValue("id"), cid);
                if (old == null) {
                    List<JSONObject> open = store.where("orders", o -> o.getIntValue("user_id") == u.getIntValue("id")
                            && o.getIntValue("consult_id") == cid && "open".equals(o.getString("status")));
                    old = open.isEmpty() ? null : open.get(0);
                }
                if (old != null) return ok(orderView(old));
                order.put("consult_id", cid);
                order.put("amount", c.getDoubleValue("price"));
                order.put("subject", "数据报告：" + c.getString("title"));
            } else {
                throw fail("订单类型错误");
            }
            order.put("created_at", Store.now());
            store.insert("orders", order);
            order.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", order.getIntValue("id")));
            return ok("订单已创建", orderView(order));
        });
        s.on("POST", "api/charge", r -> {
            JSONObject order = ownOrder(store, r);
            if (!"open".equals(order.getString("status"))) throw fail("订单已支付");
            if (order.getDoubleValue("amount") == 0) throw fail("订单无需支付");
            JSONObject charge = new JSONObject(true);
            charge.put("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            charge.put("object", "charge");
            charge.put("created", System.currentTimeMillis() / 1000);
            charge.put("livemode", false);
            charge.put("paid", false);
            charge.put("channel", r.str("channel"));
            charge.put("order_no", order.getString("order_no"));
            charge.put("amount", Math.round(order.getDoubleValue("amount") * 100));
            charge.put("currency", "cny");
            charge.put("subject", order.getString("subject"));
            charge.put("body", order.getString("subject"));
            // Ping++ returns a charge whose credential holds the chosen channel's payment
            // parameters for the client SDK. Here the credential maps the channel name to an empty
            // object. The charge is only added to the local "charges" list with paid false, and no
            // request is sent to Ping++.
            JSONObject credential = new JSONObject(true);
            credential.put("object", "credential");
            credential.put(r.str("channel"), new JSONObject());
            charge.put("credential", credential);
            store.list("charges").add(charge);
            return ok(JSON.toJSONString(charge));
        });
        s.on("GET", "api/orders/{}/check", r -> {
            JSONObject order = store.find("orders", "order_no", r.var(0));
            if (order == null || order.getIntValue("user_id") != store.me(r).getIntValue("id")) throw fail("订单不存在");
            if (!"payed".equals(order.getString("status"))) throw fail("订单未支付", orderView(order));
            return ok("支付成功", orderView(order));
        });
        s.on("GET", "api/consultation/download", r -> {
            JSONObject order = ownOrder(store, r);
            if (order.getIntValue("consult_id") == 0 || !"payed".equals(order.getString("status"))) throw fail("请先购买数据报告");
            JSONObject url = new JSONObject();
            url.put("url", Files.url("consult-" + order.getString("order_no") + ".txt"));
            return ok(url);
        });

        s.on("GET", "api/monitor/price", r -> {
            JSONObject u = store.me(r);
            List<String> months = r.str("months") == null ? new ArrayList<String>() : Arrays.asList(r.str("months").split(","));
            JSONObject price = new JSONObject();
            price.put("price", money(price(store, u, ids(r.str("purchase_ids")), months)));
            return ok(price);
        });
        s.on("GET", "api/monitor/ppt", r -> {
            if (r.str("order_no") == null) {
                for (int id : ids(r.str("purchase_ids"))) store.get("purchases", id, "监测");
                return ok("报告已生成", Files.url("monitor-free-" + r.str("purchase_ids").replace(",", "_") + ".txt"));
            }
            JSONObject order = ownOrder(store, r);
            if (!"monitor".equals(order.getString("type")) || !reportOpen(order)) throw fail("请先支付订单");
            String month = r.str("month");
            return ok("报告已生成", Files.url("monitor-" + order.getString("order_no") + (month == null ? "" : "-" + month) + ".txt"));
        });
        s.on("GET", "api/report", r -> {
            int uid = store.me(r).getIntValue("id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject o : store.where("orders", o -> o.getIntValue("user_id") == uid && "monitor".equals(o.getString("type")))) {
                JSONObject v = new JSONObject(true);
                v.put("id", o.get("id"));
                v.put("order_no", o.get("order_no"));
                v.put("status", o.get("status"));
                v.put("show_amount", "￥" + money(o.getDoubleValue("amount")));
                v.put("created_at", o.get("created_at"));
                List<JSONObject> purchases = new ArrayList<>();
                for (Object id : o.getJSONArray("purchase_ids")) {
                    JSONObject p = store.find("purchases", (Integer) id), item = new JSONObject(true);
                    item.put("id", id);
                    item.put("name", p == null ? "已删除" : p.getString("name"));
                    purchases.add(item);
                }
                v.put("purchase", purchases);
                items.add(v);
            }
            Store.sort(items, "created_at", "desc");
            return ok(Store.page(r, items));
        });
        s.on("DELETE", "api/report/{}", r -> {
            JSONObject o = store.get("orders", r.id(), "报告");
            if (o.getIntValue("user_id") != store.me(r).getIntValue("id") || !"monitor".equals(o.getString("type"))) throw fail("报告不存在");
            store.remove("orders", o);
            return ok("删除成功", null);
        });

        s.on("GET", "api/vip_setting", r -> ok(store.all("vip_settings")));

        s.on("GET", "api/integral", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject i : store.all("integrals")) items.add(integralView(store, i));
            return ok(Store.page(r, items));
        });
        s.on("POST", "api/integral/{}/exchange", r -> {
            JSONObject u = store.me(r);
            JSONObject item = store.get("integrals", r.id(), "兑换商品");
            int points = item.getIntValue("points"), balance = u.getIntValue("integral");
            if (balance < points) throw fail("积分不足");
            u.put("integral", String.valueOf(balance - points));
            JSONObject rec = new JSONObject(true);
            rec.put("integral_id", item.getIntValue("id"));
            rec.put("user_id", u.getIntValue("id"));
            rec.put("state", 1);
            rec.put("created_at", Store.now());
            store.insert("exchange_records", rec);
            rec.put("exchange_id", rec.getIntValue("id"));
            return ok("兑换成功，消耗" + points + "积分", recordView(store, rec));
        });
        s.on("GET", "api/exchange_record", r -> {
            int uid = store.me(r).getIntValue("id");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject rec : store.where("exchange_records", x -> x.getIntValue("user_id") == uid)) items.add(recordView(store, rec));
            Store.sort(items, "created_at", "desc");
            return ok(Store.page(r, items));
        });
        s.on("DELETE", "api/exchange_record/{}", r -> {
            JSONObject rec = store.get("exchange_records", r.id(), "兑换记录");
            if (rec.getIntValue("user_id") != store.me(r).getIntValue("id")) throw fail("兑换记录不存在");
            store.remove("exchange_records", rec);
            return ok("删除成功", null);
        });
    }

    static boolean vip(JSONObject u) {
        String expired = u.getString("vip_expired");
        return expired != null && expired.compareTo(Store.now()) > 0;
    }

    /** A paid VIP order adds its plan's months to the membership, counted from its end or from now. */
    static void extendVip(Store store, JSONObject order) {
        JSONObject u = store.find("users", order.getIntValue("user_id"));
        JSONObject plan = store.find("vip_settings", order.getIntValue("vip_setting_id"));
        Calendar c = Calendar.getInstance();
        try {
            if (vip(u)) c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(u.getString("vip_expired")));
        } catch (java.text.ParseException ignored) {
        }
        c.add(Calendar.MONTH, plan.getIntValue("months"));
        u.put("vip_expired", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
    }

    static JSONObject paidConsult(Store store, int uid, int consultId) {
        for (JSONObject o : store.all("orders")) {
            if (o.getIntValue("user_id") == uid && o.getIntValue("consult_id") == consultId && "payed".equals(o.getString("status"))) return o;
        }
        return null;
    }

    /** A monitor report is open to download once its order is paid, or when it cost nothing (its months were paid before). */
    static boolean reportOpen(JSONObject order) {
        return "payed".equals(order.getString("status")) || order.getDoubleValue("amount") == 0 && !order.getJSONArray("months").isEmpty();
    }

    /** Monitor report price: each month not yet paid by the user, or one month per billboard when no months are named. */
    private static double price(Store store, JSONObject u, List<Integer> ids, List<String> months) {
        double sum = 0;
        for (int id : ids) {
            JSONObject p = store.get("purchases", id, "监测");
            if (p.getJSONObject("monitor") == null) throw fail("该广告牌没有监测数据");
            if (months.isEmpty()) sum += Billboards.monitorPrice(p);
            for (String m : months) {
                if (!Billboards.months(p).contains(m)) throw fail(m + "的监测数据不可购买");
                if (!paidMonth(store, u.getIntValue("id"), id, m)) sum += Billboards.monitorPrice(p);
            }
        }
        return sum;
    }

    private static boolean paidMonth(Store store, int uid, int purchaseId, String month) {
        for (JSONObject o : store.all("orders")) {
            if (o.getIntValue("user_id") == uid && "payed".equals(o.getString("status")) && "monitor".equals(o.getString("type"))
                    && o.getJSONArray("purchase_ids").contains(purchaseId) && o.getJSONArray("months").contains(month)) return true;
        }
        return false;
    }

    private static JSONObject ownOrder(Store store, Req r) {
        JSONObject order = store.find("orders", "order_no", r.str("order_no"));
        if (order == null || order.getIntValue("user_id") != store.me(r).getIntValue("id")) throw fail("订单不存在");
        return order;
    }

    private static List<Integer> ids(String text) {
        if (text == null) throw fail("请选择监测");
        List<Integer> ids = new ArrayList<>();
        for (String id : text.split(",")) if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
        return ids;
    }

    static String money(double amount) {
        return amount == Math.floor(amount) ? String.valueOf((long) amount) : String.format("%.2f", amount);
    }

    private static JSONObject orderView(JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.put("id", o.get("id"));
        v.put("order_no", o.get("order_no"));
        v.put("status", o.get("status"));
        v.put("amount", o.getDoubleValue("amount"));
        v.put("created_at", o.get("created_at"));
        return v;
    }

    private static JSONObject integralView(Store store, JSONObject i) {
        JSONObject v = (JSONObject) i.clone();
        JSONObject p = store.find("purchases", i.getIntValue("purchase_id"));
        v.put("purchase", p == null ? null : Billboards.view(store, p, 0));
        return v;
    }

    private static JSONObject recordView(Store store, JSONObject rec) {
        JSONObject v = (JSONObject) rec.clone();
        JSONObject item = store.find("integrals", rec.getIntValue("integral_id"));
        v.put("integral", item == null ? null : integralView(store, item));
        v.put("users", Store.userView(store.find("users", rec.getIntValue("user_id"))));
        return v;
    }
}
