/*
 * Shows the organisation's promotion orders in a pull-to-refresh list, filtered by customer and by
 * order state through two drop-down panels. onCreateView inflates the layout, registers with
 * EventBus and calls findview. findview binds the widgets, reads the org and account ids from the
 * "Config" preferences, starts the progress dialog and makes the first order query through
 * initdata. Every later reload goes through redata, which posts the same three filter fields. A
 * pull, a filter choice, an MsgidInfo_2 event, or a successful cancel or pay request each triggers
 * redata. Every network callback shares and reassigns the fields list, adapter and resultModle.
 */
package ljf.mob.com.longjuanfeng.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Activity.Plan_DetailActivity;
import ljf.mob.com.longjuanfeng.Adapter.KehuAdapter;
import ljf.mob.com.longjuanfeng.Adapter.Plan_MineAdapter;
import ljf.mob.com.longjuanfeng.Adapter.Plan_Mine_1Adapter;
import ljf.mob.com.longjuanfeng.Adapter.StateAdapter;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomClients;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrders;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.ExpandTabView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 计划页面
 */
public class Focus_Plan extends Fragment implements Plan_MineAdapter.Cancle, Plan_MineAdapter.Sure, View.OnClickListener {
    private ExpandTabView tabView;
    private View empty;
    private PullToRefreshListView listView;
    private Plan_Mine_1Adapter adapter;
    /**
     * Overwritten by whichever request's response is parsed last; every callback reads its code
     * and data straight after assigning it.
     */
    private ResultModle resultModle;
    private SharedPreferences sp;
    private ZjyProgressDialog progressDialog;
    /**
     * Organisation id read from the "orgid" preference (empty if absent) and sent as tioUnid on
     * every order query.
     */
    private String TioUnid;
    private View view;
    private TextView textView;
    private List<GetOrders> list;
    private View kehu;
    private View state;
    private ListView kehulist;
    /**
     * Index 0 is always a made-up "全部客户" entry with an empty unid, so list positions line up with
     * the customer panel's rows.
     */
    private List<GetCustomClients> kehuinfo;
    private ListView statelist;
    private List<String> stateinfo;
    private KehuAdapter kehuAdapter;
    private StateAdapter stateAdapter;
    private TextView plan_kehu;
    private TextView plan_zhuangtai;
    /**
     * view1 and view2 are the customer and state drop-down panels; the click handlers keep at most
     * one of them visible.
     */
    private View view1;
    private View view2;
    private TextView kehu_2;
    private TextView state_2;

