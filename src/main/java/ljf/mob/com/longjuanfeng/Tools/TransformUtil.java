package ljf.mob.com.longjuanfeng.Tools;

import android.util.Log;

/**
 * 工具类.
 */
public class TransformUtil {


    /**
     * Inserts thousands commas into the integer part. For example, "1234567.89" gives the groups
     * ",567", ",234" and "1", which join to "1,234,567.89". A leading minus sign is set aside
     * first, so it never counts as a digit.
     */
    public static String getMoney(String per_money_str) {
        String sign = per_money_str.startsWith("-") ? "-" : "";
        String[] per_money_s = per_money_str.substring(sign.length()).split("\\.");
        Log.i("","--split=" + per_money_s[0]);
        int lengths = per_money_s.length;
        String per_money_l = "";
        int len = per_money_s[0].length();
        String[] per_money_h = new String[len / 3 + 1];

        for (int i = 0; i < per_money_h.length; i++) {
            if (i == per_money_h.length - 1) {
                per_money_h[i] = per_money_s[0].substring(0,
                        len - (i * 3));
            } else if (i < per_money_h.length - 1) {
                per_money_h[i] = ","
                        + per_money_s[0].substring(len - (i + 1) * 3,
                        (len - (i * 3)));
            }
        }

        for (int i = per_money_h.length - 1; i >= 0; i--) {
            per_money_l += per_money_h[i];
        }

        // When the digit count is a multiple of 3, the leftmost group is empty. "123456" then
        // joins to ",123,456", and the leading comma is removed here.
        if(len % 3 == 0){
            per_money_l = per_money_l.substring(1,per_money_l.length());
        }

        // The fraction is appended unchanged only when the input has exactly one dot.
        if (lengths == 2)
            per_money_l += "." + per_money_s[1];
        return sign + per_money_l;

    }
}
