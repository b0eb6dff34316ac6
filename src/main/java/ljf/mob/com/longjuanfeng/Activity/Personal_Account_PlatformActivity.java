/*
 * Shows a platform account screen: it loads an account summary from the server, then a first page
 * of statement entries, and lets the user refresh with a downward pull or load more with an upward
 * pull. Each summary response fills three totals (in minus out, in, out) and saves the account id
 * under "tiounid" in the "Config" preferences. Every detail request reads that id back from the
 * preferences. One `list` is shared by every request and handed to the adapter. `findview` must
 * run before `initbar` and `initrefresh`, because it assigns the views, label proxies and
 * preferences they use, and it starts the first load itself.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.Personal_Account_PlatformAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.PlatDialog;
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

/**
 * 平台账户
 */
public class Personal_Account_PlatformActivity extends BaseActivity implements View.OnClickListener{
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private PullToRefreshScrollView mPullRefreshScrollView;
    private ILoadingLayout startLabels;
    private ILoadingLayout endLabels;
    private Action_bar actionBar;
    private ListView listView;
    /**
     * Backing list owned by this activity and passed by reference to the adapter, so appending or
     * clearing it followed by notifyDataSetChanged updates the ListView without a new adapter.
     */
    private List<GetAccountDetail> list;
    private Personal_Account_PlatformAdapter adapter;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Account id from the "orgid" intent extra; it is null when the extra is absent, and it is
     * sent as the tioUnid parameter of every summary request.
     */
    private String TioUnid;
    private View view1;
    private ZjyProgressDialog progressDialog;
    private View view;
    /**
     * Holds the raw body of whichever response arrived last; each callback overwrites it.
     */
    private String Json;
   /**
    * Parsed form of the latest response, shared by the nested callbacks; the inner detail callback
    * overwrites the summary result once its own response is parsed.
    */
   private ResultModle resultModle;
    /**
     * Count of pages loaded since the last full refresh: a downward pull resets it to 1, and each
     * successful upward pull adds one.
     */
    private int page=1;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts MsgidInfo_2("A") to the default EventBus before finishing, so subscribers learn
        // the screen is closing; the bar's back button posts the same event.
        EventBus.getDefault().post(new MsgidInfo_2("A"));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_account_platform);
        // Must be read before findview, because findview starts initdata, which sends this value.
        TioUnid = getIntent().getStringExtra("orgid");
        findview();
        initbar();
        initrefresh();
    }

    private void initrefresh() {
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");
        // On the call from onCreate, page still holds its initial 1, so the footer labels are
        // always set here; the same three labels are restored after every downward refresh.
        if(page==1) {
            endLabels.setPullLabel("上拉加载...");
            endLabels.setRefreshingLabel("正在载入...");
            endLabels.setReleaseLabel("放开刷新...");
        }

        // OnRefreshListener2 splits the two gestures: a downward pull reloads the summary and the
        // first detail page, and an upward pull appends the next detail page.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                RequestParams params = new RequestParams("http://admin.example/tornado/outMyAccount/getAccount.do");
                params.addBodyParameter("tioUnid", TioUnid);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Nothing happens unless the body is non-null and its code equals
                        // "000000"; a non-null body with any other code only ends the refresh.
                        if(result!=null){
                            Json=result;
                            resultModle= JsonPluginsUtil.fromJson(result);
                            if ("000000".equals(resultModle.getCode())) {
                                DecimalFormat df = new DecimalFormat("0");
                                Double accountMoney =new Double(resultModle.getData().getGetAccount().getTioBalance());
                                // Totals are parsed as BigDecimal so the difference is exact: for
                                // tin 100.50 and tout 30.25, tin.subtract(tout) gives 70.25, and
                                // its string "70.25" goes to TransformUtil.getMoney.
                                BigDecimal tin=new BigDecimal(resultModle.getData().getGetAccount().getTransferInTotalMoney());
                                BigDecimal tout=new BigDecimal(resultModle.getData().getGetAccount().getImportOutTotalMoney());
                                textView1.setText("¥"+ TransformUtil.getMoney(tin.subtract(tout)+""));
                                textView2.setText("¥"+ TransformUtil.getMoney(tin+""));
                                textView3.setText("¥"+TransformUtil.getMoney(tout+""));
                                editor.putString("tiounid",resultModle.getData().getGetAccount().getTioUnid());
                                // commit() writes synchronously, so the sp.getString("tiounid")
                                // call just below already sees the new id.
                                editor.commit();
                                // The detail request is sent only after the summary succeeds,
                                // because it needs the account id that the summary supplies.
                                RequestParams params = new RequestParams("http://admin.example/tornado/outMyAccount/getAccountDetail.do");
                                params.addBodyParameter("tstStatementBasicinfoid",sp.getString("tiounid",""));
                                params.addBodyParameter("msgsize","10");
                                x.http().post(params, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        if(result!=null){
                                            Json=result;
                                            resultModle= JsonPluginsUtil.fromJson(result);
                                            if ("000000".equals(resultModle.getCode())) {
                                                // Clearing first makes a downward pull replace the
                                                // entries instead of appending duplicates of the
                                                // first page.
                                                list.clear();
                                                list.addAll(resultModle.getData().getGetAccountDetail());
                                                if (adapter == null) {
                                                    adapter=new Personal_Account_PlatformAdapter(Personal_Account_PlatformActivity.this,list);
                                                    listView.setAdapter(adapter);
                                                }else{
                                                    adapter.notifyDataSetChanged();
                                                }
                                                mPullRefreshScrollView.onRefreshComplete();
                                                // A full reload starts paging over, so page goes
                                                // back to 1 and the footer labels lose any
                                                // end-of-data text a previous upward pull set.
                                                page=1;
                                                endLabels.setPullLabel("上拉加载...");
                                                endLabels.setRefreshingLabel("正在载入...");
                                                endLabels.setReleaseLabel("放开刷新...");
                                            }
                                        }
                                    }
                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        Toast.makeText(Personal_Account_PlatformActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                                    }
                                    @Override
                                    public void onCancelled(Callback.CancelledException cex) {
                                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                                    }
                                    @Override
                                    public void onFinished() {
                                        // onFinished runs after success, error or cancel, so the
                                        // refresh header is dismissed even when the detail request
                                        // fails.
                                        mPullRefreshScrollView.onRefreshComplete();
                                    }
                                });
                            }else{
                                // No detail request follows a non-success code, so the refresh
                                // must end here or the header would keep spinning.
                                mPullRefreshScrollView.onRefreshComplete();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(Personal_Account_PlatformActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        // The outer onFinished is empty, so the error path has to end the refresh
                        // itself; on success, the nested request's callbacks end it.
                        mPullRefreshScrollView.onRefreshComplete();
                    }
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onFinished() {

                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // An empty list has no last entry to page from, so the gesture just ends without a
                // request.
                if(list.size()>0) {
                    // Page onward from the last loaded statement entry
                    RequestParams params = new RequestParams("http://admin.example/tornado/outMyAccount/getAccountDetail.do");
                    params.addBodyParameter("tstStatementBasicinfoid", sp.getString("tiounid", ""));
                    // The id of the last held entry sets where the next page starts: with 10
                    // entries loaded, the id at index 9 is sent with msgsize 10.
                    params.addBodyParameter("msgid", list.get(list.size() - 1).getTstStatementUnid() + "");
                    params.addBodyParameter("msgsize", "10");
                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (result != null) {
                                Json = result;
                                resultModle = JsonPluginsUtil.fromJson(result);
                                if ("000000".equals(resultModle.getCode())) {
                                     // An empty page means nothing came after the last entry, so
                                     // the release label changes and the loading drawable is
                                     // removed; a non-empty page restores the default labels.
                                     if(resultModle.getData().getGetAccountDetail().size()==0){
                                         endLabels.setPullLabel("上拉加载...");
                                         endLabels.setRefreshingLabel("正在载入...");
                                         endLabels.setReleaseLabel("已加载全部数据");
                                         endLabels.setLoadingDrawable(null);
                                     }else{
                                         endLabels.setPullLabel("上拉加载...");
                                         endLabels.setRefreshingLabel("正在载入...");
                                         endLabels.setReleaseLabel("放开刷新...");
                                     }
                                    // New entries are appended after the existing ones, so earlier
                                    // pages stay visible and the next msgid comes from the newest
                                    // entry.
                                    list.addAll(resultModle.getData().getGetAccountDetail());
                                    if(adapter==null){
                                        adapter=new Personal_Account_PlatformAdapter(Personal_Account_PlatformActivity.this,list);
                                        listView.setAdapter(adapter);
                                    }else{
                                        adapter.notifyDataSetChanged();
                                    }
                                    mPullRefreshScrollView.onRefreshComplete();
                                    // Only a successful page with code "000000" advances the
                                    // counter; errors and other codes leave it unchanged.
                                    page=page+1;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(Personal_Account_PlatformActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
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
     * First load, started from findview: it sends the same two requests as a downward pull, but it
     * neither clears the list nor resets paging, and it builds the adapter unconditionally.
     */
    private void initdata() {
        RequestParams params = new RequestParams("http://admin.example/tornado/outMyAccount/getAccount.do");
        params.addBodyParameter("tioUnid", TioUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(result!=null){
                    Json=result;
                    resultModle= JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        BigDecimal tin=new BigDecimal(resultModle.getData().getGetAccount().getTransferInTotalMoney());
                        BigDecimal tout=new BigDecimal(resultModle.getData().getGetAccount().getImportOutTotalMoney());
                        textView1.setText("¥"+ TransformUtil.getMoney(tin.subtract(tout)+""));
                        textView2.setText("¥"+ TransformUtil.getMoney(tin+""));
                        textView3.setText("¥"+TransformUtil.getMoney(tout+""));
                        editor.putString("tiounid",resultModle.getData().getGetAccount().getTioUnid());
                        editor.commit();
                            RequestParams params = new RequestParams("http://admin.example/tornado/outMyAccount/getAccountDetail.do");
                            params.addBodyParameter("tstStatementBasicinfoid",sp.getString("tiounid",""));
                            params.addBodyParameter("msgsize","10");
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if(result!=null){
                                    Json=result;
                                    resultModle= JsonPluginsUtil.fromJson(result);
                                    if ("000000".equals(resultModle.getCode())) {
                                        list.addAll(resultModle.getData().getGetAccountDetail());
                                            // The adapter is always built here; later refreshes
                                            // reuse it because adapter is no longer null.
                                            adapter=new Personal_Account_PlatformAdapter(Personal_Account_PlatformActivity.this,list);
                                            listView.setAdapter(adapter);
                                    }
                                    // view1 is hidden after any non-null detail body, even one
                                    // whose code is not "000000"; it stays visible after a network
                                    // error.
                                    view1.setVisibility(View.GONE);
                                }
                            }
                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(Personal_Account_PlatformActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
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
                // Logs the exception text under an empty tag before the toast.
                Log.i("","--result="+ex.toString());
                Toast.makeText(Personal_Account_PlatformActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Stops the progress dialog started in findview once the summary request ends in
                // any way; the detail request may still be running afterwards.
                progressDialog.stop();
            }
        });
    }

    private void initbar() {
        actionBar.setTitleName("我的账户");
        // The left action shows the back icon, no text and text size 0, and when pressed does the
        // same as onBackPressed without calling super.
        actionBar.setLeftBgResource(new Action_bar.LeftAction(){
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
                finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    private void findview() {
        mPullRefreshScrollView = (PullToRefreshScrollView)findViewById(R.id.personal_account_platform_sc);
        // Mode.BOTH turns on both gestures; the two proxies below address the header labels (true,
        // false) and the footer labels (false, true) separately.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        startLabels = mPullRefreshScrollView.getLoadingLayoutProxy(true, false);
        endLabels = mPullRefreshScrollView.getLoadingLayoutProxy(false, true);
        actionBar = (Action_bar) findViewById(R.id.personal_account_platform_bar);
        listView = (ListView)findViewById(R.id.personal_account_platform_list);
        // The ListView shows R.id.empty while the adapter has no entries.
        listView.setEmptyView(findViewById(R.id.empty));
        textView1= (TextView)findViewById(R.id.personal_account_platform_profit);
        textView2= (TextView)findViewById(R.id.personal_account_platform_truein);
        textView3= (TextView)findViewById(R.id.personal_account_platform_chengben);
        // list, sp and editor are created before initdata runs, because its callbacks use all
        // three.
        list=new ArrayList<>();
        sp=getSharedPreferences("Config", Context.MODE_PRIVATE);
        editor=sp.edit();
        view1 = findViewById(R.id.hide);
        progressDialog=new ZjyProgressDialog(this);
        // The dialog is shown before the first request is sent, and initdata's outer onFinished
        // stops it.
        progressDialog.start();
        view = findViewById(R.id.jisuanguize);
        view.setOnClickListener(this);
        // Called last so that every field used by the response callbacks (views, list,
        // preferences, dialog) is already assigned.
        initdata();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.jisuanguize:
                // Builds a PlatDialog from a message string and a button caption; its positive
                // button only dismisses the dialog.
                PlatDialog.Builder builder = new PlatDialog.Builder(this, "SDFSDF", "完毕");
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
