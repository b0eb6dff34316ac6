/*
 * Screen for setting an order's targeted audience. It loads the order's audience options from the
 * server into a list and shows them in a ListView. Tapping the option named "地域" opens
 * SettingTerritoryActivity with request code 1; any other option opens SettingModleActivity with
 * request code 2. When either screen returns, onActivityResult reloads the list through redata.
 * The list, the adapter and the progress dialog are shared by both loaders, and findview must
 * create them before initdata posts.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.SettingAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrderPeopleManagement;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/*
*设置定向人群
* */
public class SettingActivity extends BaseActivity {
    private ListView lv;
    private Action_bar actionBar;
    private ResultModle resultModle;
    private SettingAdapter adapter;
    private List<GetOrderPeopleManagement> list;
    private ZjyProgressDialog progressDialog;
    /**
     * Both values come from the launching intent. The order id is sent with every load, and state
     * is only passed on to the child screens.
     */
    private String todOrderUnid,state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        todOrderUnid = getIntent().getStringExtra("todOrderUnid");
        state = getIntent().getStringExtra("state");
        // The order matters: findview creates the list and starts the dialog, initdata needs both
        // in its callbacks, and initbar needs actionBar.
        findview();
        initdata();
        initbar();
        //点击跳转
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The branch is chosen by the option's display name. Only an exact "地域" goes to
                // the territory screen; each screen gets the option name, its unid and state.
                if ("地域".equals(list.get(position).getTpoPelpeoPelpeoname())) {
                    IntentUtil.startnofinishwithbundleforresult(SettingActivity.this,
                            SettingTerritoryActivity.class,
                            "tpoPelpeoPelpeoname", list.get(position).getTpoPelpeoPelpeoname(),
                            "peopleOptionId", list.get(position).getTpoPelpeoUnid(),
                            "state", state,
                            1
                    );

                } else {
                    IntentUtil.startnofinishwithbundleforresult(SettingActivity.this,
                            SettingModleActivity.class,
                            "tpoPelpeoPelpeoname", list.get(position).getTpoPelpeoPelpeoname(),
                            "peopleOptionId", list.get(position).getTpoPelpeoUnid(),
                            "state", state,
                            2);
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
           // Reloads for request code 1 or 2 whatever the result code, so the list is refreshed
           // even when the child screen was backed out of.
           if(requestCode==2){

               redata();
           }
        if(requestCode==1){

            redata();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    //第一次进入数据
    private void initdata() {
        //根据订单id查询系统发布的所有标签
        RequestParams params =new RequestParams("http://admin.backend.example/tornado/outOrder/getOrderPeopleManagement.do");
        params.addBodyParameter("orderId",todOrderUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    list.clear();
                    resultModle=JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        list.addAll(resultModle.getData().getGetOrderPeopleManagement());
                        adapter=new SettingAdapter(SettingActivity.this,list);
                        lv.setAdapter(adapter);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(),"网络异常",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog started in findview is always
                // stopped once the first load ends.
                progressDialog.stop();
            }
        });
    }
    //跳转回来刷新数据
    private void redata() {

        //根据订单id查询系统发布的所有标签
        RequestParams params =new RequestParams("http://admin.backend.example/tornado/outOrder/getOrderPeopleManagement.do");
        params.addBodyParameter("orderId",todOrderUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle=JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        list.clear();
                        list.addAll(resultModle.getData().getGetOrderPeopleManagement());
                        // The adapter is null only if the first load never returned code "000000".
                        // Otherwise the adapter already wraps this same list, and
                        // notifyDataSetChanged is enough to redraw the rows.
                        if (adapter==null){
                            adapter=new SettingAdapter(SettingActivity.this,list);
                            lv.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }

                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(),"网络异常",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                progressDialog.stop();
            }
        });
    }

    private void findview() {
        lv = (ListView) findViewById(R.id.setting_lv);
        actionBar = (Action_bar) findViewById(R.id.setting_bar);
        progressDialog=new ZjyProgressDialog(SettingActivity.this);
        // The dialog is started here rather than in initdata, so it is showing before the first
        // request is posted.
        progressDialog.start();
        // Created once and reused; both loaders clear and refill this same list, never replace it.
        list=new ArrayList<>();
    }
    private void initbar() {
        actionBar.setTitleName("设置定向人群");
        // The back icon on the left of the bar closes this screen.
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {
            @Override
            public int getLBgimg() {
                return R.drawable.goback;
            }

            @Override
            public String getLText() {
                return null;
            }

            @Override
            public void performAction() {
                SettingActivity.this.finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }
}
