/*
 * Shows a pull-to-refresh list of orders for the organisation whose id arrives in the "orgid"
 * intent extra, filtered by customer or by order state through two drop-down panels. The first
 * load starts from findview via initdata, and every later load (pull, filter tap, successful
 * cancel or pay) goes through redata. Both loads send the same three parameters: the organisation
 * id plus the two filter fields, which the list click listeners set. The activity also implements
 * the adapter's Cancle and Sure callbacks, which post an order action and then reload with the
 * current filters.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import ljf.mob.com.longjuanfeng.Adapter.Plan_Mine_1Adapter;
import ljf.mob.com.longjuanfeng.Adapter.StateAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomClients;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrders;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements the Cancle and Sure callbacks by row position; both read the order id from the list
 * field, so a position must index the list as last loaded.
 */
public class PlanActivity_Customer extends BaseActivity implements Plan_MineAdapter.Cancle,Plan_MineAdapter.Sure,View.OnClickListener{
    private Action_bar actionBar;
    private PullToRefreshListView listView;
    private View all;
    private View empty;
    /**
     * Null until a non-empty result arrives; after that it stays bound, and redata refreshes it by
     * mutating the list in place and notifying.
     */
    private Plan_Mine_1Adapter adapter;
    /**
     * Backing list for the order adapter: initdata replaces the reference with the server's list,
     * while redata clears and refills the same object so a bound adapter sees the change.
     */
    private List<GetOrders> list;
    private ListView kehulist,statelist;
    private KehuAdapter kehuAdapter;
    private StateAdapter stateAdapter;

    private TextView textView;
    private SharedPreferences sp;
    /**
     * Organisation id from the intent, sent as tioUnid with every order query.
     */
    private String TioUnid ;
    /**
     * Customer filter; an empty string sends no customer restriction. The listeners keep at most
     * one of the two filters non-empty.
     */
    private String todOrderFisrtpartyid = "";
    /**
     * State filter as a code string; empty means any state.
     */
    private String todOrderState = "";
    private ZjyProgressDialog progressDialog;
    private ResultModle resultModle;
    /**
     * Raw body of the last order response.
     */
    private String Json;

