/*
 * Shows an operator's account screen: at startup it posts the "orgid" intent extra to fetch
 * account totals, saves the returned account id under "tiounid" in the "Config" preferences, then
 * reads that id back to fetch the first ten statement entries into a list view. Pulling down
 * repeats both requests and refills the list in place, while pulling up asks for ten more entries
 * after the last loaded one and appends them. Every view update is gated on the server code
 * "000000", and all network callbacks share the resultModle, Json and list fields. findview must
 * run first because it binds the views and label proxies the other setup methods use, and it also
 * starts the first load.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.Personal_Account_OperatorAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.OperatorDialog;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;
import ljf.mob.com.longjuanfeng.JsonInfo.GetAccountDetail;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Personal_Account_OperatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * textView shows the balance, textView1 the net amount, textView2 and textView3 incoming and
     * outgoing totals, textView4 and textView5 transfer-in and transfer-out totals.
     */
    private TextView textView,textView1,textView2,textView3,textView4,textView5;
    /**
     * The "tiounid" key in these preferences carries the account id from the account request to
     * every detail request.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Action_bar actionBar;
    private ListView listView;
    /**
     * Overwritten by each parsed response, so its contents belong to whichever callback ran last.
     */
    private ResultModle resultModle;
    private String Json;
    /**
     * Read from the "orgid" extra and sent as the tioUnid parameter of each account request.
     */
    private String TioUnid;
    /**
     * Starts as an empty ArrayList; initdata swaps in the response's own list, which then backs
     * the adapter, so later refreshes mutate this same object rather than replace it.
     */
    private List<GetAccountDetail> list;
    private PullToRefreshScrollView mPullRefreshScrollView;
    private Personal_Account_OperatorAdapter adapter;
    /**
     * startLabels drives the pull-down header text and endLabels the pull-up footer text.
     */
    private ILoadingLayout startLabels,endLabels;
    /**
     * Reset to 1 by a pull-down refresh and incremented after each successful pull-up page.
     */
    private int page = 1;
    private ZjyProgressDialog progressDialog;
    /**
     * Hidden once the first detail response arrives.
     */
    private View hideView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the "A" event before closing, the same as the action bar's back icon does.
        EventBus.getDefault().post(new MsgidInfo_2("A"));
        Personal_Account_OperatorActivity.this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_account_operator);
        // If the extra is absent, TioUnid stays null and is still sent as the request parameter.
        TioUnid = getIntent().getStringExtra("orgid");
        // findview must come first: initbar and initrefresh use the action bar, the scroll view
        // and the label proxies it assigns.
        findview();
        initbar();
        initrefresh();
    }

    private void initrefresh() {
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
        // page is still 1 when initrefresh runs from onCreate, so the footer labels are set here.
        if (page == 1) {
            endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
            endLabels.setRefreshingLabel("正在载入...");// 刷新时
            endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示

        }
        // OnRefreshListener2 gives separate callbacks for each direction, which mode BOTH (set in
        // findview) enables.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // A pull-down repeats initdata's two chained requests, but refills the existing
                // list instead of creating a new adapter.
                RequestParams params = new RequestParams("http://admin.app.example/tornado/outMyAccount/getAccount.do");
                params.addBodyParameter("tioUnid", TioUnid);
                x.http().post(params, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        if (result!=null){
                            Json = result;
                            resultModle = JsonPluginsUtil.fromJson(result);
                            if ("000000".equals(resultModle.getCode())) {
                                textView.setText("¥" + TransformUtil.getMoney(resultModle.getData().getGetAccount().getTioBalance()));
                                // BigDecimal keeps the sums exact in decimal instead of picking up
                                // binary floating-point rounding.
                                BigDecimal  TransferInTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getTransferInTotalMoney());
                                BigDecimal  TransferOutTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getTransferOutTotalMoney());
                                BigDecimal  InTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getInTotalMoney());
                                BigDecimal  OutTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getOutTotalMoney());
                                // Net amount is transfer-in plus incoming minus transfer-out minus
                                // outgoing; for example 100 + 50 - 30 - 20 gives 100, which is
                                // turned into a string by concatenation before formatting.
                                textView1.setText("¥" + TransformUtil.getMoney(TransferInTotalMoney.add(InTotalMoney).subtract(TransferOutTotalMoney).subtract(OutTotalMoney) + ""));
                                textView2.setText("¥" + TransformUtil.getMoney(InTotalMoney + ""));
                                textView3.setText("¥" + TransformUtil.getMoney(OutTotalMoney + ""));
                                textView4.setText("¥" + TransformUtil.getMoney(TransferInTotalMoney +  ""));
                                textView5.setText("¥" + TransformUtil.getMoney(TransferOutTotalMoney +  ""));
                                // commit writes synchronously, so the read of "tiounid" a few
                                // lines below sees the id just stored.
                                editor.putString("tiounid",resultModle.getData().getGetAccount().getTioUnid());
                                editor.commit();

                                RequestParams params1 = new RequestParams("http://admin.app.example/tornado/outMyAccount/getAccountDetail.do");
                                params1.addBodyParameter("tstStatementBasicinfoid", sp.getString("tiounid", ""));
                                // The first page sends no msgid, only a page size of 10.
                                params1.addBodyParameter("msgsize", "10");
                                x.http().post(params1, new Callback.CommonCallback<String>() {

                                    @Override
                                    public void onSuccess(String result) {
                                        if (result!=null){
                                            Json = result;
                                            resultModle = JsonPluginsUtil.fromJson(result);

                                            // Stopping the indicator before the code check ends
                                            // the refresh animation even when the server reports a
                                            // failure.
                                            mPullRefreshScrollView.onRefreshComplete();
                                            if ("000000".equals(resultModle.getCode())) {
                                                // Clearing and refilling the same object keeps the
                                                // adapter, which holds this list, in sync after
                                                // notifyDataSetChanged.
                                                list.clear();
                                                list.addAll(resultModle.getData().getGetAccountDetail());
                                                // adapter is still null here if initdata's detail
                                                // request failed or returned a non-success code.
                                                if (adapter == null) {
                                                    adapter = new Personal_Account_OperatorAdapter(Personal_Account_OperatorActivity.this, list);
                                                    listView.setAdapter(adapter);
                                                } else {
                                                    adapter.notifyDataSetChanged();
                                                }
                                                // Resets paging and restores the footer text, which
                                                // a pull-up may have changed to the all-loaded
                                                // message.
                                                page = 1;
                                                endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
                                                endLabels.setRefreshingLabel("正在载入...");// 刷新时
                                                endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        // A network failure on the detail request still stops the
                                        // refresh indicator.
                                        Toast.makeText(Personal_Account_OperatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                        mPullRefreshScrollView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onCancelled(CancelledException cex) {
                                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });

                            } else {
                                // A non-success code on the account request stops the indicator
                                // and leaves the totals and list as they were.
                                mPullRefreshScrollView.onRefreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A failure on the account request skips the detail request and only stops
                        // the indicator.
                        Toast.makeText(Personal_Account_OperatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        mPullRefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // With no entries loaded there is no last entry to page from, so the indicator is
                // simply stopped at the else branch.
                if (list.size() > 0) {

                    RequestParams params = new RequestParams("http://admin.app.example/tornado/outMyAccount/getAccountDetail.do");
                    params.addBodyParameter("tstStatementBasicinfoid", sp.getString("tiounid", ""));
                    // The id of the last loaded entry is sent as msgid, with a page size of 10, so
                    // the request continues from where the list ends.
                    params.addBodyParameter("msgid", list.get(list.size() - 1).getTstStatementUnid() + "");
                    params.addBodyParameter("msgsize", "10");
                    x.http().post(params, new Callback.CommonCallback<String>() {


                        @Override
                        public void onSuccess(String result) {
                            if (result!=null){
                                Json = result;
                                resultModle = JsonPluginsUtil.fromJson(result);

                                if ("000000".equals(resultModle.getCode())) {

                                    // An empty page switches the footer release label to the
                                    // all-loaded message and removes the loading drawable; the
                                    // empty addAll below then changes nothing.
                                    if (resultModle.getData().getGetAccountDetail().size()==0){
                                        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
                                        endLabels.setRefreshingLabel("正在载入...");// 刷新时
                                        endLabels.setReleaseLabel("已加载全部数据");// 上拉达到一定距离时，显示的提示
                                        endLabels.setLoadingDrawable(null);
                                    }else {
                                        // A non-empty page restores the normal footer labels.
                                        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
                                        endLabels.setRefreshingLabel("正在载入...");// 刷新时
                                        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
                                    }
                                    // Appends rather than replaces, so earlier pages stay visible.
                                    list.addAll(resultModle.getData().getGetAccountDetail());


                                    if (adapter == null) {
                                        adapter = new Personal_Account_OperatorAdapter(Personal_Account_OperatorActivity.this, list);
                                        listView.setAdapter(adapter);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    mPullRefreshScrollView.onRefreshComplete();

                                    // page counts successful pull-up loads; after a fresh
                                    // pull-down and two loads it reads 3.
                                    page = page + 1;
                                }


                            }

                        }

                        // The indicator is not stopped here because onFinished does it after
                        // success and failure alike.
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(Personal_Account_OperatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                            Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinished() {
                            // Ensures the footer indicator stops even when the response is null or
                            // carries a failure code.
                            mPullRefreshScrollView.onRefreshComplete();
                        }
                    });
                } else {
                    mPullRefreshScrollView.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Performs the first load: the account totals, then the first detail page, with the progress
     * dialog started in findview stopped when the account request finishes.
     */
    private void initdata() {


        RequestParams params = new RequestParams("http://admin.app.example/tornado/outMyAccount/getAccount.do");
        params.addBodyParameter("tioUnid", TioUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    Json = result;
                    resultModle = JsonPluginsUtil.fromJson(result);
                    // A non-success code here leaves the totals blank and never issues the detail
                    // request, so hideView stays visible.
                    if ("000000".equals(resultModle.getCode())) {
                        textView.setText("¥" + TransformUtil.getMoney(resultModle.getData().getGetAccount().getTioBalance()));
                        BigDecimal  TransferInTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getTransferInTotalMoney());
                        BigDecimal  TransferOutTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getTransferOutTotalMoney());
                        BigDecimal  InTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getInTotalMoney());
                        BigDecimal  OutTotalMoney = new BigDecimal(resultModle.getData().getGetAccount().getOutTotalMoney());
                        textView1.setText("¥" + TransformUtil.getMoney(TransferInTotalMoney.add(InTotalMoney).subtract(TransferOutTotalMoney).subtract(OutTotalMoney) + ""));
                        textView2.setText("¥" + TransformUtil.getMoney(InTotalMoney + ""));
                        textView3.setText("¥" + TransformUtil.getMoney(OutTotalMoney + ""));
                        textView4.setText("¥" + TransformUtil.getMoney(TransferInTotalMoney + ""));
                        textView5.setText("¥" + TransformUtil.getMoney(TransferOutTotalMoney + ""));
                        editor.putString("tiounid",resultModle.getData().getGetAccount().getTioUnid());
                        editor.commit();

                        RequestParams params1 = new RequestParams("http://admin.app.example/tornado/outMyAccount/getAccountDetail.do");
                        params1.addBodyParameter("tstStatementBasicinfoid", sp.getString("tiounid", ""));
                        params1.addBodyParameter("msgsize", "10");
                        x.http().post(params1, new Callback.CommonCallback<String>() {

                            @Override
                            public void onSuccess(String result) {
                                if (result!=null){
                                    Json = result;
                                    resultModle = JsonPluginsUtil.fromJson(result);
                                    if ("000000".equals(resultModle.getCode())) {
                                        // list now references the response's list object;
                                        // pull-down refreshes later clear and refill this same
                                        // object.
                                        list =resultModle.getData().getGetAccountDetail();
                                        // A new adapter is always created here, which pull-down
                                        // and pull-up then reuse through notifyDataSetChanged.
                                        adapter = new Personal_Account_OperatorAdapter(Personal_Account_OperatorActivity.this, list);
                                        listView.setAdapter(adapter);


                                    }
                                    // Runs for any non-null response, whether or not the code was
                                    // "000000".
                                    hideView.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(Personal_Account_OperatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {
                                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFinished() {

                            }
                        });

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Personal_Account_OperatorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs once the account request completes, so the dialog can close before the
                // asynchronous detail request returns.
                progressDialog.stop();
            }
        });
    }

    /**
     * Sets the title and a back icon whose action matches onBackPressed: post the "A" event, then
     * finish.
     */
    private void initbar() {
        actionBar.setTitleName("我的账户");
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
                EventBus.getDefault().post(new MsgidInfo_2("A"));
                Personal_Account_OperatorActivity.this.finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    /**
     * Binds every view, prepares the preferences, the empty list and the progress dialog, then
     * starts initdata, so the network calls begin before initbar and initrefresh run.
     */
    private void findview() {
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.personal_account_operator_sc);
        // BOTH enables pull-down and pull-up; the two label proxies below are taken for the header
        // only and the footer only respectively.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        startLabels = mPullRefreshScrollView.getLoadingLayoutProxy(true, false);
        endLabels = mPullRefreshScrollView.getLoadingLayoutProxy(false, true);
        actionBar = (Action_bar) findViewById(R.id.personal_account_operator_bar);
        listView = (ListView) findViewById(R.id.personal_account_operator_list);
        // The list shows the R.id.empty view whenever the adapter has no rows.
        listView.setEmptyView(findViewById(R.id.empty));
        textView = (TextView) findViewById(R.id.personal_account_operator_count);
        textView1 = (TextView) findViewById(R.id.personal_account_operator_profit);
        textView2 = (TextView) findViewById(R.id.personal_account_operator_in);
        textView3 = (TextView) findViewById(R.id.personal_account_operator_out);
        textView4 = (TextView) findViewById(R.id.personal_account_operator_truein);
        textView5 = (TextView) findViewById(R.id.personal_account_operator_trueout);
        // Private "Config" preferences; the editor is created once and reused by every commit.
        sp = getSharedPreferences("Config", MODE_PRIVATE);
        editor= sp.edit();
        hideView = findViewById(R.id.hide);
        list = new ArrayList<>();
        progressDialog = new ZjyProgressDialog(this);
        // Started before initdata so it is visible during the first request; it is stopped in that
        // request's onFinished.
        progressDialog.start();
        // view is declared below the method; it is the only click target that onClick handles.
        view = findViewById(R.id.jisuanguize);
        view.setOnClickListener(this);

        initdata();
    }
    private View view;

    @Override
    public void onClick(View v) {
        // Only the R.id.jisuanguize click is handled; any other id falls through without effect.
        switch (v.getId()){
            case R.id.jisuanguize:
                    // Builds an OperatorDialog from the two given strings; its positive button
                    // only dismisses the dialog.
                    OperatorDialog.Builder builder=new OperatorDialog.Builder(this, "SDFSDF","完毕");

                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

                break;

        }
    }
}
