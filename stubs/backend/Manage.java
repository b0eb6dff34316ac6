/*
 * Stand-in backend (see Backend): the management tab: the account summary, customers and operators
 * with their details, contracts (and a contract's page), products and operator levels.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.*;

class Manage {
    static final String[] CONTRACT_STATES = {"未生效", "生效中", "已失效", "无合同"};

    static void register() {
        endpoints.put("getAccountInfoDetail.do", p -> {
            JsonObject acc = find("accounts", "sysAccId", p.get("sysAccId"));
            JsonObject org = acc == null ? null : find("orgs", "tioUnid", s(acc, "sysAccOrgid"));
            if (org == null) return reply("000001", "账户不存在");
            JsonObject a = org.deepCopy();
            a.addProperty("accName", s(acc, "sysAccRealname"));
            return ok("getAccountInfoDetail", a);
        });
        endpoints.put("getCustoms.do", p -> {
            JsonObject acc = find("accounts", "sysAccId", p.get("sysAccId"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject c : Orders.customersOf(acc == null ? null : s(acc, "sysAccOrgid"))) {
                String id = s(c, "tioUnid");
                if (anyIn(p.get("optorid"), Collections.singletonList(s(c, "tcmOptorid")))
                        && anyIn(p.get("areaIdsList"), Collections.singletonList(s(c, "tioAreaid")))
                        && anyIn(p.get("contractType"), values(newest("contracts", "tctContractPartyid", id, "tctContractStimeStr"), "tctContractState"))
                        && anyIn(p.get("orderState"), values(newest("orders", "todOrderFisrtpartyid", id, "todOrderCdateString"), "todOrderState"))) {
                    list.add(c);
                }
            }
            return ok("成功", "getCustoms", MyAccount.pageAfter(list, "tioUnid", p.get("msgid"), p.get("msgsize")), list.size());
        });
        endpoints.put("getCustomDetail.do", p -> {
            JsonObject org = find("orgs", "tioUnid", p.get("msgid"));
            if (org == null) return reply("000001", "客户不存在");
            JsonObject d = org.deepCopy();
            d.addProperty("contractState", first(newest("contracts", "tctContractPartyid", p.get("msgid"), "tctContractStimeStr"), "tctContractState", "3"));
            d.addProperty("planState", first(newest("orders", "todOrderFisrtpartyid", p.get("msgid"), "todOrderCdateString"), "todOrderState", "10"));
            d.addProperty("productNums", String.valueOf(newest("products", "tpdOrgid", p.get("msgid"), "tpdUnid").size()));
            return ok("getCustomDetail", d);
        });
        endpoints.put("getCustomContract.do", p -> ok("getCustomContract", newest("contracts", "tctContractPartyid", p.get("msgid"), "tctContractStimeStr")));
        endpoints.put("getCustomProduct.do", p -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : rows("products")) {
                if (s(o, "tpdOrgid").equals(p.get("tioUnid")) && list.size() < Orders.limit(p.get("msgsize"))) list.add(o);
            }
            return ok("getCustomProduct", list);
        });
        endpoints.put("getOperators.do", p -> {
            JsonObject acc = find("accounts", "sysAccId", p.get("sysAccId"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject o : rows("orgs")) {
                if ("1".equals(s(o, "tioType")) && acc != null
                        && ("3".equals(s(acc, "sysAccType")) || s(o, "tioUnid").equals(s(acc, "sysAccOrgid")))) list.add(o);
            }
            return ok("成功", "getOperators", list.subList(0, Math.min(list.size(), Orders.limit(p.get("msgsize")))), list.size());
        });
        endpoints.put("getOperatorDetail.do", p -> {
            JsonObject org = find("orgs", "tioUnid", p.get("msgid"));
            if (org == null) return reply("000001", "运营商不存在");
            JsonObject d = org.deepCopy();
            d.addProperty("clientNum", String.valueOf(Orders.customersOf(p.get("msgid")).size()));
            d.addProperty("contractState", first(newest("contracts", "tctContractPartyid", p.get("msgid"), "tctContractStimeStr"), "tctContractState", "3"));
            return ok("getOperatorDetail", d);
        });
        endpoints.put("getOperatorContract.do", p -> ok("getOperatorContract", newest("contracts", "tctContractPartyid", p.get("msgid"), "tctContractStimeStr")));
        endpoints.put("getOperatorDeCustom.do", p -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject c : Orders.customersOf(p.get("msgid"))) {
                if (list.size() == Orders.limit(p.get("msgsize"))) break;
                List<JsonObject> contracts = newest("contracts", "tctContractPartyid", s(c, "tioUnid"), "tctContractStimeStr");
                List<JsonObject> orders = newest("orders", "todOrderFisrtpartyid", s(c, "tioUnid"), "todOrderCdateString");
                JsonObject row = new JsonObject();
                row.addProperty("tioName", s(c, "tioName"));
                row.addProperty("contractNum", first(contracts, "tctContractSerialnum", null));
                row.addProperty("contractState", first(contracts, "tctContractState", "3"));
                row.addProperty("planNum", first(orders, "todOrderOrdernum", null));
                row.addProperty("planState", first(orders, "todOrderState", "10"));
                list.add(row);
            }
            return ok("getOperatorDeCustom", list);
        });
        endpoints.put("getOperatorLevel.do", p -> ok("getOperatorLevel", rows("levels")));
        endpoints.put("promotion_contract.html", p -> {
            JsonObject c = find("contracts", "tctContractUnid", p.get("orderid"));
            if (c == null) return "<html><body><p>合同不存在</p></body></html>";
            return "<html><head><meta charset=\"utf-8\"></head><body><h3>合同 " + s(c, "tctContractSerialnum") + "</h3>"
                    + "<p>签约方：" + s(find("orgs", "tioUnid", s(c, "tctContractPartyid")), "tioName") + "</p>"
                    + "<p>状态：" + CONTRACT_STATES[Integer.parseInt(s(c, "tctContractState"))] + "</p>"
                    + "<p>合同时间：" + s(c, "tctContractStimeStr") + " 至 " + s(c, "tctContractEtimeStr") + "</p>"
                    + "<script>if (window.control) control.onstopDilog();</script></body></html>";
        });
    }

    /** The rows of a table whose field equals value, the latest (by the date field) first. */
    static List<JsonObject> newest(String table, String field, String value, String date) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(s(o, field))) list.add(o);
        }
        list.sort(Collections.reverseOrder((a, b) -> s(a, date).compareTo(s(b, date))));
        return list;
    }

    static String first(List<JsonObject> list, String field, String none) {
        return list.isEmpty() ? none : s(list.get(0), field);
    }

    static List<String> values(List<JsonObject> list, String field) {
        List<String> values = new ArrayList<String>();
        for (JsonObject o : list) values.add(s(o, field));
        return values;
    }

    /** True when the filter ("a, b") is empty or names one of the values. */
    static boolean anyIn(String filter, List<String> values) {
        if (filter == null || filter.trim().isEmpty()) return true;
        for (String f : filter.split(",")) {
            if (values.contains(f.trim())) return true;
        }
        return false;
    }
}
