// Stands in for the app's API server: uploads, images, generated report files, version, highways and picker options.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixririo.adspace.server.Store.fail;
import static com.ixririo.adspace.server.Store.ok;

class Files {

    static String url(String file) {
        return Store.HOST + "/files/" + file;
    }

    static void routes(ApiServer s, final Store store) {
        s.on("POST", "api/upload", r -> upload(store, r, false));
        s.on("POST", "api/upload/watermark", r -> upload(store, r, true));
        s.on("GET", "uploads/{}", r -> {
            byte[] bytes = store.files.get("uploads/" + r.var(0));
            if (bytes == null) throw fail("文件不存在");
            return new ApiServer.Blob(bytes, r.var(0).endsWith(".png") ? "image/png" : "image/jpeg");
        });
        s.on("GET", "images/{}", r -> {
            String key = "images/" + r.var(0);
            if (!store.files.containsKey(key)) store.files.put(key, picture(r.var(0)));
            return new ApiServer.Blob(store.files.get(key), "image/png");
        });
        s.on("GET", "files/{}", r -> new ApiServer.Blob(document(store, r.var(0)).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8"));

        s.on("GET", "api/version", r -> ok(store.db.getJSONObject("version")));
        s.on("GET", "api/options", r -> ok(store.db.getJSONObject("options")));
        s.on("GET", "api/freeway", r -> {
            String city = r.str("city");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject f : store.all("freeways")) {
                boolean match = city == null || Store.contains(f.getString("name"), city) || Store.contains(f.getString("fcode"), city);
                for (Object c : f.getJSONArray("cities")) match |= Store.place((String) c, city);
                if (match) found.add(freewayView(f));
            }
            return ok(found);
        });
    }

    static JSONObject freewayView(JSONObject f) {
        JSONObject v = new JSONObject(true);
        v.put("fcode", f.get("fcode"));
        v.put("name", f.get("name"));
        return v;
    }

    /** Stores the "file" part; the watermark kind gets a translucent band with the site mark on its lower edge. */
    private static JSONObject upload(Store store, Req r, boolean watermark) throws IOException {
        Req.Upload file = r.files.get("file");
        if (file == null) throw fail("请选择图片");
        byte[] bytes = file.bytes;
        String ext = file.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        if (watermark) {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) throw fail("图片格式错误");
            BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.drawImage(img, 0, 0, null);
            int h = Math.max(8, img.getHeight() / 8), y = img.getHeight() - h;
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.45f));
            g.setColor(Color.WHITE);
            g.fillRect(0, y, img.getWidth(), h);
            g.setColor(new Color(0xE6, 0x3C, 0x1E));
            for (int x = 0; x < img.getWidth(); x += h * 2) g.fillPolygon(new int[]{x, x + h, x + h / 2}, new int[]{y + h, y + h, y}, 3);
            g.dispose();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ImageIO.write(out, ext.equals(".png") ? "png" : "jpg", os);
            bytes = os.toByteArray();
        }
        String name = "uploads/" + (store.files.size() + 1) + "-" + System.currentTimeMillis() + ext;
        store.files.put(name, bytes);
        JSONObject o = Store.reply(1, "上传成功", null);
        o.remove("data");
        o.put("url", Store.HOST + "/" + name);
        o.put("saveurl", name);
        return o;
    }

    /** A picture drawn from its name: sky, ground and a billboard in the name's colour. */
    private static byte[] picture(String name) throws IOException {
        int hash = name.hashCode();
        BufferedImage img = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(0x6FA8DC), 0, 300, new Color(0xDDEEFF)));
        g.fillRect(0, 0, 640, 300);
        g.setColor(new Color(0x7A8B5A));
        g.fillRect(0, 300, 640, 100);
        int x = 120 + Math.abs(hash % 200);
        g.setColor(Color.DARK_GRAY);
        g.fillRect(x + 90, 170, 20, 160);
        g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.7f, 0.9f));
        g.fillRect(x, 60, 200, 120);
        g.setColor(Color.WHITE);
        g.fillRect(x + 20, 90, 160, 16);
        g.fillRect(x + 20, 120, 100, 16);
        g.dispose();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ImageIO.write(img, "png", os);
        return os.toByteArray();
    }

    /** The text of a generated file, built from the record it names. */
    private static String document(Store store, String file) {
        String name = file.replaceAll("\\.txt$", "");
        StringBuilder sb = new StringBuilder();
        if (name.equals("auth-template")) {
            sb.append(store.db.getString("auth_template"));
        } else if (name.startsWith("purchase-")) {
            JSONObject p = store.get("purchases", Integer.parseInt(name.substring(9)), "广告牌");
            sb.append("媒介方案：").append(p.getString("name")).append("\n\n");
            billboard(store, sb, p);
        } else if (name.startsWith("monitor-free-")) {
            sb.append("监测报告（免费版）\n\n");
            for (String id : name.substring(13).split("_")) {
                JSONObject p = store.get("purchases", Integer.parseInt(id), "监测");
                billboard(store, sb, p);
                List<JSONObject> photos = Billboards.monitorPhotos(p);
                if (!photos.isEmpty()) sb.append("最新监测照片：").append(photos.get(0).getString("date")).append("  ").append(photos.get(0).getString("data")).append("\n");
                sb.append("\n");
            }
        } else if (name.startsWith("monitor-")) {
            String[] parts = name.substring(8).split("-", 2);
            JSONObject order = store.find("orders", "order_no", parts[0]);
            if (order == null || !"monitor".equals(order.getString("type")) || !Payments.reportOpen(order)) throw fail("请先支付订单");
            List<String> months = parts.length > 1 ? Arrays.asList(parts[1]) : order.getJSONArray("months").toJavaList(String.class);
            sb.append("监测报告  订单号：").append(parts[0]).append("  月份：").append(String.join(",", months)).append("\n\n");
            for (Object id : order.getJSONArray("purchase_ids")) {
                JSONObject p = store.get("purchases", (Integer) id, "监测");
                billboard(store, sb, p);
                for (JSONObject ph : Billboards.monitorPhotos(p)) {
                    if (months.contains(Store.month(ph.getString("date")))) sb.append("监测照片：").append(ph.getString("date")).append("  ").append(ph.getString("data")).append("\n");
                }
                sb.append("\n");
            }
        } else if (name.startsWith("consult-")) {
            JSONObject order = store.find("orders", "order_no", name.substring(8));
            if (order == null || order.getIntValue("consult_id") == 0 || !"payed".equals(order.getString("status"))) throw fail("请先购买数据报告");
            JSONObject c = store.get("consultations", order.getIntValue("consult_id"), "数据报告");
            sb.append(c.getString("title")).append("\n").append(c.getString("created_at")).append("\n\n").append(c.getString("content")).append("\n");
        } else {
            throw fail("文件不存在");
        }
        return sb.toString();
    }

    private static void billboard(Store store, StringBuilder sb, JSONObject p) {
        JSONObject fw = store.find("freeways", "fcode", p.getString("freeway"));
        String[][] rows = {{"名称", p.getString("name")}, {"编号", p.getString("code")}, {"形式", p.getString("type")},
                {"位置", p.getString("province") + p.getString("city") + " " + p.getString("address")},
                {"高速", fw == null ? "" : fw.getString("name")}, {"路段", p.getString("section")}, {"方向", p.getString("up_or_down")},
                {"规格", p.getString("spec")}, {"刊例价格", p.getString("show_price")}, {"上刊时间", p.getString("online")},
                {"下刊时间", p.getString("offline")}, {"坐标", p.getString("longitude")}, {"照片", p.getString("photos1")}};
        for (String[] row : rows) sb.append(row[0]).append("：").append(row[1] == null ? "" : row[1]).append("\n");
    }
}
