// Stands in for the app's API server: supply/demand posts, messages, news, data reports, feedback and corrections.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.ixririo.adspace.server.Store.fail;
import static com.ixririo.adspace.server.Store.ok;

class Posts {

    static final String PUBLISHED = "已发布";
    static final String[] FIELDS = {"type", "photo", "title", "content", "keyword", "price", "contact", "contact_phone",
            "location", "size", "spec", "definition", "kind", "varieties", "carbon", "grade"};

    static void routes(ApiServer s, final Store store) {
        s.on("GET", "api/supply_and_demand", r -> {
            int owner = r.num("user_id", 0), uid = store.uid(r);
            String keyword = r.str("keyword");
            List<JSONObject> found = store.where("supply_and_demand", d ->
                    (owner == 0 || d.getIntValue("user_id") == owner) && (PUBLISHED.equals(d.getString("state")) || owner != 0 && owner == uid)
                            && (r.str("classify") == null || d.getIntValue("cclass") == r.num("classify", 0)) && Store.eq(d.getString("type"), r.str("type"))
                            && (Store.contains(d.getString("title"), keyword) || Store.contains(d.getString("content"), keyword) || Store.contains(d.getString("keyword"), keyword)));
            Store.sort(found, "updated_at", "desc");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject d : found) items.add(postView(store, d));
            return ok(Store.page(r, items));
        });
        s.on("GET", "api/supply_and_demand/{}", r -> ok(postView(store, store.get("supply_and_demand", r.id(), "信息"))));
        s.on("POST", "api/supply_and_demand", r -> {
            JSONObject d = new JSONObject(true);
            d.put("user_id", store.me(r).getIntValue("id"));
            d.put("created_at", Store.now());
            savePost(d, r);
            store.insert("supply_and_demand", d);
            return ok("发布成功，请等待审核", null);
        });
        s.on("PUT", "api/supply_and_demand/{}", r -> {
            savePost(ownPost(store, r), r);
            return ok("修改成功，请等待审核", null);
        });
        s.on("PUT", "api/supply_and_demand/{}/up", r -> {
            ownPost(store, r).put("state", "待审核");
            return ok("已提交审核", null);
        });
        s.on("PUT", "api/supply_and_demand/{}/down", r -> {
            ownPost(store, r).put("state", "已下架");
            return ok("已下架", null);
        });
        s.on("DELETE", "api/supply_and_demand/{}", r -> {
            store.remove("supply_and_demand", ownPost(store, r));
            for (JSONObject m : store.where("messages", m -> m.getIntValue("supply_and_demand_id") == r.id())) store.remove("messages", m);
            return ok("删除成功", null);
        });

