// Stands in for the app's API server: reached as the JVM's HTTP proxy, it answers by path from data held in memory.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ApiServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A file answer: bytes and their content type. */
    static class Blob {
        final byte[] bytes;
        final String type;

        Blob(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private static class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    private final HttpServer http;
    private final Store store;
    private final List<Route> routes = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        store = Store.load();
        Accounts.routes(this, store);
        Billboards.routes(this, store);
        Posts.routes(this, store);
        Payments.routes(this, store);
        Files.routes(this, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server on 127.0.0.1:" + server.getPort());
    }

    /** Registers a handler; "{}" in a path matches one segment, read back with Req.var(i). */
    void on(String method, String path, Handler handler) {
        Route route = new Route();
        route.method = method;
        route.parts = path.split("/");
        route.handler = handler;
        routes.add(route);
    }

    /** The route for the request; a literal segment wins over "{}", whatever the order of registration. */
    private Route match(Req r) {
        String[] parts = r.path.split("/");
        Route best = null;
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.parts.length != parts.length) continue;
            List<String> vars = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (route.parts[i].equals("{}")) vars.add(parts[i]);
                else ok = route.parts[i].equals(parts[i]);
            }
            if (ok && (best == null || vars.size() < r.vars.size())) {
                best = route;
                r.vars = vars;
            }
        }
        return best;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        Req r = null;
        try {
            r = new Req(ex);
            Route route = match(r);
            if (route == null) {
                code = 404;
                out = Store.reply(0, "接口不存在: " + r.method + " /" + r.path, null);
            } else {
                synchronized (store) {
                    out = route.handler.handle(r);
                }
            }
        } catch (Store.Fail f) {
            // a file that can't be had must not download as a file
            if (!r.path.startsWith("api/")) code = 404;
            out = f.body;
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = Store.reply(0, "服务器错误", null);
        }
        byte[] bytes;
        String type;
        if (out instanceof Blob) {
            bytes = ((Blob) out).bytes;
            type = ((Blob) out).type;
        } else {
            bytes = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
