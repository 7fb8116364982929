// Stands in for the app's API server: accounts, SMS codes (printed to the log), sign-in, verification requests, VIP state.
package com.ixririo.adspace.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.ixririo.adspace.server.Store.fail;
import static com.ixririo.adspace.server.Store.ok;
import static com.ixririo.adspace.server.Store.ownView;
import static com.ixririo.adspace.server.Store.userView;

class Accounts {

    static final int SIGN_POINTS = 5;

    static void routes(ApiServer s, final Store store) {
        final Map<String, String> codes = new HashMap<>();
        final SecureRandom random = new SecureRandom();

        s.on("POST", "api/users/verify-code", r -> {
            String mobile = required(r, "mobile", "请输入手机号");
            boolean forget = "forget".equals(r.str("type"));
            JSONObject u = store.find("users", "mobile", mobile);
            if (forget && u == null) throw fail("该手机号未注册");
            if (!forget && u != null) throw fail("该手机号已注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile + (forget ? "|forget" : "|register"), code);
            System.out.println("[sms] verification code for " + mobile + ": " + code);
            return ok("验证码已发送", null);
        });
        s.on("POST", "api/users/check-verify-code", r -> {
            checkCode(codes, r, "register");
            return ok("验证成功", null);
        });
        s.on("POST", "api/users", r -> {
            String mobile = required(r, "mobile", "请输入手机号");
            checkCode(codes, r, "register");
            String password = required(r, "password", "请输入密码");
            if (!password.equals(r.str("password_confirmation"))) throw fail("两次输入的密码不一致");
            if (store.find("users", "mobile", mobile) != null) throw fail("该手机号已注册");
            if (r.str("email") != null && store.find("users", "email", r.str("email")) != null) throw fail("该邮箱已注册");
            JSONObject u = new JSONObject(true);
            u.put("name", r.str("name") == null ? mobile : r.str("name"));
            u.put("mobile", mobile);
            u.put("phone", mobile);
            u.put("email", r.str("email"));
            u.put("password", password);
            u.put("gender", 0);
            u.put("auth_personl", 0);
            u.put("auth_company", 0);
            u.put("integral", "0");
            u.put("created_at", Store.now());
            store.insert("users", u);
            codes.remove(mobile + "|register");
            JSONObject echo = new JSONObject(true);
            echo.put("id", u.get("id"));
            echo.put("mobile", mobile);
            echo.put("email", u.get("email"));
            echo.put("name", u.get("name"));
            echo.put("password_confirmation", r.str("password_confirmation"));
            return ok("注册成功", echo);
        });
        s.on("POST", "api/users/login", r -> {
            String login = required(r, "login", "请输入手机号或邮箱");
            JSONObject u = store.find("users", "mobile", login);
            if (u == null) u = store.find("users", "email", login);
            if (u == null || !u.getString("password").equals(r.str("password"))) throw fail("账号或密码错误");
            u.put("token", UUID.randomUUID().toString().replace("-", ""));
            return ok("登录成功", ownView(u));
        });
        s.on("POST", "api/users/find-password", r -> {
            String mobile = required(r, "mobile", "请输入手机号");
            checkCode(codes, r, "forget");
            JSONObject u = store.find("users", "mobile", mobile);
            if (u == null) throw fail("该手机号未注册");
            u.put("password", newPassword(r));
            codes.remove(mobile + "|forget");
            return ok("密码已重置", null);
        });
        s.on("POST", "api/users/reset-password/{}", r -> {
            JSONObject u = store.get("users", r.id(), "用户");
            if (!u.getString("password").equals(r.str("oldpassword"))) throw fail("原密码错误");
            u.put("password", newPassword(r));
            u.remove("token");
            return ok("密码已修改", null);
        });
        s.on("GET", "api/users/auth-template", r -> ok(Store.HOST + "/files/auth-template.txt"));
        s.on("POST", "api/users/sign", r -> {
            JSONObject u = store.me(r);
            if (Store.today().equals(u.getString("last_sign"))) throw fail("今天已经签到过了", ownView(u));
            u.put("last_sign", Store.today());
            u.put("integral", String.valueOf(u.getIntValue("integral") + SIGN_POINTS));
            return ok("签到成功，积分+" + SIGN_POINTS, ownView(u));
        });
        s.on("POST", "api/users/personal-auth", r -> {
            JSONObject u = store.me(r);
            JSONObject auth = authRecord(u, "auth_personl_rel");
            r.copy(auth, "real_name", "credential_type", "credential_number", "photo_first", "photo_second");
            return ok("认证资料已提交，请等待审核", null);
        });
        s.on("POST", "api/users/company-auth", r -> {
            JSONObject u = store.me(r);
            JSONObject auth = authRecord(u, "auth_company_rel");
            r.copy(auth, "real_name", "company_full_name", "agent", "agent_auth_letter", "business_license", "tax_registration",
                    "organization_code", "agent_contact", "three_in_one", "three_or_one");
            return ok("认证资料已提交，请等待审核", null);
        });
        s.on("GET", "api/users/{}/vip", r -> {
            JSONObject u = store.get("users", r.id(), "用户");
            String expired = u.getString("vip_expired");
            if (expired == null || expired.isEmpty()) throw fail("您还不是会员");
            if (expired.compareTo(Store.now()) < 0) throw fail("您的会员已过期", expired);
            return ok("会员有效期至" + expired, expired);
        });
        s.on("GET", "api/users/{}", r -> {
            JSONObject u = store.find("users", r.id());
            if (u == null) throw fail("用户不存在");
            return ok(u == store.byToken(r) ? ownView(u) : userView(u));
        });
        s.on("PUT", "api/users/{}", r -> {
            JSONObject u = store.get("users", r.id(), "用户");
            if (store.byToken(r) != u) throw fail("请先登录");
            if (r.str("email") != null) {
                JSONObject other = store.find("users", "email", r.str("email"));
                if (other != null && other != u) throw fail("该邮箱已被使用");
            }
            r.copy(u, "avatar", "name", "birth", "email", "company", "department", "province", "city", "region", "address");
            if (r.str("gender") != null) u.put("gender", r.num("gender", 0));
            return ok("修改成功", ownView(u));
        });
    }

    private static String required(Req r, String key, String message) {
        String v = r.str(key);
        if (v == null) throw fail(message);
        return v;
    }

    private static void checkCode(Map<String, String> codes, Req r, String type) {
        String code = codes.get(r.str("mobile") + "|" + type);
        if (code == null || !code.equals(r.str("verify_code"))) throw fail("验证码错误");
    }

    private static String newPassword(Req r) {
        String password = required(r, "password", "请输入新密码");
        if (!password.equals(r.str("password_confirmation"))) throw fail("两次输入的密码不一致");
        return password;
    }

    /** The user's verification record of one kind, made when absent; it waits for review. */
    private static JSONObject authRecord(JSONObject u, String key) {
        JSONObject auth = u.getJSONObject(key);
        if (auth == null) {
            auth = new JSONObject(true);
            auth.put("id", u.getIntValue("id"));
            u.put(key, auth);
        }
        return auth;
    }
}
