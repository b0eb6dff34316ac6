/*
 * Stand-in backend (see Backend): the home page's figures, the packages, and the clients who
 * signed up through a promotion.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

class Home {

    static void register() {
        endpoints.put("getHomePageInfo.do", p -> {
            JsonObject acc = find("accounts", "sysAccId", p.get("sysAccId"));
            if (acc == null) return reply("000001", "账号不存在");
            String orgid = s(acc, "sysAccOrgid");
            Map<String, String> q = new HashMap<String, String>();
            q.put("tioUnid", orgid);
            int contracts = 0;
            for (JsonObject o : Orders.orders(q, false)) {
                if (!"0".equals(s(o, "todOrderState")) && !"2".equals(s(o, "todOrderState"))) contracts++;
            }
            int unread = 0;
            for (JsonObject c : signups(orgid, "", "")) {
                if ("0".equals(s(c, "trcClientState"))) unread++;
            }
            JsonObject info = new JsonObject();
            info.addProperty("accountMoney", s(find("orgs", "tioUnid", orgid), "tioBalance"));
            info.addProperty("planNums", String.valueOf(Orders.orders(q, false).size()));
            info.addProperty("contractNums", String.valueOf(contracts));
            info.addProperty("messagetNums", String.valueOf(unread));
            info.add("tpgPackages", db.get("packages"));
            return ok("getHomePageInfo", info);
        });
        endpoints.put("getOrdersView.do", p -> {
            JsonObject pkg = find("packages", "tpgUnid", p.get("packageId"));
            return pkg == null ? reply("000001", "套餐不存在") : ok("getOrdersView", pkg);
        });
        endpoints.put("getClientsByCustomId.do", p -> ok("getClientsByCustomId", signups(null, p.get("msgid"), p.get("orderNum"))));
        endpoints.put("getRegistrationClientDetail.do", p -> {
            JsonObject c = find("signups", "trcClientUnid", p.get("trcClientUnid"));
            return c == null ? reply("000001", "报名信息不存在") : ok("getRegistrationClientDetail", c);
        });
    }

    /** Sign-ups of the customers an organisation sees (all when orgid is null), by customer and order number. */
    static List<JsonObject> signups(String orgid, String customer, String orderNum) {
        List<String> customers = new ArrayList<String>();
        for (JsonObject c : Orders.customersOf(orgid)) customers.add(s(c, "tioUnid"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : rows("signups")) {
            if (orgid != null && !customers.contains(s(c, "trcClientCustomid"))) continue;
            if (customer != null && !customer.isEmpty() && !customer.equals(s(c, "trcClientCustomid"))) continue;
            if (orderNum != null && !orderNum.isEmpty() && !orderNum.equals(s(c, "trcClientOrderid"))) continue;
            list.add(c);
        }
        return list;
    }
}