        s.on("GET", "api/message/unread", r -> {
            int uid = store.me(r).getIntValue("id");
            return ok(String.valueOf(store.where("messages", m -> m.getIntValue("to_user_id") == uid && !m.getBooleanValue("read")).size()));
        });
        s.on("GET", "api/message", r -> {
            int post = r.num("supply_and_demand_id", 0);
            List<JSONObject> found;
            if (post > 0) {
                found = store.where("messages", m -> m.getIntValue("supply_and_demand_id") == post);
            } else {
                int uid = store.me(r).getIntValue("id");
                found = store.where("messages", m -> m.getIntValue("to_user_id") == uid);
                for (JSONObject m : found) m.put("read", true);
            }
            Store.sort(found, "created_at", "desc");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject m : found) {
                JSONObject v = (JSONObject) m.clone();
                v.put("user", Store.userView(store.find("users", m.getIntValue("user_id"))));
                items.add(v);
            }
            return ok(Store.page(r, items));
        });
        s.on("POST", "api/message", r -> {
            int uid = store.me(r).getIntValue("id");
            JSONObject post = store.get("supply_and_demand", r.num("supply_and_demand_id", 0), "信息");
            if (r.str("content") == null) throw fail("请输入留言内容");
            JSONObject m = new JSONObject(true);
            m.put("supply_and_demand_id", post.getIntValue("id"));
            m.put("user_id", uid);
            m.put("to_user_id", r.num("to_user_id", post.getIntValue("user_id")));
            m.put("content", r.str("content"));
            m.put("read", m.getIntValue("to_user_id") == uid);
            m.put("created_at", Store.now());
            store.insert("messages", m);
            return ok("留言成功", null);
        });
        s.on("DELETE", "api/message/{}", r -> {
            JSONObject m = store.get("messages", r.id(), "消息");
            if (m.getIntValue("to_user_id") != store.me(r).getIntValue("id")) throw fail("只能删除自己的消息");
            store.remove("messages", m);
            return ok("删除成功", null);
        });

        s.on("GET", "api/information/index", r -> {
            List<JSONObject> all = store.all("information");
            Store.sort(all, "created_at", "desc");
            return ok(all.subList(0, Math.min(8, all.size())));
        });
        s.on("GET", "api/information", r -> {
            String name = r.str("name");
            List<JSONObject> found = store.where("information", i -> Store.eq(i.getString("type"), r.str("type"))
                    && (Store.contains(i.getString("title"), name) || Store.contains(i.getString("subtitle"), name)));
            Store.sort(found, "created_at", "desc");
            return ok(Store.page(r, found));
        });
        s.on("GET", "api/information/{}", r -> ok(store.get("information", r.id(), "资讯")));
        s.on("GET", "api/loop", r -> ok(store.all("loop")));
        s.on("GET", "api/consultation", r -> {
            int uid = store.uid(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : store.all("consultations")) items.add(consultView(store, c, uid));
            Store.sort(items, "created_at", "desc");
            return ok(Store.page(r, items));
        });
        s.on("GET", "api/consultation/{}", r -> ok(consultView(store, store.get("consultations", r.id(), "数据报告"), store.uid(r))));

        s.on("GET", "infor/mobile/{}", r -> page(store.get("information", r.id(), "资讯")));
        s.on("GET", "consult/mobile/{}", r -> page(store.get("consultations", r.id(), "数据报告")));
        s.on("GET", "about/mobile", r -> page(store.db.getJSONObject("pages").getJSONObject("about")));
        s.on("GET", "user_deal/mobile", r -> page(store.db.getJSONObject("pages").getJSONObject("user_deal")));

        s.on("POST", "api/feedback", r -> {
            if (r.str("content") == null) throw fail("请输入反馈内容");
            JSONObject f = new JSONObject(true);
            r.copy(f, "content", "mobile");
            f.put("user_id", store.uid(r));
            f.put("created_at", Store.now());
            store.insert("feedback", f);
            return ok("反馈成功", null);
        });
        s.on("POST", "api/error_correction", r -> {
            store.get("purchases", r.num("purchase_id", 0), "广告牌");
            if (r.str("content") == null) throw fail("请输入纠错内容");
            JSONObject e = new JSONObject(true);
            r.copy(e, "purchase_id", "content", "contact");
            e.put("user_id", store.uid(r));
            e.put("created_at", Store.now());
            store.insert("error_corrections", e);
            return ok("纠错成功", null);
        });
    }

    private static JSONObject postView(Store store, JSONObject d) {
        JSONObject v = (JSONObject) d.clone();
        v.put("users", Store.userView(store.find("users", d.getIntValue("user_id"))));
        v.put("msg_total", store.where("messages", m -> m.getIntValue("supply_and_demand_id") == d.getIntValue("id")).size());
        return v;
    }

    private static JSONObject ownPost(Store store, Req r) {
        JSONObject d = store.get("supply_and_demand", r.id(), "信息");
        if (d.getIntValue("user_id") != store.me(r).getIntValue("id")) throw fail("只能操作自己发布的信息");
        return d;
    }

    private static void savePost(JSONObject d, Req r) {
        if (r.str("title") == null) throw fail("请输入标题");
        r.copy(d, FIELDS);
        if (r.str("classify") != null) d.put("cclass", r.num("classify", 1));
        d.put("state", "待审核");
        d.put("updated_at", Store.now());
    }

    /** A data report for one user: whether it is bought, and its file only then. */
    static JSONObject consultView(Store store, JSONObject c, int uid) {
        JSONObject v = (JSONObject) c.clone();
        v.remove("content");
        JSONObject order = Payments.paidConsult(store, uid, c.getIntValue("id"));
        v.put("show_status", order == null ? "未购买" : "已购买");
        v.put("data_report_url", order == null ? null : Files.url("consult-" + order.getString("order_no") + ".txt"));
        return v;
    }

    private static ApiServer.Blob page(JSONObject o) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + o.getString("title") + "</title></head><body><h3>"
                + o.getString("title") + "</h3><p>" + String.valueOf(o.getString("content")).replace("\n", "</p><p>") + "</p></body></html>";
        return new ApiServer.Blob(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