    /**
     * Customer drop-down rows; index 0 is always the synthetic all-customers entry added in
     * onClick, so list positions line up with this list.
     */
    private List<GetCustomClients> kehuinfo;
    /**
     * Six state labels filled by initdata; position n above zero corresponds to state code n-1.
     */
    private List<String> stateinfo;
    private TextView plan_kehu,plan_zhuangtai;
    /**
     * view1 and view2 are the customer and state drop-down panels; kehu and state are the header
     * buttons that toggle them.
     */
    private View view1,view2,kehu,state;
    private TextView kehu_2,state_2;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.plan_effect);
        TioUnid = getIntent().getStringExtra("orgid");
        findview();
        initbar();

        kehulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "all customers" entry
                if (i == 0) {
                    todOrderFisrtpartyid = "";
                    todOrderState = "";
                }else{
                    // For example, tapping the third customer row (i = 2) sends that customer's
                    // tioUnid and clears any state filter.
                    todOrderFisrtpartyid = kehuinfo.get(i).getTioUnid();
                    todOrderState = "";
                }

                // Selecting a customer resets the state header to its first label, since the state
                // filter was just cleared.
                plan_kehu.setText(kehuinfo.get(i).getTioName()+"  ");
                plan_zhuangtai.setText(stateinfo.get(0));
                redata();
                // Hides the customer panel once the new request is under way.
                view1.setVisibility(View.GONE);
            }
        });
        statelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the "all states" entry, others map to the state code
                if (i == 0 ){
                    todOrderFisrtpartyid = "";
                    todOrderState = "";
                }else{
                    todOrderFisrtpartyid = "";
                    // Shifts by one for the all-states row: tapping position 3 sends "2", and
                    // position 1 sends "0".
                    todOrderState = (i-1)+"";
                }

                plan_zhuangtai.setText(stateinfo.get(i));
                // Picking a state clears the customer filter, so the customer header goes back to
                // the all-customers label.
                plan_kehu.setText("全部客户  ");
                redata();
                view2.setVisibility(View.GONE);
            }
        });
        refresh();
    }

    /**
     * Registers the pull handler; the spinner it shows is ended by redata's onFinished calling
     * onRefreshComplete.
     */
    private void refresh() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                redata();
            }
        });

    }

    /**
     * Only delegates to the superclass; no request codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



    }

    /**
     * Fills the state labels and performs the first order load. It appends to stateinfo, so it is
     * meant to run once, from findview.
     */
    private void initdata() {
        for (int i = 0; i < 6; i++) {
            if (i ==0){
                stateinfo.add("全部状态");
            } else if(i ==1){
                stateinfo.add("未支付");
            }else if(i ==2){
                stateinfo.add("已支付");
            }else if (i ==3){
                stateinfo.add("已取消");
            }else if (i ==4){
                stateinfo.add("推广中");
            }else if(i ==5){
                stateinfo.add("推广结束");
            }

        }

        // Both filter fields are still empty here, so the first load returns all orders for the
        // organisation.
        RequestParams requestParams = new RequestParams("http://admin.orders-service.example/tornado/outOrder/getOrders.do");
        requestParams.addBodyParameter("tioUnid", TioUnid);
        requestParams.addBodyParameter("todOrderFisrtpartyid",todOrderFisrtpartyid);
        requestParams.addBodyParameter("todOrderState",todOrderState);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if(s != null){
                    Json = s;
                    // Only code "000000" counts as success; any other code leaves the list and
                    // count label untouched.
                    resultModle = JsonPluginsUtil.fromJson(Json);

                    if ("000000".equals(resultModle.getCode())){

                        list = resultModle.getData().getGetOrders();
                        if (list.size()>0){
                            // For example, three orders give a count label of 3.
                            textView.setText("共"+list.size()+"个推广计划");
                        }else{
                            textView.setText("共0个推广计划");
                        }

                        // On an empty result no adapter is set, so the list shows its empty view
                        // and redata creates the adapter later.
                        if (list.size() != 0){
                            adapter = new Plan_Mine_1Adapter(PlanActivity_Customer.this, list);
                            listView.setAdapter(adapter);
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("TAG","--"+throwable.toString());
                Toast.makeText(PlanActivity_Customer.this,"网络异常",Toast.LENGTH_SHORT).show();
                progressDialog.stop();
            }

            @Override
            public void onCancelled(CancelledException e) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Stops the progress dialog that findview started before calling initdata.
                progressDialog.stop();
            }
        });



    }
    /**
     * Sets the title and a back icon whose action finishes the activity; no left text and zero
     * text size are returned.
     */
    private void initbar() {
        actionBar.setTitleName("推广效果订单");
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
                PlanActivity_Customer.this.finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    /**
     * Binds views, creates the collections and starts the progress dialog before initdata runs;
     * initdata must stay last because it uses textView, listView, stateinfo and progressDialog.
     */
    private void findview() {
        actionBar = (Action_bar) findViewById(R.id.plan_effect_bar);
        listView = (PullToRefreshListView) findViewById(R.id.plan_list);
        all = findViewById(R.id.all);
        all.setVisibility(View.GONE);
        list = new ArrayList<>();


        empty = findViewById(R.id.empty);
        // While no adapter or an empty list is attached, this view stands in for the list.
        listView.setEmptyView(empty);
        kehulist = (ListView) findViewById(R.id.listView_kehu_1);
        statelist = (ListView) findViewById(R.id.listView_state_1);
        textView = (TextView) findViewById(R.id.plan_number);

        // The "id" entry of this file is sent as the account id in the cancel, pay and customer
        // requests.
        sp = getSharedPreferences("Config",MODE_PRIVATE);

        progressDialog = new ZjyProgressDialog(this);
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
        RequestParams requestParams = new RequestParams("https://admin.orders-service.example/tornado/outOrder/cancelOrderForApp.do");
        requestParams.addBodyParameter("orderId",list.get(position).getTodOrderUnid());
        // An empty string is sent when no account id is stored.
        requestParams.addBodyParameter("sysaccid",sp.getString("id",""));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if(s != null){
                    resultModle = JsonPluginsUtil.fromJson(s);
                    if ("000000".equals(resultModle.getCode())){
                        Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_SHORT).show();
                        redata();
                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("TAG","--"+throwable.toString());
                Toast.makeText(x.app(),"网络异常",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException e) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reloads orders with the current filters; it is the single path shared by pull-to-refresh,
     * filter changes and successful cancel or pay.
     */
    public void redata(){
        progressDialog.start();
        RequestParams requestParams1 = new RequestParams("http://admin.orders-service.example/tornado/outOrder/getOrders.do");
        requestParams1.addBodyParameter("tioUnid", TioUnid);
        requestParams1.addBodyParameter("todOrderFisrtpartyid",todOrderFisrtpartyid);
        requestParams1.addBodyParameter("todOrderState",todOrderState);
        x.http().post(requestParams1,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if(s != null){
                    Json = s;
                    resultModle = JsonPluginsUtil.fromJson(Json);

                    if ("000000".equals(resultModle.getCode())){
                        // Clearing and refilling keeps the list object the adapter already holds,
                        // so notifyDataSetChanged is enough.
                        list.clear();
                        list.addAll(resultModle.getData().getGetOrders());
                        if (list.size()>0){
                            textView.setText("共"+list.size()+"个推广计划");
                        }else{
                            textView.setText("共0个推广计划");
                        }
                        // The adapter is still null when the first load came back empty.
                        if (adapter == null){
                            adapter = new Plan_Mine_1Adapter(PlanActivity_Customer.this, list);
                            listView.setAdapter(adapter);
                        }else{
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("TAG","--"+throwable.toString());
                Toast.makeText(PlanActivity_Customer.this,"网络异常",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException e) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFinished() {
                // Runs after success or error, ending both the dialog and the pull spinner.
                progressDialog.stop();
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void SureOrder(int position) {
        RequestParams requestParams = new RequestParams("https://admin.orders-service.example/tornado/outOrder/getOrderPay.do");
        requestParams.addBodyParameter("orderId",list.get(position).getTodOrderUnid());
        requestParams.addBodyParameter("sysaccid",sp.getString("id",""));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if(s != null){
                    resultModle = JsonPluginsUtil.fromJson(s);
                    if ("000000".equals(resultModle.getCode())){
                        Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_SHORT).show();
                        redata();
                    }
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.i("TAG","--"+throwable.toString());
                Toast.makeText(x.app(),"网络异常",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException e) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.plan_customer:
                // The customer list is fetched again on every header tap, with msgsize fixed at
                // 40.
                RequestParams p = new RequestParams("http://admin.orders-service.example/tornado/outClient/getCustomClients.do");
                p.addBodyParameter("msgsize","40");
                p.addBodyParameter("sysAccId",sp.getString("id",""));
                x.http().post(p, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if(s != null){
                            resultModle = JsonPluginsUtil.fromJson(s);
                            if ("000000".equals(resultModle.getCode())){
                                kehuinfo.clear();
                                // Synthetic first row with an empty id, matching the position-0
                                // handling in the customer click listener.
                                GetCustomClients info = new GetCustomClients();
                                info.setTioName("全部客户");
                                info.setTioUnid("");
                                kehuinfo.add(info);
                                kehuinfo.addAll(resultModle.getData().getGetCustomClients());
                                kehuAdapter = new KehuAdapter(PlanActivity_Customer.this,kehuinfo);
                                kehulist.setAdapter(kehuAdapter);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Log.i("TAG","--"+throwable.toString());
                        Toast.makeText(x.app(),"网络异常",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onCancelled(CancelledException e) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onFinished() {

                    }
                });
                // The toggle runs at once, before the response; the panel shows the previous rows
                // or none until the callback sets a new adapter.
                if(view1.getVisibility() == View.VISIBLE){
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }else{
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                }
                break;
            case R.id.plan_state:
                // Rebuilt on every tap from the same six labels built in initdata.
                stateAdapter = new StateAdapter(PlanActivity_Customer.this,stateinfo);
                statelist.setAdapter(stateAdapter);
                // Opening one panel always hides the other, so at most one is visible.
                if(view2.getVisibility() == View.VISIBLE){
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                }else{
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                }
                break;
            // Both close controls hide both panels without changing any filter.
            case R.id.listView_kehu_2:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;
            case R.id.listView_state_2:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
