/*
 * Builds the More tab: a call entry, an about entry, a manual update check and a logout button.
 * While binding the views it starts a silent update check. That check's listener records in flag
 * whether an update exists and, if one does, messages the handler to show the checkversion label.
 * Tapping the update entry registers a second listener through the same static setter; that
 * listener shows the update dialog or a toast for each status.
 */
package ljf.mob.com.longjuanfeng.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import ljf.mob.com.longjuanfeng.Activity.AboutFengActivity;
import ljf.mob.com.longjuanfeng.Activity.LoginActivity;
import ljf.mob.com.longjuanfeng.Dialog.DiaogAnimChoose;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

public class More extends Fragment implements View.OnClickListener {
    private View view;
    private View view1;
    private View view3;
    private Action_bar bar;
    private Button button;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private TextView checkversion;
    private View aboutLqf;
    /**
     * Set in the update agent's callback and read in handleMessage. It only becomes true just
     * before the message is sent.
     */
    private boolean flag=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.more, null);
        sp = getActivity().getSharedPreferences("Config",
                Context.MODE_PRIVATE);
        // One editor is kept for the fragment and reused by the logout branch.
        editor = sp.edit();
        findview();

        return view;
    }

    private void findview() {
        view1 = view.findViewById(R.id.more_call);
        view1.setOnClickListener(this);
        bar = (Action_bar) view.findViewById(R.id.more_bar);
        bar.setTitleName("更多");
        button = (Button) view.findViewById(R.id.more_exit);
        button.setOnClickListener(this);
        view3 = view.findViewById(R.id.more_update);
        view3.setOnClickListener(this);
        checkversion= (TextView) view.findViewById(R.id.checkversion);
        aboutLqf= view.findViewById(R.id.aboutLqf);
        aboutLqf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.startnofinish(getActivity(), AboutFengActivity.class);
            }
        });
        checkupdate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_call:
                // Passes the fixed contact number to the dialog helper.
                DiaogAnimChoose.dissmissAnim(getActivity(), "0000-12345678");
                break;
            case R.id.more_update:
                // Auto-popup is turned off so that the listener below decides what to show for
                // each status.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
                        switch (updateStatus) {
                            case 0: // has update
                                UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
                                break;
                            case 1: // has no update
                                Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 2: // none wifi
                                Toast.makeText(getActivity(), "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 3: // time out
                                Toast.makeText(getActivity(), "超时", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                        }
                    }
                });
                UmengUpdateAgent.update(getActivity());
                break;
            case R.id.more_exit:
                // Stored as the string "false", not as a boolean. commit writes synchronously, so
                // the flag is saved before the login screen starts.
                editor.putString("islogin", "false");
                editor.commit();
                IntentUtil.start(getActivity(), LoginActivity.class);
                break;
            default:
                break;
        }

    }
    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the fragment.
     * The update callback posts here instead of touching checkversion directly.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(flag){
                checkversion.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Called once from findview. Of the four statuses, only status 0 changes the screen; the
     * others just clear flag.
     */
    public void checkupdate(){

        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // has update
                        flag=true;
                        handler.sendEmptyMessage(0);
                        break;
                    case 1: // has no update
                        flag=false;
                        break;
                    case 2: // none wifi
                        flag=false;
                        break;
                    case 3: // time out
                        flag=false;
                        break;
                }
            }
        });
        UmengUpdateAgent.update(getActivity());
    }

}
