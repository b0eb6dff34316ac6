/*
 * Shows one operator's details. onCreate reads the msgid extra, findview binds the views, shows
 * the progress dialog and posts msgid to the getOperatorDetail endpoint, and initbar sets up the
 * title bar. When the reply's code is "000000", the success callback fills the text fields from
 * getData().getGetOperatorDetail(). onFinished hides the dialog however the request ends. The
 * account, customer and contract rows each open another screen and pass it the same msgid, so
 * msgid has to be read before findview runs.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 运营商详情
 */
public class OperatorDetailActivity extends BaseActivity implements View.OnClickListener {
    private Action_bar actionBar;   //自定义标题栏
    private View accountView;    //账户视图
    private View customerView;   //我的客户
    private View contractView;   //我的合同
    private TextView companyText;    //  公司
    private TextView levelText;      //  级别
    private TextView addressText;    //  所在地
    private TextView accountText;    //  余额
    private TextView customerText;   //  客户数量
    private TextView contractText;   //  合同状态
    private ZjyProgressDialog progressDialog;   //加载动画
    /**
     * Parsed from the latest non-null reply and read only inside the success callback.
     */
    private ResultModle resultModle;    //实体类
    /**
     * Id taken from the launching intent's "msgid" extra, or null if the extra is absent; it is
     * posted with the request and forwarded to the three child screens.
     */
    private String msgid;
    /**
     * Raw response text, stored for any non-null reply before its code is checked.
     */
    private String Json;    //返回的原始json
    private TextView cityText;  //所在城市
    private TextView contactText;   //联系人
    private TextView phoneText; //联系电话
    private TextView receiveText;   //收款账户
    private TextView bankText;  //银行
    private TextView accountNameText;   //账户名
    private TextView alipayText;    //支付宝
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operato_detail);
        // Must come before findview, because findview starts the request that posts this value.
        msgid=getIntent().getStringExtra("msgid");
        findview();
        initbar();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 获取数据
     */
    private void initdata() {
        RequestParams params=new RequestParams("http://admin.operator-service.example/tornado/outOrder/getOperatorDetail.do");
        params.addBodyParameter("msgid",msgid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null reply leaves every field as laid out in the layout; onFinished still
                // hides the dialog.
                if (result!=null){
                    Json=result;
                    resultModle= JsonPluginsUtil.fromJson(result);
                    // Any other code is ignored without a message, so the screen keeps its layout
                    // defaults.
                    if ("000000".equals(resultModle.getCode())){
                        companyText.setText(resultModle.getData().getGetOperatorDetail().getTioName());
                        // The level is always shown as this fixed placeholder, whatever the reply
                        // holds.
                        levelText.setText("  暂无");
                        // Province and city follow two leading spaces, separated by one space;
                        // province "A" and city "B" give "  A B", and Java string concatenation
                        // prints a null part as "null".
                        addressText.setText("  "+resultModle.getData().getGetOperatorDetail().getTioProvince()+" "+resultModle.getData().getGetOperatorDetail().getTioCity());
                        // The balance passes through TransformUtil.getMoney, and " 元" is appended
                        // to the result.
                        accountText.setText(TransformUtil.getMoney(resultModle.getData().getGetOperatorDetail().getTioBalance())+" 元");
                        customerText.setText(resultModle.getData().getGetOperatorDetail().getClientNum()+" 个");
                        // tioState is only the starting text; the checks below replace it for
                        // contractState "0" to "3", and any other contractState keeps tioState.
                        // For example, contractState "2" ends as "已失效".
                        contractText.setText(resultModle.getData().getGetOperatorDetail().getTioState());
                        if ("1".equals(resultModle.getData().getGetOperatorDetail().getContractState())){
                            contractText.setText("生效中");
                        }else if ("2".equals(resultModle.getData().getGetOperatorDetail().getContractState())){
                            contractText.setText("已失效");
                        }else if ("3".equals(resultModle.getData().getGetOperatorDetail().getContractState())){
                            contractText.setText("无合同");
                        }else if ("0".equals(resultModle.getData().getGetOperatorDetail().getContractState())){
                            contractText.setText("未生效");
                        }
                        // Unlike addressText, this line adds the district as a third
                        // space-separated part after province and city.
                        cityText.setText("所在城市："+resultModle.getData().getGetOperatorDetail().getTioProvince()+" "+resultModle.getData().getGetOperatorDetail().getTioCity()+" "+resultModle.getData().getGetOperatorDetail().getTioDistrict());
                        contactText.setText("联  系  人："+resultModle.getData().getGetOperatorDetail().getTioContactname());
                        phoneText.setText("联系电话："+resultModle.getData().getGetOperatorDetail().getTioContactphone());
                        receiveText.setText("收款账号："+resultModle.getData().getGetOperatorDetail().getTopBankacc());
                        bankText.setText("开  户  行："+resultModle.getData().getGetOperatorDetail().getTopBank());
                        accountNameText.setText("账  户  名："+resultModle.getData().getGetOperatorDetail().getTopBankname());
                        alipayText.setText("支  付  宝："+resultModle.getData().getGetOperatorDetail().getTopAlipay());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(OperatorDetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // xUtils calls this after success, error or cancel, so the dialog started in
                // findview is closed in every case.
                progressDialog.stop();
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initbar() {
        actionBar.setTitleName("运营商管理");
        // The left button shows the back icon with no text, and tapping it closes the screen just
        // like the back key.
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
     * 配置组件
     */
    private void findview() {
        actionBar= (Action_bar) findViewById(R.id.operator_detail_bar);
        accountView=findViewById(R.id.operator_detail_account);
        accountView.setOnClickListener(this);
        customerView=findViewById(R.id.operator_detail_customer);
        customerView.setOnClickListener(this);
        contractView=findViewById(R.id.operator_detail_contract);
        contractView.setOnClickListener(this);
        companyText= (TextView) findViewById(R.id.operator_detail_company);
        levelText= (TextView) findViewById(R.id.operator_detail_level);
        addressText= (TextView) findViewById(R.id.operator_detail_address);
        accountText= (TextView) findViewById(R.id.operator_detail_account_account);
        customerText= (TextView) findViewById(R.id.operator_detail_customer_customer);
        contractText= (TextView) findViewById(R.id.operator_detail_contract_contract);
        cityText= (TextView) findViewById(R.id.operator_detail_city);
        contactText= (TextView) findViewById(R.id.operator_detail_contact);
        phoneText= (TextView) findViewById(R.id.operator_detail_phone);
        receiveText= (TextView) findViewById(R.id.operator_detail_receive);
        bankText= (TextView) findViewById(R.id.operator_detail_bank);
        accountNameText= (TextView) findViewById(R.id.operator_detail_account_1);
        alipayText= (TextView) findViewById(R.id.operator_detail_zhifubao);
        // The dialog must exist before initdata, because onFinished calls stop on it. It is shown
        // here so the user sees loading while the request runs.
        progressDialog=new ZjyProgressDialog(OperatorDetailActivity.this);
        progressDialog.start();
        // Called last, so every view the success callback writes to is already bound.
        initdata();   //获取数据
    }
    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //账户
            case R.id.operator_detail_account:
                //跳转到账户详情
                IntentUtil.startnofinishwithbundle(this, Personal_Account_OperatorActivity.class, "orgid", msgid);
                break;
            //我的客户
            case R.id.operator_detail_customer:
                IntentUtil.startnofinishwithbundle(this, OperatorDetail_CustomerActivity.class, "msgid", msgid);
                break;
            //我的合同
            case R.id.operator_detail_contract:
                //跳转到合同
                IntentUtil.startnofinishwithbundle(this, OperatorDetail_ContractActivity.class, "msgid", msgid);
                break;
        }
    }
}
