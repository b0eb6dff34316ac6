/*
 * Stand-in backend (see Backend): a plan's detail, paying and cancelling it, its schedule, its
 * confirmation images (and the images themselves) and its targeting settings. (Its contract page,
 * promotion_contract.html, is served with the other contracts by Manage.)
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static backend.Backend.*;

class Plans {

    static void register() {
        endpoints.put("getOrdersDetail.do", p -> {
            JsonObject o = find("orders", "todOrderUnid", p.get("todOrderUnid"));
            if (o == null) return reply("000001", "订单不存在");
            JsonObject d = o.deepCopy();
            d.addProperty("todOrderFisrtpartyName", s(find("orgs", "tioUnid", s(o, "todOrderFisrtpartyid")), "tioName"));
            return ok("getOrdersDetail", d);
        });
        endpoints.put("getOrderPay.do", p -> {
            JsonObject o = find("orders", "todOrderUnid", p.get("orderId"));
            if (o == null || !"0".equals(s(o, "todOrderState"))) return reply("000001", "订单不是未支付状态");
            JsonObject org = find("orgs", "tioUnid", s(o, "todOrderFisrtpartyid"));
            BigDecimal price = new BigDecimal(s(o, "todOrderDisPackagePrice"));
            BigDecimal balance = new BigDecimal(s(org, "tioBalance"));
            if (balance.compareTo(price) < 0) return reply("000002", "余额不足，请充值");
            org.addProperty("tioBalance", balance.subtract(price).toPlainString());
            JsonObject st = new JsonObject();
            st.addProperty("tstStatementUnid", newId("statements"));
            st.addProperty("tstStatementBasicinfoid", s(org, "tioUnid"));
            st.addProperty("tstStatementCounttype", "2");
            st.addProperty("tstStatementType", "2");
            st.addProperty("tstStatementAccount", price.toPlainString());
            st.addProperty("tstStatementCdateString", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            st.addProperty("relationName", s(find("orgs", "tioUnid", s(org, "tcmOptorid")), "tioName"));
            add("statements", st);
            o.addProperty("todOrderState", "1");
            return reply("000000", "支付成功");
        });
        endpoints.put("cancelOrderForApp.do", p -> {
            JsonObject o = find("orders", "todOrderUnid", p.get("orderId"));
            if (o == null || !Arrays.asList("0", "1").contains(s(o, "todOrderState"))) return reply("000001", "订单无法取消");
            o.addProperty("todOrderState", "2");
            return reply("000000", "订单已取消");
        });
        endpoints.put("getOrdersTime.do", p -> ok("getOrdersTime", of("orderTimes", "opOrderid", p.get("todOrderUnid"))));
        endpoints.put("getOrdersPlan.do", p -> ok("getOrdersPlan", of("plans", "tplPlanOrderid", p.get("todOrderUnid"))));
        // The images the data's URLs name (stubs/images/<name>.png); a missing one answers 404.
        endpoints.put("image.do", p -> {
            File f = new File(DIR + "/images/" + new File(p.get("name")).getName() + ".png");
            try {
                return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        endpoints.put("getOrderPeopleManagement.do", p -> {
            List<JsonObject> list = of("peopleOptions", "tpoPelpeoOrderid", p.get("orderId"));
            for (JsonObject o : list) o.addProperty("isCheck", s(o, "tpoPelpeoOptions").isEmpty() ? "0" : "1");
            return ok("getOrderPeopleManagement", list);
        });
        // One option's current setting: its dimension's labels with isChecked, and the saved areas.
        endpoints.put("setOrderPeopleManagement.do", p -> {
            JsonObject opt = find("peopleOptions", "tpoPelpeoUnid", p.get("peopleOptionId"));
            if (opt == null) return reply("000001", "定向条件不存在");
            List<String> chosen = split(s(opt, "tpoPelpeoOptions"));
            List<JsonObject> labels = of("labels", "tltPeopleId", s(opt, "tpoPelpeoPelpeoid"));
            for (JsonObject l : labels) l.addProperty("isChecked", chosen.contains(s(l, "tltUnid")) ? "1" : "0");
            JsonObject area = new JsonObject();
            area.add("listNameString", strings(split(s(opt, "tpoPelpeoDescs"))));
            area.add("listCodeString", strings(chosen));
            JsonObject r = ok("setOrderPeopleManagement", labels);
            r.getAsJsonObject("data").add("setOrderPeopleManagementArea", area);
            return r;
        });
        endpoints.put("updateOrderPeopleManagement.do", p -> {
            JsonObject opt = find("peopleOptions", "tpoPelpeoUnid", p.get("peopleOptionId"));
            if (opt == null) return reply("000001", "定向条件不存在");
            opt.addProperty("tpoPelpeoDescs", p.get("tpoPelpeoDescs"));
            opt.addProperty("tpoPelpeoOptions", p.get("tpoPelpeoOptions"));
            return reply("000000", "保存成功");
        });
    }

    /** Copies of the rows of a table whose field equals value. */
    static List<JsonObject> of(String table, String field, String value) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(s(o, field))) list.add(o.deepCopy());
        }
        return list;
    }

    /** A saved list: "a,b" from the labels screen, "a, b" from the areas screen. */
    static List<String> split(String saved) {
        return saved == null || saved.isEmpty() ? new ArrayList<String>() : Arrays.asList(saved.split(",\\s*"));
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String x : list) a.add(x);
        return a;
    }

    /** A plain page that tells the app's page bridge it has loaded. */
    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
                + "<script>if (window.control) control.onstopDilog();</script></body></html>";
    }
}
