/*
 * Lists the contracts of one customer. The id arrives as the "orgid" extra and is posted to the
 * customer-contract endpoint; a successful reply replaces the list contents, updates the count
 * label and installs a fresh adapter. findview must run first, because it creates the list and the
 * dialog that initdata and the callback use. An empty view is attached so the list shows it
 * whenever no contracts are loaded.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.Customer_Detail_ContractAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomContract;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomerDetail_ContractActivity extends BaseActivity {

    private Action_bar actionBar;
    private ListView listView;
    private Customer_Detail_ContractAdapter adapter;
    /**
     * Backs the adapter. It is created once in findview and is cleared and refilled on each
     * successful reply.
     */
    private List<GetCustomContract> list;
    private ZjyProgressDialog progressDialog;
    private TextView textView;
    private ResultModle resultModle;
    private String msgid;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_detail_contract);
        // The caller stores the id under "orgid", so that key is read here and kept as msgid.
        msgid=getIntent().getStringExtra("orgid");
        findview();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initbar() {
        actionBar.setTitleName("合同");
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
                finish();
            }
            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    private void initdata() {
            // Started before the request; onFinished stops it whatever the outcome.
            progressDialog.start();
            RequestParams params = new RequestParams("http://admin.backend.example/tornado/outOrder/getCustomContract.do");
            params.addBodyParameter("msgid", msgid);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result != null) {
                        resultModle = JsonPluginsUtil.fromJson(result);
                        // A null body, or a reply with any other code, is dropped without a
                        // message, and the list keeps its current contents.
                        if ("000000".equals(resultModle.getCode())) {
                            // Clearing before addAll keeps a repeated load from duplicating
                            // entries.
                            list.clear();
                            list.addAll(resultModle.getData().getGetCustomContract());
                            // The label counts the entries just added; with three contracts it
                            // shows 3 between its prefix and suffix.
                            textView.setText("共"+list.size()+"份合同");
                            // Each time a new adapter is built over the same list, rather than
                            // notifying the old one.
                            adapter = new Customer_Detail_ContractAdapter(CustomerDetail_ContractActivity.this, list);
                            listView.setAdapter(adapter);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(CustomerDetail_ContractActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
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
        actionBar= (Action_bar) findViewById(R.id.operator_detail_contract_bar);
        listView= (ListView) findViewById(R.id.operator_detail_contract_list);
        textView= (TextView) findViewById(R.id.operator_detail_contract_number);
        progressDialog=new ZjyProgressDialog(this);
        list = new ArrayList<GetCustomContract>();
        view=findViewById(R.id.empty);
        // ListView shows this view whenever the adapter has no items, including before the first
        // reply arrives.
        listView.setEmptyView(view);
        // initdata needs list, textView and progressDialog, all of which are created above.
        initdata();
        initbar();
    }
}
