/*
 * Same one-String shape as MsgidInfo, but a separate class, so EventBus delivers it only to
 * subscribers of this type.
 */
package ljf.mob.com.longjuanfeng.Info;

public class MsgidInfo_2 {

    private String  mMsg;

    public MsgidInfo_2(String  msg) {
        mMsg = msg;
    }

    public String  getMsg() {
        return mMsg;
    }

}
