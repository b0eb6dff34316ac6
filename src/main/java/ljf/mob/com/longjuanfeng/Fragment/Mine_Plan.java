/*
 * Lists promotion plans and lets the user narrow them by customer and by state. Every reload goes
 * through redata, which posts the "orgid" value from the Config preferences plus the two filter
 * fields. Only a response coded "000000" swaps the contents of the list that the adapter shows.
 * Creating the view, a pull to refresh, a pick in either drop-down list and each MsgidInfo_2 event
 * all call redata, so the chosen filters stay in force across reloads. Tapping a row opens
 * Plan_DetailActivity with that order's unid, first-party name and state.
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
import java.util.Arrays;
import java.util.List;

import ljf.mob.com.longjuanfeng.Activity.Plan_DetailActivity;
import ljf.mob.com.longjuanfeng.Adapter.KehuAdapter;
import ljf.mob.com.longjuanfeng.Adapter.Plan_MineAdapter;
import ljf.mob.com.longjuanfeng.Adapter.StateAdapter;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomClients;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersForTgxg;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的计划: the plans in promotion or ended, with the customer and state filters and pull to
 * refresh of Focus_Plan; a row opens Plan_DetailActivity.
 */
public class Mine_Plan extends Fragment implements View.OnClickListener {
    /**
     * Root inflated in onCreateView; findview looks up every other widget inside it, so it must be
     * set first.
     */
    private View view;
    private PullToRefreshListView listView;
    private Plan_MineAdapter adapter;
    private KehuAdapter kehuAdapter;
    /**
     * Last parsed response, shared by the order request and the customer request; each callback
     * reads it only right after setting it.
     */
    private ResultModle resultModle;
    private SharedPreferences sp;
    private ZjyProgressDialog progressDialog;
    private TextView textView;
    private TextView plan_kehu;
    private TextView plan_zhuangtai;
    private ListView kehulist;
    private ListView statelist;
    private View view1;
    private View view2;
    /**
     * The one list instance the plan adapter holds. redata clears and refills it rather than
     * replacing it, so notifyDataSetChanged is enough to show new rows.
     */
    private List<GetOrdersForTgxg> list = new ArrayList<>();
    /**
     * Customer choices: once loaded, index 0 is the 全部客户 entry built in onClick, followed by the
     * clients the server returned.
     */
    private List<GetCustomClients> kehuinfo = new ArrayList<>();
    private List<String> stateinfo = Arrays.asList("全部状态  ", "推广中  ", "推广结束  ");
    /**
     * states[i] is the value sent for the label stateinfo.get(i), so both arrays must keep the
     * same length and order.
     */
    private String[] states = {"", "3", "4"};

