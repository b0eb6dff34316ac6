/*
 * Shows the signed-in organisation's promotion orders in a pull-to-refresh list, with two dropdown
 * panels that filter the list by customer and by order state. findview binds the views, reads the
 * organisation id from preferences, starts the progress dialog and runs the first load (initdata).
 * After that, every reload goes through redata, which posts the same query with the two filter
 * fields. Those filter fields are shared state, written by the dropdown listeners and read by each
 * query. Row taps open a detail screen chosen by the "num" extra, and the adapter's cancel and
 * confirm callbacks post an order action and then call redata.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.KehuAdapter;
import ljf.mob.com.longjuanfeng.Adapter.Plan_MineAdapter;
import ljf.mob.com.longjuanfeng.Adapter.StateAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomClients;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersForTgxg;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the adapter's Cancle and Sure interfaces so row buttons call back into CancleOrder
 * and SureOrder, and acts as click listener for the filter headers and the panel close labels.
 */
public class PlanActivity extends BaseActivity implements Plan_MineAdapter.Cancle,Plan_MineAdapter.Sure,View.OnClickListener {

    private Action_bar actionBar;
    private PullToRefreshListView listView;
    private List<GetOrdersForTgxg> list;
    private Plan_MineAdapter adapter;
    private ResultModle resultModle;
    private View empty;
    private TextView textView;
    private SharedPreferences sp;
    /**
     * Value of the "num" intent extra; "1", "2" and "3" pick the detail screen a row tap opens,
     * and any other value (or null) makes row taps do nothing.
     */
    private String num;
    private String Json;
    private ZjyProgressDialog progressDialog;
    /**
     * Customer filter sent with every order query; the empty string sends no customer restriction
     * and is the value both at start and after picking the first dropdown row.
     */
    private String todOrderFisrtpartyid = "";
    /**
     * State filter sent with every order query; empty means all states, otherwise one of the codes
     * set by the state dropdown listener.
     */
    private String todOrderState = "";
    /**
     * Organisation id read from the "Config" preferences key "orgid", defaulting to empty; it is
     * sent as tioUnid on every order query.
     */
    private String TioUnid;
    private View kehu,state;
    private View all;
    private ListView kehulist,statelist;
    private KehuAdapter kehuAdapter;
    private StateAdapter  stateAdapter;
    /**
     * After a successful client load, index 0 holds the locally built all-customers entry and the
     * server's clients follow, so dropdown positions line up with this list.
     */
    private List<GetCustomClients> kehuinfo;
    private List<String> stateinfo;
    private TextView plan_kehu,plan_zhuangtai,kehu_2,state_2;
    /**
     * Containers of the customer (view1) and state (view2) dropdowns; onClick keeps at most one of
     * them visible.
     */
    private View view1,view2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_effect);
        num = getIntent().getStringExtra("num");
        // findview must run first because it assigns every view and list that the listeners below
        // dereference, and it also starts the first load.
        findview();
        initbar();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one for the pull-to-refresh header
                if("1".equals(num)){
                    // Request code 1 is passed, but onActivityResult only delegates to super, so
                    // returning from the detail screen does not reload the list.
                    IntentUtil.startnofinishwithbundleforresult(PlanActivity.this,Effect_Report.class,"todOrderUnid",list.get(position-1).getTodOrderUnid(),1);
                }else if("2".equals(num)){
                    IntentUtil.startnofinishwithbundleforresult(PlanActivity.this,Effect_Screenshot.class,"todOrderUnid",list.get(position-1).getTodOrderUnid(),1);
                }else if("3".equals(num)){
                    IntentUtil.startnofinishwithbundleforresult(PlanActivity.this,Effect_DataChart.class,"todOrderUnid",list.get(position-1).getTodOrderUnid(),1);
                }
            }
        });
        kehulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the all-customers entry and clears the filter; any other row filters by
                // that client's id.
                if (position == 0){
                    todOrderFisrtpartyid = "";
                } else {
                    todOrderFisrtpartyid = kehuinfo.get(position).getTioUnid();
                }
                // The header shows the chosen name plus two spaces, then the list reloads with the
                // new filter and the panel closes.
                plan_kehu.setText(kehuinfo.get(position).getTioName()+"  ");
                redata();
                view1.setVisibility(View.GONE);
            }
        });
        statelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps dropdown rows to server state codes: row 1 sends "3" and row 2 sends "4";
                // any other row leaves the previous value in place. Example: tapping row 1 sets
                // "3", labels the header with stateinfo[1] and reloads.
                if (position == 0) {
                    todOrderState = "";
                }else if (position == 1) {
                    todOrderState = "3";
                }else if (position == 2) {
                    todOrderState = "4";
                }
                plan_zhuangtai.setText(stateinfo.get(position)+"  ");
                redata();
                view2.setVisibility(View.GONE);
            }
        });
        // Only attaches the pull listener; the first data load has already been started inside
        // findview.
        refresh();
    }
    private void refresh(){
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                redata();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First load of the screen, called once from findview; it also fills the three state labels
     * that the state dropdown shows.
     */
    private void initdata() {
        // Only indices 0 to 2 add a label, so stateinfo ends with three entries, matching the
        // three rows the state listener handles.
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                stateinfo.add("全部状态");
            }else if (i == 1) {
                stateinfo.add("推广中");
            }else if (i == 2) {
                stateinfo.add("推广结束");
            }
        }
        // Same endpoint and parameters as redata, so the first load and later reloads return the
        // same kind of data.
        RequestParams params = new RequestParams("http://admin.planapp.example/tornado/outOrder/getOrdersForTgxg.do");
        params.addBodyParameter("tioUnid", TioUnid);
        params.addBodyParameter("todOrderFisrtpartyid", todOrderFisrtpartyid);
        params.addBodyParameter("todOrderState",todOrderState);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null) {
                    Json = result;
                    resultModle = JsonPluginsUtil.fromJson(result);
                    // Only code "000000" is handled; any other code or an unparsable reply leaves
                    // the list and count label unchanged and shows no message.
                    if ("000000".equals(resultModle.getCode())) {
                            // Replaces the field with the server's list object rather than filling
                            // the existing one; redata later clears and refills whatever object
                            // this leaves in the field.
                            list = resultModle.getData().getGetOrdersForTgxg();
                            if (list.size()>0) {
                                // Example: 5 orders give a count text with 5 in it, and an empty
                                // result writes 0.
                                textView.setText("共"+list.size()+"个推广计划");
                            } else {
                                textView.setText("共"+0+"个推广计划");
                            }
                            // With no orders no adapter is created, so the empty view set in
                            // findview is shown and redata creates the adapter on its first
                            // non-empty reply.
                            if (list.size()!=0) {
                                adapter = new Plan_MineAdapter(PlanActivity.this, list);
                                listView.setAdapter(adapter);
                            }

                    }

                }
            }



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PlanActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                progressDialog.stop();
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

    private void initbar() {
        actionBar.setTitleName("订单列表");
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
                PlanActivity.this.finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }

        });
    }

    /**
     * Binds views and state, then ends by calling initdata, so the request starts before onCreate
     * has attached the list and dropdown listeners; its callbacks arrive later.
     */
    private void findview() {
        actionBar = (Action_bar) findViewById(R.id.plan_effect_bar);
        listView = (PullToRefreshListView) findViewById(R.id.plan_list);
        list = new ArrayList<>();
        empty = findViewById(R.id.empty);
        // The pull-to-refresh list shows this view whenever it has no adapter or the adapter is
        // empty.
        listView.setEmptyView(empty);
        kehulist = (ListView) findViewById(R.id.listView_kehu_1);
        statelist = (ListView) findViewById(R.id.listView_state_1);
        textView = (TextView) findViewById(R.id.plan_number);
        sp = getSharedPreferences("Config",MODE_PRIVATE);
        TioUnid = sp.getString("orgid","");
        progressDialog = new ZjyProgressDialog(this);
        // Started here for the first load; initdata's callbacks stop it.
        progressDialog.start();
        kehuinfo = new ArrayList<>();
        stateinfo = new ArrayList<>();
        plan_kehu = (TextView) findViewById(R.id.plan_kehu);
        plan_zhuangtai = (TextView) findViewById(R.id.plan_zhuangtai);
        view1 = findViewById(R.id.listView_kehu);
        kehu = findViewById(R.id.plan_customer);
        kehu.setOnClickListener(this);
        state = findViewById(R.id.plan_state);
        state.setOnClickListener(this);
        view2 = findViewById(R.id.listView_state);

        kehu_2 = (TextView) findViewById(R.id.listView_kehu_2);
        kehu_2.setOnClickListener(this);
        state_2 = (TextView) findViewById(R.id.listView_state_2);
        state_2.setOnClickListener(this);
        initdata();
    }

    @Override
    public void CancleOrder(int position) {
        RequestParams params = new RequestParams("http://admin.planapp.example/tornado/outOrder/cancelOrderForApp.do");
        // position indexes list directly, with no header offset, unlike the row tap listener in
        // onCreate.
        params.addBodyParameter("orderId",list.get(position).getTodOrderUnid());
        params.addBodyParameter("sysaccid",sp.getString("id",""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        // On success the whole list is reloaded with the current filters; error
                        // codes are ignored without a message.
                        redata();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Reloads orders with the current filters; used by pull-to-refresh, both dropdowns and both
     * order actions.
     */
    public void redata() {
        // Shows the spinner for every reload; onFinished stops it whether the request succeeds,
        // fails or is cancelled.
        progressDialog.start();
        RequestParams params = new RequestParams("http://admin.planapp.example/tornado/outOrder/getOrdersForTgxg.do");
        params.addBodyParameter("tioUnid", TioUnid);
        params.addBodyParameter("todOrderFisrtpartyid", todOrderFisrtpartyid);
        params.addBodyParameter("todOrderState",todOrderState);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null) {
                    Json = result;
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        // Clears and refills the existing list in place, so the adapter built over
                        // it can be told to redraw instead of being rebuilt.
                        list.clear();
                        list.addAll(resultModle.getData().getGetOrdersForTgxg());
                        if (list.size()>0) {
                            textView.setText("共"+list.size()+"个推广计划");
                        } else {
                            textView.setText("共"+0+"个推广计划");
                        }
                        // The adapter is still null only if the first load returned no orders or
                        // failed, so the first non-empty reload creates it.
                        if (adapter==null) {
                            adapter = new Plan_MineAdapter(PlanActivity.this, list);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PlanActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                progressDialog.stop();
                // Ends the pull-to-refresh animation on every outcome, since onFinished runs after
                // success, error and cancel alike.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void SureOrder(int position) {
        RequestParams params = new RequestParams("http://admin.planapp.example/tornado/outOrder/getOrderPay.do");
        params.addBodyParameter("orderId",list.get(position).getTodOrderUnid());
        params.addBodyParameter("sysaccid",sp.getString("id",""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        redata();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    @Override
    public void onClick(View v) {
        // The two headers toggle their own panel and hide the other, and the two close labels hide
        // both panels.
        switch (v.getId()){
            case R.id.plan_customer:
                // Clients are fetched again on every tap of the customer header, with a page size
                // of 40.
                RequestParams params = new RequestParams("http://admin.planapp.example/tornado/outClient/getCustomClients.do");
                params.addBodyParameter("msgsize","40");
                params.addBodyParameter("sysAccId", sp.getString("id", ""));
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            resultModle = JsonPluginsUtil.fromJson(result);
                            if ("000000".equals(resultModle.getCode())) {
                                kehuinfo.clear();
                                // Builds the all-customers entry with an empty id and puts it
                                // first, so the dropdown always starts with a no-filter row when
                                // the load succeeds.
                                GetCustomClients getCustomClients = new GetCustomClients();
                                getCustomClients.setTioName("全部客户");
                                getCustomClients.setTioUnid("");
                                kehuinfo.add(getCustomClients);
                                kehuinfo.addAll(resultModle.getData().getGetCustomClients());
                                kehuAdapter = new KehuAdapter(PlanActivity.this,kehuinfo);
                                kehulist.setAdapter(kehuAdapter);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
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
                // The panel is toggled at once, without waiting for the reply, so it may show the
                // previous client list until the new adapter is set.
                if (view1.getVisibility()==View.VISIBLE){
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                }
                break;
            case R.id.plan_state:
                // Builds a new adapter over the three fixed labels on each tap; no request is
                // needed because stateinfo is filled in initdata.
                stateAdapter = new StateAdapter(PlanActivity.this,stateinfo);
                statelist.setAdapter(stateAdapter);
                if (view2.getVisibility()==View.VISIBLE) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                }
                break;
            // Both close labels hide both panels whichever one was open.
            case R.id.listView_kehu_2:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;
            case R.id.listView_state_2:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;

        }
    }
}
