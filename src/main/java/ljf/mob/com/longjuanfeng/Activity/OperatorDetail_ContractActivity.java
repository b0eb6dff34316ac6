/*
 * Lists one operator's contracts. onCreate reads the msgid extra, and findview binds the list, the
 * count text and the empty view and creates the progress dialog, then calls initdata and initbar.
 * initdata shows the dialog and posts msgid to the getOperatorContract endpoint. When the code is
 * "000000", the reply's contracts replace the list contents, the count is shown and a new adapter
 * is set. onFinished hides the dialog however the request ends.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.Operator_Detail_ContractAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorContract;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OperatorDetail_ContractActivity extends BaseActivity {
    private Action_bar actionBar;   //标题栏
    private ListView listView;  //合同列表
    private TextView numberText;    //合同数量
    /**
     * Owned by this screen and handed to each new adapter; it is cleared before every refill, so a
     * repeated load cannot duplicate entries.
     */
    private List<GetOperatorContract> list; //数据


    private ZjyProgressDialog progressDialog;   //加载动画
    private ResultModle resultModle;    //实体类
    private String msgid;
    private Operator_Detail_ContractAdapter adapter;    //适配器

    private View emptyView; //空视图
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operator_detail_contract);
        msgid=getIntent().getStringExtra("msgid");
        findview();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 标题栏
     */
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

    /**
     * 获取数据
     */
    private void initdata() {
        // Relies on findview having created the dialog before this call.
        progressDialog.start();
        RequestParams params=new RequestParams("http://admin.operator-service.example/tornado/outOrder/getOperatorContract.do");
        params.addBodyParameter("msgid",msgid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //json不为空
                if (result!=null){
                    //初始化实体类
                    resultModle= JsonPluginsUtil.fromJson(result);
                    //数据交互成功
                    if ("000000".equals(resultModle.getCode())){
                        // Clearing first means the list holds only the latest reply's contracts.
                        list.clear();
                        list.addAll(resultModle.getData().getGetOperatorContract());
                        // The count is taken from the refilled list, so three contracts give
                        // "共3份合同".
                        numberText.setText("共"+list.size()+"份合同");
                        //填充数据
                        adapter=new Operator_Detail_ContractAdapter(OperatorDetail_ContractActivity.this,list);
                        // A new adapter replaces any earlier one instead of the old one being told
                        // about the change.
                        listView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(OperatorDetail_ContractActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                progressDialog.stop();
            }
        });
    }

    /**
     * 配置组件
     */
    private void findview() {
        actionBar= (Action_bar) findViewById(R.id.operator_detail_contract_bar);
        listView= (ListView) findViewById(R.id.operator_detail_contract_list);
        numberText= (TextView) findViewById(R.id.operator_detail_contract_number);
        // Created before initdata, which shows it, and its onFinished callback hides it again.
        progressDialog=new ZjyProgressDialog(OperatorDetail_ContractActivity.this);
        // The list must exist before initdata so that the success callback can clear and fill it.
        list=new ArrayList<>();
        emptyView=findViewById(R.id.empty);
        // While no adapter is set, or the adapter has no items, the ListView shows this view. That
        // covers failed requests and replies with no contracts.
        listView.setEmptyView(emptyView);
        //获取数据
        initdata();
        //初始化标题栏
        initbar();
    }
}
