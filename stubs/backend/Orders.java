/*
 * Stand-in backend (see Backend): what several screens share: the customers an account sees, their
 * orders, an organisation's account figures, and the areas.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Backend.*;

class Orders {

    static void register() {
        endpoints.put("getCustomClients.do", p -> {
            JsonObject acc = find("accounts", "sysAccId", p.get("sysAccId"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject c : customersOf(acc == null ? null : s(acc, "sysAccOrgid"))) {
                if (list.size() < limit(p.get("msgsize"))) list.add(c);
            }
            return ok("getCustomClients", list);
        });
        endpoints.put("getOrders.do", p -> ok("getOrders", orders(p, false)));
        endpoints.put("getOrdersForTgxg.do", p -> ok("getOrdersForTgxg", orders(p, true)));
        endpoints.put("getAccount.do", p -> {
            JsonObject org = find("orgs", "tioUnid", p.get("tioUnid"));
            if (org == null) return reply("000001", "账户不存在");
            JsonObject a = org.deepCopy();
            String[] totals = {"inTotalMoney", "outTotalMoney", "transferInTotalMoney", "transferOutTotalMoney", "importOutTotalMoney"};
            double[] sums = new double[totals.length];
            for (JsonObject st : rows("statements")) {
                if (s(org, "tioUnid").equals(s(st, "tstStatementBasicinfoid"))) {
                    sums[Integer.parseInt(s(st, "tstStatementCounttype")) - 1] += Double.parseDouble(s(st, "tstStatementAccount"));
                }
            }
            for (int i = 0; i < totals.length; i++) a.addProperty(totals[i], String.valueOf(sums[i]));
            JsonObject acc = find("accounts", "sysAccOrgid", s(org, "tioUnid"));
            a.addProperty("accName", acc == null ? s(org, "tioContactname") : s(acc, "sysAccRealname"));
            return ok("getAccount", a);
        });
        endpoints.put("getAreasByLevelAndCode.do", p -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : rows("areas")) {
                if (a.get("arealevel").getAsString().equals(p.get("msglevel"))) list.add(a);
            }
            return ok("getAreasByLevelAndCode", list);
        });
    }

    /** The customer organisations an organisation sees: all for the platform, its own for an operator, itself for a customer. */
    static List<JsonObject> customersOf(String orgid) {
        JsonObject org = find("orgs", "tioUnid", orgid);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject c : rows("orgs")) {
            if (org == null || !"2".equals(s(c, "tioType"))) continue;
            String type = s(org, "tioType");
            if ("3".equals(type) || ("1".equals(type) && orgid.equals(s(c, "tcmOptorid"))) || orgid.equals(s(c, "tioUnid"))) {
                list.add(c);
            }
        }
        return list;
    }

    /** Orders of the customers that tioUnid sees, filtered by customer and state; the last added first. */
    static List<JsonObject> orders(java.util.Map<String, String> p, boolean promotedOnly) {
        List<String> customers = new ArrayList<String>();
        for (JsonObject c : customersOf(p.get("tioUnid"))) customers.add(s(c, "tioUnid"));
        String customer = p.get("todOrderFisrtpartyid");
        String state = p.get("todOrderState");
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : rows("orders")) {
            String st = s(o, "todOrderState");
            if (!customers.contains(s(o, "todOrderFisrtpartyid"))) continue;
            if (customer != null && !customer.isEmpty() && !customer.equals(s(o, "todOrderFisrtpartyid"))) continue;
            if (state != null && !state.isEmpty() && !state.equals(st)) continue;
            if (promotedOnly && !"3".equals(st) && !"4".equals(st)) continue;
            JsonObject row = o.deepCopy();
            row.addProperty("todOrderFisrtpartyName", s(find("orgs", "tioUnid", s(o, "todOrderFisrtpartyid")), "tioName"));
            list.add(0, row);
        }
        return list;
    }

    static int limit(String msgsize) {
        return msgsize == null || msgsize.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(msgsize);
    }
}
