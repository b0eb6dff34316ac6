/*
 * Lets the user choose which audience options apply to a plan, then saves that choice to the
 * server. onCreate reads the plan's extras, and findView binds the views and starts initdata.
 * initdata posts peopleOptionId and fills the shared list with the returned options. A frame tap
 * marks every option checked or unchecked. Save joins the checked options' values and ids into
 * comma-separated strings and posts them with the stored account id. On code "000000" it returns
 * result 2 and closes.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.SettingModleAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.SetOrderPeopleManagement;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SettingModleActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv;
    /**
     * Created once in findView and shared: the load callback refills it, the toggle rewrites each
     * entry's flag, and save reads the entries flagged "1".
     */
    private List<SetOrderPeopleManagement> list;
    private SettingModleAdapter adapter;
    private ResultModle resultModle;
    private Action_bar actionBar;
    private Button btn_sava;
    private ZjyProgressDialog progressDialog;
    private FrameLayout view;
    private ImageView imageView;
    private ImageView imageView1;
    private SharedPreferences sp;
    private String tpoPelpeoPelpeoname;
    private String peopleOptionId;
    /**
     * Plan status from the launching Intent; save is refused when it equals "2", "3" or "4".
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sex);
        // getStringExtra returns null for a missing extra; the equals checks and request
        // parameters below take these values as given.
        tpoPelpeoPelpeoname = getIntent().getStringExtra("tpoPelpeoPelpeoname");
        peopleOptionId = getIntent().getStringExtra("peopleOptionId");
        state = getIntent().getStringExtra("state");
        // findView must run first, because initbar uses the actionBar it assigns.
        findView();
        initbar();
    }

    /**
     * Posts peopleOptionId and, on a non-null reply, parses it with JsonPluginsUtil; only code
     * "000000" adds the options and builds a new adapter over the list.
     */
    private void initdata() {
        RequestParams requestParams=new RequestParams("http://admin.promo-admin.example/tornado/outOrder/setOrderPeopleManagement.do");
        requestParams.addBodyParameter("peopleOptionId",peopleOptionId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(result!=null)
                {
                    // The list is cleared before the code check, so a reply with any other code
                    // leaves the list empty.
                    list.clear();
                    resultModle= JsonPluginsUtil.fromJson(result);
                    if("000000".equals(resultModle.getCode()))
                    {
                        list.addAll(resultModle.getData().getSetOrderPeopleManagement());
                        adapter=new SettingModleAdapter(SettingModleActivity.this,list);
                        lv.setAdapter(adapter);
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
                // Runs after success, error or cancel alike.
                progressDialog.stop();
            }
        });


    }

    private void findView() {
        lv= (ListView) findViewById(R.id.setting_sex_lv);
        list=new ArrayList<>();
        actionBar= (Action_bar) findViewById(R.id.setting_sex_bar);
        btn_sava= (Button) findViewById(R.id.setting_sex_sava);
        btn_sava.setOnClickListener(this);
        progressDialog=new ZjyProgressDialog(this);
        view = (FrameLayout) findViewById(R.id.activity_setting_sex_choice);
        view.setOnClickListener(this);
        imageView=(ImageView)findViewById(R.id.activity_setting_sex_choice_no) ;
        imageView1=(ImageView)findViewById(R.id.activity_setting_sex_choice_ok) ;
        sp=getSharedPreferences("Config", Context.MODE_PRIVATE);
        // Started last, once list and progressDialog exist, since the callbacks use both.
        initdata();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_setting_sex_choice:
                // Acts as a select-all switch. If the first image shows, the images swap and every
                // entry gets "1". If it is gone, they swap back and every entry gets "10". Only
                // "1" counts as checked when saving. Example: with three options, one tap makes
                // all three "1", and save then sends all three.
                if (imageView.getVisibility() == View.VISIBLE) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsChecked("1");
                    }
                } else if (imageView.getVisibility() == View.GONE){
                    imageView1.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setIsChecked("10");
                    }
                }
                // the adapter exists only once the options have loaded
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.setting_sex_sava:
                // Each blocked status shows its own message and breaks out, so no request is sent.
                if ("3".equals(state)) {
                    Toast.makeText(this, "此计划推广中，无法修改设置！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("4".equals(state)) {
                    Toast.makeText(this, "此计划推广结束，无法修改设置！", Toast.LENGTH_SHORT).show();
                    break;
                }
                if ("2".equals(state)) {
                    Toast.makeText(this, "此计划推广已取消，无法修改设置！", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Builds both strings with a trailing comma per checked entry. Example: entries
                // with values A and C and ids 5 and 7 give "A,C," and "5,7,", which are trimmed
                // below to "A,C" and "5,7". With nothing checked, both stay empty and are sent as
                // empty strings.
                String tpoPelpeoDescs="";
                String tpoPelpeoOptions="";
                for(int i=0;i<list.size();i++)
                {
                    if("1".equals(list.get(i).getIsChecked()))
                    {
                        tpoPelpeoDescs+=list.get(i).getTltLatvalue()+",";
                        tpoPelpeoOptions+=list.get(i).getTltUnid()+",";
                    }
                }
                // Removes the final comma only when at least one entry was appended.
                if(tpoPelpeoDescs!=null&&!"".equals(tpoPelpeoDescs))
                    tpoPelpeoDescs=tpoPelpeoDescs.substring(0,tpoPelpeoDescs.length()-1);
                else
                    tpoPelpeoDescs="";
                if(tpoPelpeoOptions!=null&&!"".equals(tpoPelpeoOptions))
                    tpoPelpeoOptions=tpoPelpeoOptions.substring(0,tpoPelpeoOptions.length()-1);
                else
                    tpoPelpeoOptions="";
                RequestParams requestParams=new RequestParams("http://admin.promo-admin.example/tornado/outOrder/updateOrderPeopleManagement.do");
                requestParams.addBodyParameter("peopleOptionId",peopleOptionId);
                requestParams.addBodyParameter("tpoPelpeoDescs",tpoPelpeoDescs);
                requestParams.addBodyParameter("tpoPelpeoOptions",tpoPelpeoOptions);
                // Account id saved under "id" in the "Config" preferences, or an empty string if
                // none was stored.
                requestParams.addBodyParameter("sysAccId",sp.getString("id",""));
                x.http().post(requestParams, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if(result!=null)
                        {
                            resultModle= JsonPluginsUtil.fromJson(result);
                            if("000000".equals(resultModle.getCode()))
                            {
                                Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent();
                                // Result code 2 tells the launching screen the save went through.
                                // Any other reply code leaves this screen open with no message.
                                setResult(2,intent);
                                finish();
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
                        progressDialog.stop();
                    }
                });
                break;
        }
    }

    /**
     * Titles the bar with the name passed in the Intent; its left action closes the screen, with
     * no text and text size 0.
     */
    private void initbar() { actionBar.setTitleName(tpoPelpeoPelpeoname);
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {
            public int getLBgimg() {
                return R.drawable.goback;
            }

            public String getLText() {
                return null;
            }

            public void performAction() {
                finish();
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }
}