    /**
     * Current filters sent by redata. Both start empty, the same values the first entry of each
     * drop-down list sends, and they change only when an entry is picked.
     */
    private String todOrderFisrtpartyid = "";
    private String todOrderState = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.plan, null);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        // Must run before the listeners below are attached, since they are set on the widgets that
        // findview looks up.
        findview();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts its refresh header at position 0, so the order at
                // list index i arrives as position i + 1.
                GetOrdersForTgxg order = list.get(position - 1);
                IntentUtil.startnofinishwithbundle(getActivity(), Plan_DetailActivity.class, "todOrderUnid", order.getTodOrderUnid(), "todOrderFisrtpartyName", order.getTodOrderFisrtpartyName(), "state", order.getTodOrderState());
            }
        });
        kehulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The reload keeps the current state filter, so the customer and state filters
                // apply together.
                todOrderFisrtpartyid = kehuinfo.get(position).getTioUnid();      //全部客户的id为""
                plan_kehu.setText(kehuinfo.get(position).getTioName() + "  ");
                redata();
                view1.setVisibility(View.GONE);
            }
        });
        statelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index into states, not the label text, decides the value sent; for example,
                // picking position 2 sends states[2] and shows the third label.
                todOrderState = states[position];
                plan_zhuangtai.setText(stateinfo.get(position));
                redata();
                view2.setVisibility(View.GONE);
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                redata();
            }
        });
        // First load, sent with both filter fields still at their initial empty values.
        redata();
        return view;
    }

    private void findview() {
        // The Config preferences supply the "orgid" and "id" values that the two requests send; a
        // missing key is sent as an empty string.
        sp = getActivity().getSharedPreferences("Config", Context.MODE_PRIVATE);
        progressDialog = new ZjyProgressDialog(getActivity());
        listView = (PullToRefreshListView) view.findViewById(R.id.plan_list);
        // The empty view shows in place of the list while it has no rows, for example before the
        // first response or when a filter matches nothing.
        listView.setEmptyView(view.findViewById(R.id.empty));
        textView = (TextView) view.findViewById(R.id.plan_number);
        plan_kehu = (TextView) view.findViewById(R.id.plan_kehu);
        plan_zhuangtai = (TextView) view.findViewById(R.id.plan_zhuangtai);
        kehulist = (ListView) view.findViewById(R.id.listView_kehu_1);
        statelist = (ListView) view.findViewById(R.id.listView_state_1);
        statelist.setAdapter(new StateAdapter(getActivity(), stateinfo));
        // view1 and view2 are the customer panel and the state panel that onClick toggles; opening
        // one through its button hides the other.
        view1 = view.findViewById(R.id.listView_kehu);
        view2 = view.findViewById(R.id.listView_state);
        view.findViewById(R.id.plan_customer).setOnClickListener(this);
        view.findViewById(R.id.plan_state).setOnClickListener(this);
        view.findViewById(R.id.listView_kehu_2).setOnClickListener(this);
        view.findViewById(R.id.listView_state_2).setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so redata can touch the views and the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MsgidInfo_2 event) {
        redata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView; without it the bus would keep this fragment
        // and call redata on a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新
     */
    public void redata() {
        // The dialog is stopped in onFinished, which xUtils calls after success, error or
        // cancellation alike, so every outcome closes it.
        progressDialog.start();
        RequestParams params = new RequestParams("http://admin.planapp.example/tornado/outOrder/getOrdersForTgxg.do");
        params.addBodyParameter("tioUnid", sp.getString("orgid", ""));
        params.addBodyParameter("todOrderFisrtpartyid", todOrderFisrtpartyid);
        params.addBodyParameter("todOrderState", todOrderState);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    // Any other code, or a null result, leaves the previous rows and count on
                    // screen.
                    if ("000000".equals(resultModle.getCode())) {
                        list.clear();
                        list.addAll(resultModle.getData().getGetOrdersForTgxg());
                        // The count is the size of the filtered list just loaded; for example,
                        // three matching orders show 共3个推广计划.
                        textView.setText("共" + list.size() + "个推广计划");
                        // The adapter is built on the first successful load and reused afterwards,
                        // bound to the same list instance.
                        if (adapter == null) {
                            adapter = new Plan_MineAdapter(getActivity(), list);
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
                // Also ends the pull-to-refresh spinner, whether this load came from a pull, a
                // filter or an event.
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plan_customer:
                // Every tap on the customer button, whether it opens or closes the panel, fetches
                // the client list again with msgsize 1000 for the account "id".
                RequestParams params = new RequestParams("http://admin.planapp.example/tornado/outClient/getCustomClients.do");
                params.addBodyParameter("msgsize", "1000");
                params.addBodyParameter("sysAccId", sp.getString("id", ""));
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            resultModle = JsonPluginsUtil.fromJson(result);
                            if ("000000".equals(resultModle.getCode())) {
                                // The list is rebuilt from scratch on each response: the added
                                // 全部客户 entry first, then the returned clients, so picking index 0
                                // clears the customer filter.
                                kehuinfo.clear();
                                GetCustomClients all = new GetCustomClients();
                                all.setTioName("全部客户");
                                all.setTioUnid("");
                                kehuinfo.add(all);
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
                // The panel toggles at once, without waiting for the response, so it can briefly
                // show the previous customer list until onSuccess refreshes it; the state panel is
                // closed so only one panel shows.
                view1.setVisibility(view1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                view2.setVisibility(View.GONE);
                break;
            case R.id.plan_state:
                // The state list is fixed in stateinfo, so opening its panel needs no request.
                view2.setVisibility(view2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                view1.setVisibility(View.GONE);
                break;
            // These two areas close both panels without changing any filter.
            case R.id.listView_kehu_2:
            case R.id.listView_state_2:
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                break;
        }
    }
}
