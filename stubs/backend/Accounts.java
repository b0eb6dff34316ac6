/*
 * Stand-in backend (see Backend): log in, register, SMS codes, password recovery and change, phone
 * change, and the about page.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import static backend.Backend.*;

class Accounts {
    /** Codes sent by "SMS", by phone; printed on the console, since no SMS goes out here. */
    static final Map<String, String> codes = new HashMap<String, String>();
    static final Map<String, Integer> sends = new HashMap<String, Integer>();
    static final int SEND_LIMIT = 5;
    static final Random random = new Random();

    static void register() {
        endpoints.put("applogin.do", p -> {
            JsonObject acc = find("accounts", "sysAccName", p.get("username"));
            if (acc == null) return reply("000001", "用户名不存在");
            if (!s(acc, "sysAccPassword").equals(p.get("password"))) return reply("000002", "密码错误");
            if (!"1".equals(s(acc, "sysAccState"))) return reply("000003", "账号审核中，请耐心等待");
            return ok("applogin", acc);
        });
        endpoints.put("register.do", p -> {
            if (find("accounts", "sysAccName", p.get("sysAccName")) != null) return reply("000001", "用户名已存在");
            if (find("accounts", "sysAccPhone", p.get("sysAccPhone")) != null) return reply("000002", "手机号已注册");
            JsonObject org = new JsonObject();
            org.addProperty("tioUnid", newId("orgs"));
            org.addProperty("tioName", p.get("companyname"));
            org.addProperty("tioType", p.get("sysAccType"));
            org.addProperty("tioContactname", p.get("sysAccRealname"));
            org.addProperty("tioContactphone", p.get("sysAccPhone"));
            org.addProperty("tioBalance", "0");
            add("orgs", org);
            JsonObject acc = new JsonObject();
            acc.addProperty("sysAccId", newId("accounts"));
            for (String f : new String[]{"sysAccName", "sysAccRealname", "sysAccPhone", "sysAccPassword", "sysAccType"}) {
                acc.addProperty(f, p.get(f));
            }
            acc.addProperty("sysAccOrgid", s(org, "tioUnid"));
            acc.addProperty("sysAccState", "0");
            add("accounts", acc);
            return reply("000000", "注册成功，请等待审核");
        });
        endpoints.put("gettsmSendMessageCode.do", p -> sendCode(p.get("tsmSendMobile")));
        endpoints.put("getCode.do", p -> checkCode(p.get("tsmSendMobile"), p.get("tsmSendCode")));
        endpoints.put("repwd.do", p -> {
            JsonObject acc = find("accounts", "sysAccPhone", p.get("mobile"));
            if (acc == null || !"checked".equals(codes.get(p.get("mobile")))) return reply("000001", "请先验证手机号");
            acc.addProperty("sysAccPassword", p.get("newpwd"));
            codes.remove(p.get("mobile"));
            return reply("000000", "密码修改成功");
        });
        endpoints.put("repassword.do", p -> {
            JsonObject acc = find("accounts", "sysAccPhone", p.get("mobile"));
            if (acc == null) return reply("000001", "该手机号码未注册");
            if (!s(acc, "sysAccPassword").equals(p.get("oldpwd"))) return reply("000002", "原密码错误");
            acc.addProperty("sysAccPassword", p.get("newpwd"));
            return reply("000000", "密码修改成功，请重新登录");
        });
        endpoints.put("getChangePhoneCode.do", p -> sendCode(p.get("tsmSendMobile")));
        endpoints.put("checkChangePhoneCode.do", p -> checkCode(p.get("tsmSendMobile"), p.get("tsmSendCode")));
        endpoints.put("rePhone.do", p -> {
            JsonObject acc = find("accounts", "sysAccId", p.get("sysAccId"));
            if (acc == null || !"checked".equals(codes.get(s(acc, "sysAccPhone")))) return reply("000001", "请先验证原手机号");
            if (find("accounts", "sysAccPhone", p.get("mobile")) != null) return reply("000002", "手机号已注册");
            codes.remove(s(acc, "sysAccPhone"));
            acc.addProperty("sysAccPhone", p.get("mobile"));
            return reply("000000", "手机号修改成功，请重新登录");
        });
        // The about page (http://m.app-vendor.example/): the platform's name and contact.
        endpoints.put("", p -> {
            JsonObject platform = find("orgs", "tioType", "3");
            return "<html><body><h1>关于" + s(platform, "tioName") + "</h1><p>联系人：" + s(platform, "tioContactname")
                    + "，电话：" + s(platform, "tioContactphone") + "</p></body></html>";
        });
    }

    static JsonObject sendCode(String phone) {
        JsonObject acc = find("accounts", "sysAccPhone", phone);
        if (acc == null) return reply("000001", "该手机号码未注册");
        if (!"1".equals(s(acc, "sysAccState"))) return reply("000003", "账号审核中");
        int n = sends.containsKey(phone) ? sends.get(phone) : 0;
        if (n >= SEND_LIMIT) return reply("000001", "发送失败,已达到发送上限次数");
        sends.put(phone, n + 1);
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return reply("000000", "发送成功");
    }

    /** A right code is marked "checked", which the following change of password or phone needs. */
    static JsonObject checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return reply("000001", "验证码错误");
        codes.put(phone, "checked");
        return reply("000000", "验证成功");
    }
}
