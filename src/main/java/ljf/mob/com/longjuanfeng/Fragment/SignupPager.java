/*
 * Shows a pull-to-refresh list of clients fetched by POSTing two filter fields, msgid and
 * orderNum, to one endpoint, and opens a detail screen for the tapped row. EventBus events of type
 * MsgidInfo and MsgidInfo_1 each set one filter and re-query while keeping the other, and a pull
 * resets both filters before reloading. Successful responses with code "000000" refill the shared
 * list behind the adapter. Event delivery is tied to the view's lifetime: registered in
 * onCreateView and unregistered in onDestroyView.
 */
package ljf.mob.com.longjuanfeng.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import ljf.mob.com.longjuanfeng.Activity.SignupAdviserActivity;
import ljf.mob.com.longjuanfeng.Activity.SignupCustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.SignupDetailActivity;
import ljf.mob.com.longjuanfeng.Adapter.SignupAdapter;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_1;
import ljf.mob.com.longjuanfeng.JsonInfo.GetClientsByCustomId;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;


public class SignupPager extends Fragment implements View.OnClickListener {
    private View view;
    private PullToRefreshListView listView;
    private Action_bar actionBar;
    private View button;
    private View button1;
    private TextView textView;
    private SignupAdapter adapter;
    private ZjyProgressDialog progressDialog;
    /**
     * Rows behind the adapter. initdata swaps in the response's list object and a new adapter,
     * while the event handlers clear and refill whichever list is current in place, so the adapter
     * they notify always wraps it.
     */
    private List<GetClientsByCustomId> list = new ArrayList<GetClientsByCustomId>();
    private ResultModle resultModle;
    private String Json;

    private TextView text;
    /**
     * msgid and orderNum are posted together on every request. Each event handler changes only its
     * own field, so a request always carries the latest value of both.
     */
    private String msgid;
    private String orderNum;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_signup, null);
        // Registration comes before findview so events can reach this fragment as soon as its
        // views and progress dialog exist; it is undone in onDestroyView.
        EventBus.getDefault().register(this);
        findview();
        initrefresh();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // PullToRefreshListView's inner ListView counts its refresh header as the first
                // position, so the tapped data row is position minus one; for example, the first
                // client is reported at position 1 and read from index 0.
                IntentUtil.startnofinishwithbundle(getActivity(), SignupDetailActivity.class, "TrcClientUnid", list.get(position - 1).getTrcClientUnid());
            }
        });
        return view;
    }

    private void initrefresh() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull clears both event-chosen filters and reloads through initdata, which ends
                // the refresh animation in onFinished.
                msgid = "";
                orderNum = "";
                initdata();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MsgidInfo event) {
        // The dialog is stopped in onFinished, which xUtils calls after success, error or
        // cancellation alike, so every started request closes it.
        progressDialog.start();
        // Only msgid changes here; the orderNum from an earlier MsgidInfo_1 event is still sent.
        msgid = event.getMsg();
        RequestParams params = new RequestParams("http://admin.signup-host.example/tornado/outClient/getClientsByCustomId.do");
        params.addBodyParameter("msgid", msgid);
        params.addBodyParameter("orderNum", orderNum);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Json = result;
                    resultModle = JsonPluginsUtil.fromJson(result);
                    // Only code "000000" touches the list; any other code leaves the rows
                    // unchanged and shows no message. The client count text is not updated on this
                    // path.
                    if ("000000".equals(resultModle.getCode())) {
                        list.clear();
                        // Refilled in place rather than replaced, so the adapter already attached
                        // to the list sees the new rows after notifyDataSetChanged.
                        list.addAll(resultModle.getData().getGetClientsByCustomId());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络异常SignupPager", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                progressDialog.stop();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MsgidInfo_1 event) {
        progressDialog.start();
        // Mirror of the MsgidInfo handler: this event sets orderNum and keeps the current msgid.
        orderNum = event.getMsg();
        RequestParams params = new RequestParams("http://admin.signup-host.example/tornado/outClient/getClientsByCustomId.do");
        params.addBodyParameter("msgid", msgid);
        params.addBodyParameter("orderNum", orderNum);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Json = result;
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        list.clear();
                        list.addAll(resultModle.getData().getGetClientsByCustomId());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络异常SignupPager", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                progressDialog.stop();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; without it a later onCreateView would
        // register the same subscriber again.
        EventBus.getDefault().unregister(this);
    }

    private void initdata() {
        // Plain load with whatever filters are stored, without the progress dialog; used for the
        // first load and for pull-to-refresh.
        RequestParams params = new RequestParams("http://admin.signup-host.example/tornado/outClient/getClientsByCustomId.do");
        params.addBodyParameter("msgid", msgid);
        params.addBodyParameter("orderNum", orderNum);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Json = result;
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        // Unlike the event handlers, this path replaces the list object and builds
                        // a new adapter around it, then writes the row count; for example, three
                        // clients give the text "共有3客户".
                        list = resultModle.getData().getGetClientsByCustomId();
                        adapter = new SignupAdapter(getActivity(), list);
                        listView.setAdapter(adapter);
                        textView.setText("共有" + list.size() + "客户");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "网络异常SignupPager", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Called for the initial load too, when no pull is in progress, as well as after a
                // pull.
                listView.onRefreshComplete();
            }
        });
    }

    private void findview() {
        actionBar = (Action_bar) view.findViewById(R.id.signup_bar);
        actionBar.setTitleName("报名客户");
        listView = (PullToRefreshListView) view.findViewById(R.id.signup_list);
        // The empty view is shown by the list while the adapter has no rows, including before the
        // first response arrives.
        listView.setEmptyView(view.findViewById(R.id.empty));
        button = view.findViewById(R.id.signup_customer);
        button1 = view.findViewById(R.id.signup_order);
        button.setOnClickListener(this);
        button1.setOnClickListener(this);
        textView = (TextView) view.findViewById(R.id.fragment_signup_number);
        progressDialog = new ZjyProgressDialog(getActivity());
        text = (TextView) view.findViewById(R.id.text);
        // An adapter over the still-empty list is attached before the first request, so event
        // handlers that fire before initdata's response still have an adapter to notify.
        adapter = new SignupAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        // First load runs with msgid and orderNum not yet assigned by any event or refresh.
        initdata();
    }

    @Override
    public void onClick(View v) {
        // The two buttons open SignupCustomerActivity and SignupAdviserActivity without finishing
        // the host activity; other ids are ignored.
        switch (v.getId()) {
            case R.id.signup_customer:
                IntentUtil.startnofinish(getActivity(), SignupCustomerActivity.class);
                break;
            case R.id.signup_order:
                IntentUtil.startnofinish(getActivity(), SignupAdviserActivity.class);
                break;
        }
    }
}
