// Stands in for the app's API server: the data held in memory, seeded from server-data.json, and shared helpers.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    static final String HOST = "http://www.adsite.example";
    static final int PER_PAGE = 10;

    /** Ends a handler with a failure envelope (status 0). */
    static class Fail extends RuntimeException {
        final JSONObject body;

        Fail(JSONObject body) {
            super(body.getString("message"));
            this.body = body;
        }
    }

    final JSONObject db;
    /** Uploaded and drawn images by their path, e.g. "uploads/3-1700000000000.jpg". */
    final Map<String, byte[]> files = new HashMap<>();

    private Store(JSONObject db) {
        this.db = db;
    }

    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/server-data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new Store(JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField));
        }
    }

    /** The data held, as seeded and changed since; only tests call it, to read what was stored and to seed records. */
    public JSONObject data() {
        return db;
    }

    /** Marks an order paid, as the payment provider's notice would; only tests call it. */
    public synchronized boolean setOrderPaid(String orderNo) {
        JSONObject order = find("orders", "order_no", orderNo);
        if (order == null) return false;
        order.put("status", "payed");
        order.put("paid_at", now());
        if (order.getIntValue("vip_setting_id") > 0) Payments.extendVip(this, order);
        return true;
    }

    JSONArray list(String name) {
        JSONArray list = db.getJSONArray(name);
        if (list == null) db.put(name, list = new JSONArray());
        return list;
    }

    List<JSONObject> all(String name) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list(name).size(); i++) out.add(list(name).getJSONObject(i));
        return out;
    }

    List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all(name)) if (test.test(o)) out.add(o);
        return out;
    }

    JSONObject find(String name, String key, Object value) {
        for (JSONObject o : all(name)) {
            if (value != null && String.valueOf(value).equals(o.getString(key))) return o;
        }
        return null;
    }

    JSONObject find(String name, int id) {
        return find(name, "id", id);
    }

    /** The record, or a failure naming what is missing. */
    JSONObject get(String name, int id, String what) {
        JSONObject o = find(name, id);
        if (o == null) throw fail(what + "不存在");
        return o;
    }

    JSONObject insert(String name, JSONObject o) {
        int max = 0;
        for (JSONObject x : all(name)) max = Math.max(max, x.getIntValue("id"));
        o.put("id", max + 1);
        list(name).add(o);
        return o;
    }

    void remove(String name, JSONObject o) {
        list(name).remove(o);
    }

    // ---- users ----

    /** The caller: by the bearer token when one is sent, otherwise by the user id field the request carries. */
    JSONObject user(Req r) {
        JSONObject u = byToken(r);
        if (u != null) return u;
        for (String key : new String[]{"user_id", "userid"}) {
            if (r.str(key) != null) return find("users", r.num(key, 0));
        }
        return null;
    }

    JSONObject byToken(Req r) {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return find("users", "token", auth.substring(7).trim());
    }

    JSONObject me(Req r) {
        JSONObject u = user(r);
        if (u == null) throw fail("请先登录");
        return u;
    }

    int uid(Req r) {
        JSONObject u = user(r);
        return u == null ? 0 : u.getIntValue("id");
    }

    /** A user as others see it: without the password, token and sign-in bookkeeping. */
    static JSONObject userView(JSONObject u) {
        if (u == null) return null;
        JSONObject v = (JSONObject) u.clone();
        v.remove("password");
        v.remove("token");
        v.remove("last_sign");
        return v;
    }

    /** A user as the user themself sees it: with the token, which the app keeps. */
    static JSONObject ownView(JSONObject u) {
        JSONObject v = userView(u);
        v.put("token", u.getString("token"));
        return v;
    }

    // ---- replies ----

    static JSONObject reply(int status, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    static JSONObject ok(Object data) {
        return reply(1, "成功", data);
    }

    static JSONObject ok(String message, Object data) {
        return reply(1, message, data);
    }

    static Fail fail(String message) {
        return new Fail(reply(0, message, null));
    }

    static Fail fail(String message, Object data) {
        return new Fail(reply(0, message, data));
    }

    /** One page of a list, Laravel style; the app sends the filters again with next_page_url. */
    static JSONObject page(Req r, List<?> items) {
        int page = Math.max(1, r.num("page", 1));
        int total = items.size();
        int last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        int from = Math.min(total, (page - 1) * PER_PAGE);
        String host = r.ex.getRequestURI().getHost();
        if (host == null) host = r.ex.getRequestHeaders().getFirst("Host");
        JSONObject p = new JSONObject(true);
        p.put("total", total);
        p.put("per_page", PER_PAGE);
        p.put("current_page", page);
        p.put("last_page", last);
        p.put("next_page_url", page < last ? "http://" + host + "/" + r.path + "?page=" + (page + 1) : null);
        p.put("data", new ArrayList<>(items.subList(from, Math.min(total, from + PER_PAGE))));
        return p;
    }

    // ---- filters and sorting ----

    /** Text filter: unset matches all, otherwise the field must contain it. */
    static boolean contains(String field, String filter) {
        return filter == null || field != null && field.contains(filter);
    }

    /** Place filter: "郑州" and "郑州市" match each other. */
    static boolean place(String field, String filter) {
        return filter == null || field != null && !field.isEmpty() && (field.contains(filter) || filter.contains(field));
    }

    static boolean eq(String field, String filter) {
        return filter == null || filter.equals(field);
    }

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    /** Range filter such as "5-10", "50以下", "100以上" or "50" (at most); units in the text are ignored. */
    static boolean range(String field, String filter, double scale) {
        if (filter == null) return true;
        Double v = number(field);
        if (v == null) return false;
        v = v / scale;
        List<Double> n = new ArrayList<>();
        Matcher m = NUMBER.matcher(filter);
        while (m.find()) n.add(Double.parseDouble(m.group()));
        if (n.isEmpty()) return true;
        if (filter.contains("以上")) return v >= n.get(0);
        if (n.size() == 1) return v <= n.get(0);
        return v >= n.get(0) && v <= n.get(1);
    }

    static boolean between(String field, String min, String max) {
        Double v = number(field);
        if (min == null && max == null) return true;
        if (v == null) return false;
        return (min == null || v >= Double.parseDouble(min)) && (max == null || v <= Double.parseDouble(max));
    }

    static Double number(String text) {
        if (text == null) return null;
        Matcher m = NUMBER.matcher(text);
        return m.find() ? Double.parseDouble(m.group()) : null;
    }

    /** Sorts by a field, numerically when both values are numbers; "desc" reverses. */
    static void sort(List<JSONObject> list, final String key, String sort) {
        Comparator<JSONObject> c = new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                String x = String.valueOf(a.get(key)), y = String.valueOf(b.get(key));
                if (x.matches(NUMBER.pattern()) && y.matches(NUMBER.pattern())) return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                return x.compareTo(y);
            }
        };
        list.sort("asc".equals(sort) ? c : c.reversed());
    }

    // ---- time ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String month(String date) {
        return date.length() > 7 ? date.substring(0, 7) : date;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
