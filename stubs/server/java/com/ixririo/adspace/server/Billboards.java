// Stands in for the app's API server: billboards for purchase, monitored billboards and follows.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.ixririo.adspace.server.Store.fail;
import static com.ixririo.adspace.server.Store.ok;

class Billboards {

    static final String[] FIELDS = {"name", "price", "price_info", "province", "city", "region", "freeway", "section",
            "exit_name", "length", "up_or_down", "advantage", "type", "spec", "distance", "attr", "owner", "contacts",
            "contacts_phone", "other_contact", "longitude", "area", "brand", "industry", "online", "offline", "flowrate",
            "shelter", "is_lamp", "print", "photos1", "photos2", "photos3", "photos4", "online_state"};

    static void routes(ApiServer s, final Store store) {
        s.on("GET", "api/purchase", r -> {
            String code = r.str("code");
            List<JSONObject> found = code == null ? search(store, r, false)
                    : store.where("purchases", p -> listed(p) && Store.contains(p.getString("code"), code));
            return answer(store, r, found);
        });
        s.on("GET", "api/purchase/nearby", r -> {
            final double lat = Double.parseDouble(r.str("lat")), lng = Double.parseDouble(r.str("lng"));
            int range = r.num("range", 15000);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : search(store, r, false)) if (meters(p, lat, lng) <= range) found.add(p);
            found.sort(Comparator.comparingDouble(p -> meters(p, lat, lng)));
            return ok(views(store, found, store.uid(r)));
        });
        s.on("GET", "api/purchase/mine", r -> {
            int uid = store.me(r).getIntValue("id");
            List<JSONObject> found = store.where("purchases", p -> p.getIntValue("user_id") == uid);
            Store.sort(found, "updated_at", "desc");
            return answer(store, r, found);
        });
        s.on("GET", "api/purchase/{}", r -> {
            JSONObject p = store.find("purchases", r.id());
            int uid = store.uid(r);
            if (p == null || !listed(p) && p.getIntValue("user_id") != uid) return ok("广告牌已下架", null);
            JSONObject v = view(store, p, uid);
            JSONObject photos = new JSONObject(true);
            photos.put("title", "{\"date\":\"" + p.getString("time") + "\"}");
            JSONObject data = new JSONObject(true);
            for (int i = 1; i <= 4; i++) data.put("photos" + i, p.get("photos" + i));
            photos.put("data", data);
            v.put("photos", photos);
            return ok(v);
        });
        s.on("POST", "api/purchase", r -> {
            JSONObject u = store.me(r);
            if (u.getIntValue("auth_personl") != 1 && u.getIntValue("auth_company") != 1) throw fail("请先完成认证");
            JSONObject p = new JSONObject(true);
            p.put("user_id", u.getIntValue("id"));
            p.put("created_at", Store.now());
            save(p, r);
            store.insert("purchases", p);
            p.put("code", String.format("U%05d", p.getIntValue("id")));
            return ok("保存成功", String.valueOf(p.get("id")));
        });
        s.on("PUT", "api/purchase/{}", r -> {
            save(own(store, r), r);
            return ok("保存成功", String.valueOf(r.id()));
        });
        s.on("PUT", "api/purchase/{}/off", r -> {
            own(store, r).put("state", "已下架");
            return ok("已下架", null);
        });
        s.on("DELETE", "api/purchase/{}", r -> {
            JSONObject p = own(store, r);
            store.remove("purchases", p);
            for (JSONObject f : store.where("follows", f -> f.getIntValue("purchase_id") == r.id())) store.remove("follows", f);
            return ok("删除成功", null);
        });
        s.on("GET", "api/purchase/{}/ppt", r -> {
            JSONObject p = store.get("purchases", r.id(), "广告牌");
            if (!listed(p) && p.getIntValue("user_id") != store.uid(r)) throw fail("广告牌已下架");
            return ok("方案已生成", Files.url("purchase-" + r.id() + ".txt"));
        });

