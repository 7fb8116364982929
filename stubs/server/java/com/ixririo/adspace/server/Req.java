// Stands in for the app's API server: one request, with its query, form or multipart fields and uploads.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Req {

    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final String method;
    /** The path without its leading slash, e.g. "api/purchase/3". */
    final String path;
    final Map<String, String> params = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    final HttpExchange ex;
    List<String> vars;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        String p = ex.getRequestURI().getPath();
        path = p == null ? "" : p.replaceAll("/+", "/").replaceAll("^/|/$", "");
        parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        method = ex.getRequestMethod();
    }

    String var(int i) {
        return vars.get(i);
    }

    int id() {
        try {
            return Integer.parseInt(vars.get(0));
        } catch (NumberFormatException e) {
            throw Store.fail("记录不存在");
        }
    }

    /** The field, or null when absent or empty: an empty filter filters nothing. */
    String str(String key) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? null : v;
    }

    int num(String key, int def) {
        String v = str(key);
        return v == null ? def : (int) Double.parseDouble(v);
    }

    boolean has(String key) {
        return params.containsKey(key);
    }

    /** Copies the given fields that were sent (even empty) onto a record. */
    void copy(JSONObject to, String... keys) {
        for (String k : keys) {
            if (params.containsKey(k)) to.put(k, params.get(k));
        }
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.putIfAbsent(k, v);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null && filename != null) files.put(name, new Upload(filename, content));
            else if (name != null) params.putIfAbsent(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
