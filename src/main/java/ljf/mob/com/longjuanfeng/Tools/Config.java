/*
 * Holds app-wide static state (a login flag, several string sets, log switches and server base
 * addresses) plus one SIM check. Every caller in the process shares these fields, and nothing
 * synchronises access to them.
 */
package ljf.mob.com.longjuanfeng.Tools;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashSet;

public class Config {

    public static boolean islogin = false;
    public static HashSet<String> cityList = new HashSet<String>();
    public static HashSet<String> cityList_1 = new HashSet<String>();
    public static HashSet<String> idList = new HashSet<String>();
    public static HashSet<String> set = new HashSet<String>();
    public static HashSet<String> set_1 = new HashSet<String>();
    // 测试使用的Log变量
    public static final boolean LOG_JSON = false;
    // false是测试模式；
    public static final boolean IsOut = true;
    public static final String TAG = "zjy";

    /**
     * 外网端口地址
     */
    public static final String OuterUrl = "http://server.example/";
    /**
     * 内网端口地址
     */
     public static final String InnerUrl = "http://server.example/";

    /**
     * 判断手机卡是否能够使用
     */
    @SuppressWarnings("deprecation")
    public static boolean isCanUseSim(Context context) {
        // Any exception while reading the SIM state is printed and reported as false rather than
        // thrown.
        try {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY counts as usable, so absent, locked and unknown states all give
            // false.
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