    /**
     * An empty string in either filter means "no filter"; both are re-sent unchanged by every
     * order query until a panel row changes them.
     */
    private String todOrderFisrtpartyid = "";
    private String todOrderState = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plan, null);
        // Paired with the unregister in onDestroyView; a second onCreateView without that call in
        // between would register the same subscriber twice.
        EventBus.getDefault().register(this);
        findview();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list places a header row ahead of the data, so position - 1
                // maps the clicked row back to its index in list.
                IntentUtil.startnofinishwithbundle(getActivity(), Plan_DetailActivity.class, "todOrderUnid", list.get(position - 1).getTodOrderUnid(), "todOrderFisrtpartyName", list.get(position - 1).getTodOrderFisrtpartyName(), "state", list.get(position - 1).getTodOrderState());
            }
        });
        kehulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the "全部客户" entry, which clears the customer filter. Any other row
                // filters by that client's unid, e.g. row 2 uses kehuinfo.get(2).
                if (position == 0) {
                    todOrderFisrtpartyid = "";
                } else {
                    todOrderFisrtpartyid = kehuinfo.get(position).getTioUnid();
                }
                plan_kehu.setText(kehuinfo.get(position).getTioName() + "  ");
                redata();
                view1.setVisibility(View.GONE);
            }
        });
        statelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    todOrderState = "";            //全部状态
                } else if (position == 1)
                    todOrderState = "0";         //未支付
                else if (position == 2)
                    todOrderState = "1";          //已支付
                else if (position == 3)
                    todOrderState = "2";     //已取消
                else if (position == 4)
                    todOrderState = "3";       //推广中
                else if (position == 5)
                    todOrderState = "4";     //已结束
                // The trailing spaces in each label are part of stateinfo, so the header text
                // keeps the same padding as the customer header.
                plan_zhuangtai.setText(stateinfo.get(position));
                redata();
                view2.setVisibility(View.GONE);
            }
        });

        refresh();
        return view;
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                redata();
            }
        });
    }

    /**
     * Any MsgidInfo_2 posted on the bus reloads the orders with the current filters; the event's
     * contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MsgidInfo_2 event) {
        redata();
    }

    private void initdata() {
        // Builds the six state labels in the same order as the position-to-code mapping in the
        // state list's click handler.
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                stateinfo.add("全部状态  ");
            } else if (i == 1) {
                stateinfo.add("未支付  ");
            } else if (i == 2) {
                stateinfo.add("已支付  ");
            } else if (i == 3) {
                stateinfo.add("已取消  ");
            } else if (i == 4) {
                stateinfo.add("推广中  ");
            } else if (i == 5) {
                stateinfo.add("推广结束  ");
            }
        }

        // First load of the orders, posted with the preferences org id and the empty initial
        // filters.
        RequestParams params = new RequestParams("http://admin.orders.example/tornado/outOrder/getOrders.do");
        params.addBodyParameter("tioUnid", TioUnid);
        params.addBodyParameter("todOrderFisrtpartyid", todOrderFisrtpartyid);
        params.addBodyParameter("todOrderState", todOrderState);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        // This replaces the list reference that findview created. Later, redata
                        // clears and refills this new instance instead of reassigning it.
                        list = resultModle.getData().getGetOrders();

                        if (list.size() > 0) {
                            textView.setText("共" + list.size() + "个推广计划");
                        } else {
                            textView.setText("共" + 0 + "个推广计划");
                        }
                        // When the first response has no orders, no adapter is set, so the empty
                        // view stays shown and adapter remains null until redata creates it.
                        if (list.size() == 0) {
                        } else {
                            adapter = new Plan_Mine_1Adapter(getActivity(), list);
                            listView.setAdapter(adapter);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Stops the dialog that findview started, whether the request succeeded, failed or
                // was cancelled.
                progressDialog.stop();
            }
        });
    }

    private void findview() {
        listView = (PullToRefreshListView) view.findViewById(R.id.plan_list);
        list = new ArrayList<>();
        empty = view.findViewById(R.id.empty);
        listView.setEmptyView(empty);
        textView = (TextView) view.findViewById(R.id.plan_number);
        // The preferences must be read before initdata runs, since the first query needs TioUnid.
        sp = getActivity().getSharedPreferences("Config", Context.MODE_PRIVATE);
        TioUnid = sp.getString("orgid", "");
        progressDialog = new ZjyProgressDialog(getActivity());
        // Started here and stopped only by initdata's onFinished, so the dialog must exist before
        // initdata is called.
        progressDialog.start();
        kehu = view.findViewById(R.id.plan_customer);
        kehu.setOnClickListener(this);
        state = view.findViewById(R.id.plan_state);
        state.setOnClickListener(this);
        kehulist = (ListView) view.findViewById(R.id.listView_kehu_1);
        kehuinfo = new ArrayList<>();
        statelist = (ListView) view.findViewById(R.id.listView_state_1);
        stateinfo = new ArrayList<>();
        plan_kehu = (TextView) view.findViewById(R.id.plan_kehu);
        plan_zhuangtai = (TextView) view.findViewById(R.id.plan_zhuangtai);
        view1 = view.findViewById(R.id.listView_kehu);
        view2 = view.findViewById(R.id.listView_state);
        kehu_2 = (TextView) view.findViewById(R.id.listView_kehu_2);
        kehu_2.setOnClickListener(this);
        state_2 = (TextView) view.findViewById(R.id.listView_state_2);
        state_2.setOnClickListener(this);
        // Runs last because it uses stateinfo, textView, progressDialog and TioUnid, all set up
        // above.
        initdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the server to cancel the order at list[position], sending the account id from the "id"
     * preference. position indexes list directly, with no header offset. On code "000000" the list
     * reloads through redata; other codes change nothing on screen.
     */
    @Override
    public void CancleOrder(int position) {
        RequestParams params = new RequestParams("https://admin.orders.example/tornado/outOrder/cancelOrderForApp.do");
        params.addBodyParameter("orderId", list.get(position).getTodOrderUnid());
        params.addBodyParameter("sysaccid", sp.getString("id", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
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
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 刷新
     */
    public void redata() {
        // Reloads orders with the current filters. list.clear and addAll keep the same instance
        // the adapter holds, so notifyDataSetChanged is enough once an adapter exists.
        progressDialog.start();
        RequestParams params1 = new RequestParams("http://admin.orders.example/tornado/outOrder/getOrders.do");
        params1.addBodyParameter("tioUnid", TioUnid);
        params1.addBodyParameter("todOrderFisrtpartyid", todOrderFisrtpartyid);
        params1.addBodyParameter("todOrderState", todOrderState);
        x.http().post(params1, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        list.clear();
                        list.addAll(resultModle.getData().getGetOrders());
                        if (list.size() > 0) {
                            textView.setText("共" + list.size() + "个推广计划");
                        } else {
                            textView.setText("共" + 0 + "个推广计划");
                        }
                        // adapter is still null here when the first load came back empty, so it is
                        // created on the first non-empty or later reload.
                        if (adapter == null) {
                            adapter = new Plan_Mine_1Adapter(getActivity(), list);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                progressDialog.stop();
                // Ends the pull-to-refresh animation in every outcome. A pull that ends in an
                // error still stops spinning.
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Requests payment for the order at list[position] with the account id from preferences. A
     * "000000" reply reloads the list the same way a cancel does.
     */
    @Override
    public void SureOrder(int position) {
        RequestParams params = new RequestParams("https://admin.orders.example/tornado/outOrder/getOrderPay.do");
        params.addBodyParameter("orderId", list.get(position).getTodOrderUnid());
        params.addBodyParameter("sysaccid", sp.getString("id", ""));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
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
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plan_customer:
                // The customer list is fetched again on every tap, asking for up to 1000 clients.
                // The panel toggles at once below, and rows fill in when the response arrives.
                RequestParams params = new RequestParams("http://admin.orders.example/tornado/outClient/getCustomClients.do");
                params.addBodyParameter("msgsize", "1000");
                params.addBodyParameter("sysAccId", sp.getString("id", ""));
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            resultModle = JsonPluginsUtil.fromJson(result);
                            if ("000000".equals(resultModle.getCode())) {
                                kehuinfo.clear();
                                // Rebuilt on each response so index 0 is always the "全部客户" row
                                // with an empty unid, which the row-click handler treats as "no
                                // filter".
                                GetCustomClients getCustomClients = new GetCustomClients();
                                getCustomClients.setTioName("全部客户");
                                getCustomClients.setTioUnid("");
                                kehuinfo.add(getCustomClients);
                                kehuinfo.addAll(resultModle.getData().getGetCustomClients());
                                if (kehuAdapter == null) {
                                    kehuAdapter = new KehuAdapter(getActivity(), kehuinfo);
                                    kehulist.setAdapter(kehuAdapter);
                                } else {
                                    kehuAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
                // Toggles the customer panel and always hides the state panel. Tapping the header
                // twice closes the panel again.
                if (view1.getVisibility() == View.VISIBLE) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);
                }
                break;
            case R.id.plan_state:
                // The state labels never change after initdata, so the adapter is created once on
                // first open.
                if (stateAdapter == null) {
                    stateAdapter = new StateAdapter(getActivity(), stateinfo);
                    statelist.setAdapter(stateAdapter);
                } else {
                    stateAdapter.notifyDataSetChanged();
                }
                if (view2.getVisibility() == View.VISIBLE) {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                } else {
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.VISIBLE);
                }
                break;
            // The close controls under both panels hide both panels without changing any filter or
            // reloading.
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