        s.on("POST", "api/follow", r -> follow(store, r, true));
        s.on("DELETE", "api/follow", r -> follow(store, r, false));
        s.on("GET", "api/follow", r -> {
            int uid = store.me(r).getIntValue("id");
            String kind = kind(r);
            List<JSONObject> found = store.where("follows", f -> f.getIntValue("user_id") == uid && f.getBooleanValue(kind));
            Store.sort(found, "created_at", "desc");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject f : found) {
                JSONObject v = followView(f);
                JSONObject p = store.find("purchases", f.getIntValue("purchase_id"));
                v.put("purchase", p != null && listed(p) ? view(store, p, uid) : null);
                items.add(v);
            }
            return ok(r.has("map_request") ? items : Store.page(r, items));
        });

        s.on("GET", "api/monitor", r -> answer(store, r, search(store, r, true)));
        s.on("GET", "api/monitor/{}", r -> {
            JSONObject p = store.find("purchases", r.id());
            if (p == null || !listed(p) || p.getJSONObject("monitor") == null) return ok("监测已下架", null);
            JSONObject v = view(store, p, store.uid(r));
            List<JSONObject> photos = new ArrayList<>();
            for (JSONObject ph : monitorPhotos(p)) {
                JSONObject o = new JSONObject(true);
                o.put("data", ph.get("data"));
                o.put("title", "{\"date\":\"" + ph.getString("date") + "\"}");
                photos.add(o);
            }
            v.put("photos", photos);
            return ok(v);
        });
        s.on("GET", "api/monitor/{}/months", r -> {
            JSONObject p = store.get("purchases", r.id(), "监测");
            List<JSONObject> years = new ArrayList<>();
            JSONObject year = null;
            for (String m : months(p)) {
                if (year == null || !m.startsWith(year.getString("year"))) {
                    year = new JSONObject(true);
                    year.put("year", m.substring(0, 4));
                    year.put("months", new JSONArray());
                    years.add(year);
                }
                year.getJSONArray("months").add(m);
            }
            return ok(years);
        });
    }

    static boolean listed(JSONObject p) {
        return "已认证".equals(p.getString("state"));
    }

    /** Paged, or the whole list when map_request was sent. */
    private static Object answer(Store store, Req r, List<JSONObject> found) {
        List<JSONObject> items = views(store, found, store.uid(r));
        return ok(r.has("map_request") ? items : Store.page(r, items));
    }

    private static List<JSONObject> search(Store store, Req r, boolean monitor) {
        List<JSONObject> found = store.where("purchases", p -> listed(p) && (!monitor || p.get("monitor") != null) && matches(store, p, r));
        String order = r.str("order");
        Store.sort(found, "price".equals(order) || "length".equals(order) ? order : "updated_at", r.str("sort") == null ? "desc" : r.str("sort"));
        return found;
    }

    private static boolean matches(Store store, JSONObject p, Req r) {
        String name = r.str("name");
        boolean text = Store.contains(p.getString("name"), name);
        if (!text && r.str("search") != null) {
            JSONObject fw = store.find("freeways", "fcode", p.getString("freeway"));
            text = Store.contains(p.getString("code"), name) || Store.contains(p.getString("address"), name)
                    || Store.contains(p.getString("section"), name) || Store.contains(p.getString("city"), name)
                    || fw != null && Store.contains(fw.getString("name"), name);
        }
        String from = r.str("online"), to = r.str("online_end");
        if (r.str("online_state") != null) from = to = Store.month(Store.today());
        return text && Store.place(p.getString("province"), r.str("province")) && Store.place(p.getString("city"), r.str("city"))
                && Store.place(p.getString("region"), r.str("region")) && Store.eq(p.getString("type"), r.str("type"))
                && Store.eq(p.getString("freeway"), r.str("freeway")) && Store.eq(p.getString("up_or_down"), r.str("up_or_down"))
                && Store.range(p.getString("price"), r.str("price"), 10000) && Store.range(p.getString("distance"), r.str("distance"), 1)
                && Store.range(p.getString("area"), r.str("area"), 1) && Store.between(p.getString("length"), r.str("length_start"), r.str("length_end"))
                && Store.contains(p.getString("owner"), r.str("owner")) && Store.contains(p.getString("section"), r.str("section"))
                && (r.str("personal") == null || p.getIntValue("user_id") > 0) && available(p, from, to);
    }

    /** Whether the space can take an ad between the two months ("yyyy-MM"): always when 随时, else within online..offline. */
    private static boolean available(JSONObject p, String from, String to) {
        if (from == null && to == null || "随时".equals(p.getString("online_state"))) return true;
        String a = from != null ? from : to, b = to != null ? to : from;
        String start = p.getString("online"), end = p.getString("offline");
        return (start == null || start.isEmpty() || Store.month(start).compareTo(b) <= 0)
                && (end == null || end.isEmpty() || Store.month(end).compareTo(a) >= 0);
    }

    static double meters(JSONObject p, double lat, double lng) {
        String lonLat = p.getString("longitude");
        if (lonLat == null || !lonLat.contains(",")) return Double.MAX_VALUE;
        double lng2 = Double.parseDouble(lonLat.split(",")[0].trim()), lat2 = Double.parseDouble(lonLat.split(",")[1].trim());
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static JSONObject own(Store store, Req r) {
        JSONObject p = store.get("purchases", r.id(), "广告牌");
        if (p.getIntValue("user_id") != store.me(r).getIntValue("id")) throw fail("只能操作自己的广告牌");
        return p;
    }

    private static void save(JSONObject p, Req r) {
        r.copy(p, FIELDS);
        Double price = Store.number(p.getString("price"));
        p.put("show_price", price == null ? "" : String.format("￥%.2f/年", price));
        p.put("state", r.num("state", 1) == 2 ? "待审核" : "未提交");
        p.put("time", Store.now());
        p.put("updated_at", Store.now());
    }

    /** A billboard as lists show it: the freeway as an object, the monitor price and the caller's follow. */
    static JSONObject view(Store store, JSONObject p, int uid) {
        JSONObject v = (JSONObject) p.clone();
        v.remove("monitor");
        JSONObject fw = store.find("freeways", "fcode", p.getString("freeway"));
        v.put("freeway", fw == null ? null : Files.freewayView(fw));
        if (p.getJSONObject("monitor") != null) v.put("monitor_price", "￥" + monitorPrice(p));
        JSONObject f = follow(store, uid, p.getIntValue("id"));
        v.put("follow", f == null ? null : followView(f));
        return v;
    }

    static List<JSONObject> views(Store store, List<JSONObject> found, int uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : found) out.add(view(store, p, uid));
        return out;
    }

    static int monitorPrice(JSONObject p) {
        return p.getJSONObject("monitor").getIntValue("price");
    }

    static List<String> months(JSONObject p) {
        JSONObject m = p.getJSONObject("monitor");
        return m == null ? new ArrayList<String>() : m.getJSONArray("months").toJavaList(String.class);
    }

    /** The monitor photos, newest first. */
    static List<JSONObject> monitorPhotos(JSONObject p) {
        List<JSONObject> photos = p.getJSONObject("monitor").getJSONArray("photos").toJavaList(JSONObject.class);
        Store.sort(photos, "date", "desc");
        return photos;
    }

    private static String kind(Req r) {
        return "monitor".equals(r.str("type")) ? "monitor" : "purchase";
    }

    private static JSONObject follow(Store store, int uid, int purchaseId) {
        for (JSONObject f : store.all("follows")) {
            if (f.getIntValue("user_id") == uid && f.getIntValue("purchase_id") == purchaseId) return f;
        }
        return null;
    }

    private static Object follow(Store store, Req r, boolean on) {
        int uid = store.me(r).getIntValue("id");
        int pid = store.get("purchases", r.num("purchase_id", 0), "广告牌").getIntValue("id");
        JSONObject f = follow(store, uid, pid);
        if (f == null && on) {
            f = new JSONObject(true);
            f.put("user_id", uid);
            f.put("purchase_id", pid);
            f.put("created_at", Store.now());
            store.insert("follows", f);
        }
        if (f != null) {
            f.put(kind(r), on);
            if (!f.getBooleanValue("purchase") && !f.getBooleanValue("monitor")) store.remove("follows", f);
        }
        return ok(on ? "关注成功" : "已取消关注", null);
    }

    private static JSONObject followView(JSONObject f) {
        JSONObject v = new JSONObject(true);
        v.put("id", f.get("id"));
        v.put("purchase_id", f.get("purchase_id"));
        v.put("show_purchase_state", f.getBooleanValue("purchase") ? "已关注" : "未关注");
        v.put("show_monitor", f.getBooleanValue("monitor") ? "已关注" : "未关注");
        return v;
    }
}
