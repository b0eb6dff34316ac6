/*
 * Stand-in backend (see Backend): a plan's effect: its channels, its chart series (all channels
 * summed, or one channel's), and the report and screenshots pages.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Backend.*;

class Effect {
    static final String[] SERIES = {"dataForShow", "dataForClick", "dataForCost"};

    static void register() {
        endpoints.put("getOrderMode.do", p -> ok("getOrderMode", channels(p.get("todOrderUnid"))));
        // ModeName "1" is all channels summed by date; a channel without data gives empty lists.
        endpoints.put("chartModeTotals.do", p -> {
            Map<String, int[]> byDate = new TreeMap<String, int[]>();
            for (JsonObject c : Plans.of("charts", "chOrderid", p.get("id"))) {
                if (!"1".equals(p.get("ModeName")) && !s(c, "chModeName").equals(p.get("ModeName"))) continue;
                JsonArray dates = c.getAsJsonArray("categories");
                for (int i = 0; i < dates.size(); i++) {
                    int[] sums = byDate.computeIfAbsent(dates.get(i).getAsString(), d -> new int[SERIES.length]);
                    for (int k = 0; k < SERIES.length; k++) sums[k] += c.getAsJsonArray(SERIES[k]).get(i).getAsInt();
                }
            }
            JsonObject totals = new JsonObject();
            totals.add("categories", Plans.strings(new ArrayList<String>(byDate.keySet())));
            String[] keys = {"seriesForShow", "seriesForClick", "seriesForCost"};
            String[] names = {"展现数", "点击数", "报名数"};
            for (int k = 0; k < SERIES.length; k++) {
                JsonArray data = new JsonArray();
                for (int[] sums : byDate.values()) data.add(sums[k]);
                JsonObject series = new JsonObject();
                series.addProperty("name", names[k]);
                series.add(SERIES[k], data);
                totals.add(keys[k], series);
            }
            return ok("chartModeTotals", totals);
        });
        endpoints.put("promotion.html", p -> {
            JsonObject o = find("orders", "todOrderUnid", p.get("orderid"));
            if (o == null) return Plans.page("推广报告", "<p>订单不存在</p>");
            StringBuilder b = new StringBuilder("<h3>" + s(o, "todOrderPackageName") + "</h3><p>订单编号：" + s(o, "todOrderOrdernum")
                    + "</p><p>客户：" + s(find("orgs", "tioUnid", s(o, "todOrderFisrtpartyid")), "tioName") + "</p>");
            for (String channel : channels(p.get("orderid"))) {
                int[] sums = new int[SERIES.length];
                for (JsonObject c : Plans.of("charts", "chOrderid", p.get("orderid"))) {
                    if (!channel.equals(s(c, "chModeName"))) continue;
                    for (int k = 0; k < SERIES.length; k++) for (JsonElement v : c.getAsJsonArray(SERIES[k])) sums[k] += v.getAsInt();
                }
                b.append("<p>").append(channel).append("：展现数 ").append(sums[0]).append("，点击数 ").append(sums[1])
                        .append("，报名数 ").append(sums[2]).append("</p>");
            }
            return Plans.page("推广报告", b.toString());
        });
        endpoints.put("promotion_screenshot.html", p -> {
            StringBuilder b = new StringBuilder();
            for (JsonObject shot : Plans.of("screenshots", "tssOrderid", p.get("orderid"))) {
                b.append("<p>").append(s(shot, "tssModeName")).append(" ").append(s(shot, "tssDate"))
                        .append("</p><img src=\"").append(s(shot, "tssUrl")).append("\" width=\"100%\">");
            }
            return Plans.page("推广截图", b.length() == 0 ? "<p>暂无截图</p>" : b.toString());
        });
    }

    /** The order's channels: the modes of its promotion positions. */
    static List<String> channels(String order) {
        List<String> list = new ArrayList<String>();
        for (JsonObject t : Plans.of("orderTimes", "opOrderid", order)) {
            if (!list.contains(s(t, "opModeName"))) list.add(s(t, "opModeName"));
        }
        return list;
    }
}
