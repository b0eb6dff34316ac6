/*
 * Lets the user pick one of the organisation's orders and sends its order number back over
 * EventBus. onCreate reads the organisation id from the "Config" preferences, wires the list click
 * and then starts the POST. onSuccess fills the list field, which the click handler indexes by
 * position. Picking a row posts the event and closes the screen, so the receiver gets the number
 * through the event rather than as an activity result.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.Plan_Mine_1Adapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_1;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrders;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description 报名客户-按订单筛选：选中的订单编号以MsgidInfo_1发给SignupPager
 */
public class SignupAdviserActivity extends BaseActivity {
    private Action_bar actionBar;
    private ListView listView;
    /**
     * Null until a successful response. Rows exist only once the adapter is built from this same
     * list, so a tapped position falls inside it.
     */
    private List<GetOrders> list;
    private ResultModle resultModle;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_choose);
        sp = getSharedPreferences("Config", MODE_PRIVATE);
        actionBar = (Action_bar) findViewById(R.id.signup_choose_bar);
        actionBar.setTitleName("选择订单");
        listView = (ListView) findViewById(R.id.signup_choose_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new MsgidInfo_1(list.get(position).getTodOrderOrdernum()));
                finish();
            }
        });
        initdata();
    }

    private void initdata() {
        RequestParams params = new RequestParams("http://admin.signup-host.example/tornado/outOrder/getOrders.do");
        // The saved "orgid" is sent as tioUnid; with none saved, an empty string goes out.
        params.addBodyParameter("tioUnid", sp.getString("orgid", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    // Only the code "000000" counts as success; any other code leaves the list
                    // empty and shows no message.
                    if ("000000".equals(resultModle.getCode())) {
                        list = resultModle.getData().getGetOrders();
                        listView.setAdapter(new Plan_Mine_1Adapter(SignupAdviserActivity.this, list));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Runs for transport failures; the list stays empty.
                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
