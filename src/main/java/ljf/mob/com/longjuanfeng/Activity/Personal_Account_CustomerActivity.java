/*
 * Shows one account's balance, income and outgoing totals, and a paged list of its detail rows,
 * all loaded with two chained POST requests. The getAccount request sends the id passed in the
 * intent under "orgid". On the success code "000000" it fills the three totals and saves the
 * returned tioUnid to the "Config" preferences. The getAccountDetail request then sends that saved
 * id with a page size of 10. Pulling down repeats both requests and replaces the rows, while
 * pulling up asks for the next 10 after the last row shown and appends them. Both exit paths post
 * MsgidInfo_2("A") on the default EventBus before the activity finishes.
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

import ljf.mob.com.longjuanfeng.Adapter.Personal_Account_CustomerAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.CustomerDialog;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;
import ljf.mob.com.longjuanfeng.JsonInfo.GetAccountDetail;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class Personal_Account_CustomerActivity extends BaseActivity implements View.OnClickListener{
    /**
     * The bar's left button and title are set in initbar once findview has bound it.
     */
    private Action_bar actionBar;
    private TextView textView,textView1,textView2;
    private ListView listView;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Shared with the adapter, so both refresh paths change this object in place rather than
     * reassigning it; initdata is the only place it is replaced.
     */
    private List<GetAccountDetail> list;
    /**
     * view opens the rules dialog in onClick, and view1 is hidden after the first detail reply
     * arrives.
     */
    private View view,view1;//计算规则
    private Personal_Account_CustomerAdapter adapter;
    private ZjyProgressDialog progressDialog;
    /**
     * Id read from the "orgid" extra and sent as tioUnid on every getAccount request.
     */
    private String TioUnid;
    /**
     * Json and resultModle are overwritten by every reply, outer and inner, so each callback reads
     * them straight after assigning and never relies on an earlier value.
     */
    private String Json;
    private ResultModle resultModle;
    private PullToRefreshScrollView mPullRefreshScrollView;
    /**
     * startLabels edits only the header and endLabels only the footer, as chosen by the two flags
     * passed to getLoadingLayoutProxy in findview.
     */
    private ILoadingLayout startLabels,endLabels;
    private int page=1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same event as the action bar's back action in initbar, so leaving by either
        // route notifies subscribers in the same way.
        EventBus.getDefault().post(new MsgidInfo_2("A"));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_account_customer);
        // A missing extra leaves TioUnid null, and it is sent in that state.
        TioUnid= this.getIntent().getStringExtra("orgid");
        // The order is fixed: findview binds the views, label proxies and preferences that initbar
        // and initrefresh use, and it also starts the first load.
        findview();
        initbar();
        initrefresh();

    }

    /**
     * Sets the pull texts for header and footer, then installs the listener that serves both pull
     * directions.
     */
    private void initrefresh() {
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下拉达到一定距离时，显示的提示
        if(page==1) {
            endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
            endLabels.setRefreshingLabel("正在载入...");// 刷新时
            endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        }
        // OnRefreshListener2 gives a separate callback for each end, matching the BOTH mode set in
        // findview.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //调用接口
                RequestParams params = new RequestParams("https://admin.account-host.example/tornado/outMyAccount/getAccount.do");
                // Pull-down starts over from the account request, so the totals are refreshed
                // together with the first page of rows.
                params.addBodyParameter("tioUnid",TioUnid);
                x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>()
                {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null) {
                            Json = result;
                            resultModle = JsonPluginsUtil.fromJson(Json);
                            // Any other code skips the detail request and closes the header at the
                            // else branch below.
                            if ("000000".equals(resultModle.getCode())) {
                                // Prefixing "" turns the balance into a string for getMoney,
                                // whatever type the getter returns.
                                textView.setText("¥ "+ TransformUtil.getMoney(""+resultModle.getData().getGetAccount().getTioBalance()));
                                // The totals arrive as strings and are parsed before formatting.
                                // BigDecimal keeps every cent and gives plain text back as it
                                // came, as `getMoney` expects; it throws on null or non-numeric
                                // text.
                                BigDecimal in=new BigDecimal(resultModle.getData().getGetAccount().getInTotalMoney());
                                BigDecimal out=new BigDecimal(resultModle.getData().getGetAccount().getOutTotalMoney());
                                textView1.setText("¥ "+TransformUtil.getMoney(""+in));
                                textView2.setText("¥ "+TransformUtil.getMoney(""+out));
                                // The detail request below reads the id back from preferences
                                // rather than from the reply. commit writes it before that read,
                                // and pull-up uses the same stored value later.
                                editor.putString("tiounid",resultModle.getData().getGetAccount().getTioUnid());
                                editor.commit();
                                RequestParams params = new RequestParams("https://admin.account-host.example/tornado/outMyAccount/getAccountDetail.do");
                                params.addBodyParameter("tstStatementBasicinfoid", sp.getString("tiounid", ""));
                                // No msgid is sent here, so this asks for the first 10 rows.
                                params.addBodyParameter("msgsize", "10");
                                x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if (result != null) {
                                            Json = result;
                                            resultModle = JsonPluginsUtil.fromJson(Json);
                                            // The header is closed before the code is checked, so
                                            // a non-success reply still ends the spinner. A
                                            // network error does not reach this line, so
                                            // `onError` closes it.
                                            mPullRefreshScrollView.onRefreshComplete();
                                            if ("000000".equals(resultModle.getCode())) {
                                                // Clearing and refilling keeps the object the
                                                // adapter already holds, so notifyDataSetChanged
                                                // shows the new rows. The adapter is only built here
                                                // if the first load never created one.
                                                list.clear();
                                                list.addAll(resultModle.getData().getGetAccountDetail());
                                                if(adapter ==null) {
                                                    adapter = new Personal_Account_CustomerAdapter(Personal_Account_CustomerActivity.this, list);
                                                    listView.setAdapter(adapter);
                                                }else{
                                                    adapter.notifyDataSetChanged();
                                                }
                                                page=1;
                                                // These restore the footer texts that pull-up
                                                // changes to "已加载全部数据" once the end is reached, so
                                                // paging can start again.
                                                endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
                                                endLabels.setRefreshingLabel("正在载入...");// 刷新时
                                                endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        Toast.makeText(Personal_Account_CustomerActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                                        mPullRefreshScrollView.onRefreshComplete();
                                    }

                                    @Override
                                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                            } else {
                                mPullRefreshScrollView.onRefreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(Personal_Account_CustomerActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                        mPullRefreshScrollView.onRefreshComplete();
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

            // Pull-up needs the last shown row as its starting point, so with no rows it only
            // closes the footer, in the else branch.
            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                //调用接口
                if(list.size()>0) {
                    RequestParams params = new RequestParams("https://admin.account-host.example/tornado/outMyAccount/getAccountDetail.do");
                    params.addBodyParameter("tstStatementBasicinfoid", sp.getString("tiounid", ""));
                    // The last loaded row's tstStatementUnid is sent as msgid to mark where the
                    // next page of 10 should start.
                    params.addBodyParameter("msgid", "" + list.get(list.size() - 1).getTstStatementUnid());
                    params.addBodyParameter("msgsize", "10");
                    x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result != null) {
                                Json = result;
                                resultModle = JsonPluginsUtil.fromJson(Json);
                                if ("000000".equals(resultModle.getCode())) {
                                    // An empty page is taken as the end of the data. For example,
                                    // with 23 rows, pull-down loads 10, two pull-ups add 10 and
                                    // then 3, and the next pull-up returns 0 and switches the
                                    // release text to "已加载全部数据" with no loading icon.
                                    if (resultModle.getData().getGetAccountDetail().size() == 0) {
                                        endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
                                        endLabels.setRefreshingLabel("正在载入...");// 刷新时
                                        endLabels.setReleaseLabel("已加载全部数据");// 上拉达到一定距离时，显示的提示
                                        endLabels.setLoadingDrawable(null);
                                    }
                                        else {
                                            // A non-empty page puts the normal footer texts back.
                                            endLabels.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
                                            endLabels.setRefreshingLabel("正在载入...");// 刷新时
                                            endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
                                        }
                                        // The page is appended even when it is empty, and the
                                        // adapter keeps showing the same list object.
                                        list.addAll(resultModle.getData().getGetAccountDetail());
                                        if (adapter == null) {
                                            adapter = new Personal_Account_CustomerAdapter(Personal_Account_CustomerActivity.this, list);
                                            listView.setAdapter(adapter);
                                        } else {
                                            adapter.notifyDataSetChanged();
                                        }
                                        // The footer is closed here on success, and in
                                        // `onFinished` on every other outcome.
                                        mPullRefreshScrollView.onRefreshComplete();
                                    // `page` counts pages appended since the last pull-down,
                                    // which resets it to 1. It is only read in `initrefresh`,
                                    // which runs once from `onCreate` while it is still 1.
                                    page++;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // The footer is not closed here, because onFinished below closes it
                            // after every outcome.
                            Toast.makeText(Personal_Account_CustomerActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                            Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinished() {
                            mPullRefreshScrollView.onRefreshComplete();
                        }
                    });
                }else{
                    mPullRefreshScrollView.onRefreshComplete();
                }
            }
        });


    }

    /**
     * 数据加载
     */
    private void initdata() {
        // First load, called at the end of findview while the progress dialog is showing. It runs
        // the same two-request chain as pull-down. The difference is that it takes the parsed
        // detail list as the list itself and always builds a new adapter.
        RequestParams params = new RequestParams("https://admin.account-host.example/tornado/outMyAccount/getAccount.do");
        params.addBodyParameter("tioUnid",TioUnid);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                        Json = result;
                        resultModle = JsonPluginsUtil.fromJson(Json);
                        // On a non-success code nothing is shown and the detail request is never
                        // sent, so only the outer onFinished stops the dialog.
                        if ("000000".equals(resultModle.getCode())) {
                            textView.setText("¥ "+ TransformUtil.getMoney(""+resultModle.getData().getGetAccount().getTioBalance()));
                            BigDecimal in=new BigDecimal(resultModle.getData().getGetAccount().getInTotalMoney());
                            BigDecimal out=new BigDecimal(resultModle.getData().getGetAccount().getOutTotalMoney());
                            textView1.setText("¥ "+TransformUtil.getMoney(""+in));
                            textView2.setText("¥ "+TransformUtil.getMoney(""+out));
                            // As in pull-down, this saved id is what every detail request sends,
                            // including this one and later pull-ups.
                            editor.putString("tiounid",resultModle.getData().getGetAccount().getTioUnid());
                            editor.commit();
                            RequestParams params = new RequestParams("https://admin.account-host.example/tornado/outMyAccount/getAccountDetail.do");
                            params.addBodyParameter("tstStatementBasicinfoid",sp.getString("tiounid",""));
                            params.addBodyParameter("msgsize","10");
                            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>()
                            {
                                @Override
                                public void onSuccess(String result) {
                                    if (result != null) {
                                        Json = result;
                                        resultModle = JsonPluginsUtil.fromJson(Json);
                                        if ("000000".equals(resultModle.getCode())) {
                                            // The ArrayList created in findview is replaced by the
                                            // parsed list. The new adapter holds that same object,
                                            // which later refreshes clear and append to.
                                            list=resultModle.getData().getGetAccountDetail();
                                            adapter=new Personal_Account_CustomerAdapter(Personal_Account_CustomerActivity.this,list);
                                            listView.setAdapter(adapter);
                                        }
                                        // The view is hidden whenever a detail reply arrives,
                                        // whether or not its code is the success code.
                                        view1.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Toast.makeText(Personal_Account_CustomerActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onFinished() {
                                    // stop is called in both onFinished callbacks. The dialog
                                    // therefore ends as soon as either request finishes, including
                                    // when the account request fails and no detail request is
                                    // made.
                                    progressDialog.stop();
                                }
                            });
                        }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(Personal_Account_CustomerActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                progressDialog.stop();
            }
        });
    }

    private void initbar() {
        // The left button shows only the goback image, since getLText returns null.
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
                // Does the same as onBackPressed: it posts the event first and then closes the
                // screen.
                EventBus.getDefault().post(new MsgidInfo_2("A"));
                finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    private void findview() {
        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.personal_account_customer_sc);
        // BOTH enables pull-down and pull-up, and each is handled by its own callback in
        // initrefresh.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);// 设置刷新的模式
        startLabels = mPullRefreshScrollView.getLoadingLayoutProxy(
                true, false);
        endLabels = mPullRefreshScrollView
                .getLoadingLayoutProxy(false, true);
        actionBar=(Action_bar)findViewById(R.id.personal_account_customer_bar);
        listView=(ListView)findViewById(R.id.personal_account_customer_list);
        // The view with id empty is shown in place of the list while the adapter has no rows, for
        // example before the first detail reply or after a failed one.
        listView.setEmptyView(findViewById(R.id.empty));
        textView=(TextView)findViewById(R.id.personal_account_customer_count);
        textView1=(TextView)findViewById(R.id.personal_account_customer_in);
        textView2=(TextView)findViewById(R.id.personal_account_customer_trueout);
        // The "Config" preferences carry the account id from the account reply to every later
        // detail request.
        sp=getSharedPreferences("Config",MODE_PRIVATE);
        editor=sp.edit();
        // The list must exist before any pull-up, because onPullUpToRefresh reads its size even
        // when the first load has failed.
        list=new ArrayList<>();
        progressDialog=new ZjyProgressDialog(this);
        // The dialog is started before initdata, whose onFinished callbacks stop it.
        progressDialog.start();
        view=findViewById(R.id.jisuanguize);
        view.setOnClickListener(this);
        view1=findViewById(R.id.hide);
        // Runs last so that every view, the editor and the progress dialog used by its callbacks
        // are already in place.
        initdata();
    }

    @Override
    public void onClick(View v) {
        // Only the rules view has this activity as its click listener, so jisuanguize is the only
        // case.
        switch (v.getId()){
            case R.id.jisuanguize:
                // Builds a CustomerDialog with fixed content text and a "完毕" button whose listener
                // just dismisses it.
                CustomerDialog.Builder builder = new CustomerDialog.Builder(this,"SDFSDF", "完毕");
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
