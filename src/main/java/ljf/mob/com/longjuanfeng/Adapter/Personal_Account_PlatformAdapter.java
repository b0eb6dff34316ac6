package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetAccountDetail;

/**
 * The platform's statement rows: the same rows as the operator's, with the other party's name.
 */
public class Personal_Account_PlatformAdapter extends Personal_Account_OperatorAdapter {

    public Personal_Account_PlatformAdapter(Context c, List<GetAccountDetail> list){
        super(c, list);
    }
}
