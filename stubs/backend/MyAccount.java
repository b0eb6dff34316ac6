/*
 * Stand-in backend (see Backend): an organisation's account statements ("my account").
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Backend.*;

class MyAccount {

    static void register() {
        endpoints.put("getAccountDetail.do", p -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (JsonObject st : rows("statements")) {
                if (s(st, "tstStatementBasicinfoid").equals(p.get("tstStatementBasicinfoid"))) all.add(st);
            }
            all.sort(Collections.reverseOrder((a, b) -> s(a, "tstStatementCdateString").compareTo(s(b, "tstStatementCdateString"))));
            return ok("getAccountDetail", pageAfter(all, "tstStatementUnid", p.get("msgid"), p.get("msgsize")));
        });
    }

    /** The rows after the one whose field equals msgid (from the first when msgid is absent), msgsize at most. */
    static List<JsonObject> pageAfter(List<JsonObject> all, String field, String msgid, String msgsize) {
        int from = 0;
        for (int i = 0; msgid != null && !msgid.isEmpty() && i < all.size(); i++) {
            if (msgid.equals(s(all.get(i), field))) from = i + 1;
        }
        return new ArrayList<JsonObject>(all.subList(from, (int) Math.min(all.size(), (long) from + Orders.limit(msgsize))));
    }
}
