/*
 * Carries one String set only in the constructor; SignupPager takes it from EventBus as its msgid
 * filter.
 */
package ljf.mob.com.longjuanfeng.Info;

public class MsgidInfo {


    private String  mMsg;

    public MsgidInfo(String msg) {
        mMsg = msg;
    }

    public String  getMsg() {
        return mMsg;
    }

}
