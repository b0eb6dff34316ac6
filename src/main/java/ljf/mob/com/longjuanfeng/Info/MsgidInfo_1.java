/*
 * Carries one String set only in the constructor; SignupPager uses it as its orderNum filter.
 */
package ljf.mob.com.longjuanfeng.Info;

public class MsgidInfo_1 {

    private String  mMsg;

    public MsgidInfo_1(String  msg) {
        mMsg = msg;
    }

    public String  getMsg() {
        return mMsg;
    }

}
