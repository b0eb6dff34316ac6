/*
 * Shows one customer's detail screen. The id passed in as the "msgid" extra is sent to the
 * customer-detail endpoint, and the parsed reply fills the city, contact, phone, name, address,
 * balance, contract, plan and product summaries. A progress dialog is started before the request
 * and is stopped in onFinished, so it closes on success, error or cancel alike. Four summary rows
 * open sub-screens, and each one receives the same id under the key "orgid". Setup runs once from
 * onCreate through findView, which binds the views, wires the clicks, starts the request and
 * configures the action bar, in that order.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.CustomerDetailInfo;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomerDetailActivity extends BaseActivity implements View.OnClickListener{
    private Action_bar actionBar;
    private ZjyProgressDialog progressDialog;
    private LinearLayout contract, product, account ,plan;
    /**
     * msgid is read from the launching intent. It is used as the request parameter and is also the
     * id handed to each sub-screen.
     */
    private String Json,msgid;
    private TextView cus_city,cus_contact,cus_phone;
    /**
     * Holds the most recently parsed reply; each successful response replaces it.
     */
    private ResultModle resultModle;
    /**
     * textView through textView6 show, in order, the company name, level, address, balance,
     * contract state, plan state and product count.
     */
    private TextView textView,textView1,textView2,textView3,textView4,textView5,textView6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        // If the extra is missing, msgid is null and is passed on unchanged to the request and to
        // the sub-screens.
        msgid=getIntent().getStringExtra("msgid");
        findView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void findView() {
        actionBar = (Action_bar) findViewById(R.id.customer_detail_bar);
        contract = (LinearLayout) findViewById(R.id.customer_detail_contract);
        product = (LinearLayout) findViewById(R.id.customer_detail_product_enter);
        plan=(LinearLayout)findViewById(R.id.customer_detail_plan);
        cus_city= (TextView) findViewById(R.id.customer_detail_city);
        cus_contact= (TextView) findViewById(R.id.customer_detail_contactname);
        cus_phone= (TextView) findViewById(R.id.customer_detail_phone);
        textView= (TextView) findViewById(R.id.customer_detail_company);
        textView1= (TextView) findViewById(R.id.customer_detail_level);
        textView2= (TextView) findViewById(R.id.customer_detail_address);
        textView3= (TextView) findViewById(R.id.customer_detail_account_account);
        textView4= (TextView) findViewById(R.id.customer_detail_contract_contract);
        textView5= (TextView) findViewById(R.id.customer_detail_plan_plan);
        textView6= (TextView) findViewById(R.id.customer_detail_product_product);
        account = (LinearLayout) findViewById(R.id.customer_detail_account);
        // The dialog is started here, before getDate issues the request, and only onFinished in
        // that request's callback stops it.
        progressDialog=new ZjyProgressDialog(this);
        progressDialog.start();
        setOnClick();
        // The request is asynchronous, and its callback writes into the views bound above, so
        // binding has to come first.
        getDate();
        initbar();
    }

    /**
     * Fetches the detail for msgid and, on the success path, fills the bound views from the reply.
     */
    private void getDate() {
        RequestParams params=new RequestParams("http://admin.backend.example/tornado/outOrder/getCustomDetail.do");
        params.addBodyParameter("msgid",msgid);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                resultModle= JsonPluginsUtil.fromJson(result);
                // Any other code comes without data: only its message is shown.
                if (!"000000".equals(resultModle.getCode())) {
                    Toast.makeText(CustomerDetailActivity.this, resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reaching this line means the code was "000000"; the detail object sits under
                // getData().getGetCustomDetail().
                CustomerDetailInfo info=resultModle.getData().getGetCustomDetail();
               // Joins province, city and district after the label, separated by spaces.
               cus_city.setText("所在城市： "+info.getTioProvince()+"  "+info.getTioCity()+" "+info.getTioDistrict());
               cus_contact.setText("联  系  人： "+info.getTioContactname());
                cus_phone.setText("联系电话： "+info.getTioContactphone());
                textView.setText(info.getTioName());
                // The level field always shows a fixed placeholder; the reply is not read for it.
                textView1.setText("  暂无");
                // The address line shows only province and city, without the district that the
                // city line includes.
                textView2.setText("  "+info.getTioProvince()+" "+info.getTioCity());
                textView3.setText(TransformUtil.getMoney(info.getTioBalance())+" 元");
                // Contract states "0" to "3" each map to a label. Any other value, including null,
                // matches no branch, so the view keeps the text from the layout.
                if("1".equals(info.getContractState())){
                    textView4.setText("生效中");
                }else if("2".equals(info.getContractState())){
                    textView4.setText("已失效");
                }else if("3".equals(info.getContractState())){
                    textView4.setText("无合同");
                }else if("0".equals(info.getContractState())){
                    textView4.setText("未生效");
                }
                // Plan states "0" to "4" and "10" have their own labels. Any other value, for
                // example "5" or null, falls to the final branch and shows a fallback label.
                if("0".equals(info.getPlanState())){
                    textView5.setText("未支付");
                }else if("1".equals(info.getPlanState())){
                    textView5.setText("已支付");
                }else if("2".equals(info.getPlanState())){
                    textView5.setText("已取消");
                }else if("3".equals(info.getPlanState())){
                    textView5.setText("推广中");
                }else if("4".equals(info.getPlanState())){
                    textView5.setText("推广结束");
                }else if("10".equals(info.getPlanState())){
                    textView5.setText("无推广计划");
                }else{
                    textView5.setText("无");
                }
                // The product count is appended as returned, followed by a unit, with no
                // formatting.
                textView6.setText(info.getProductNums()+" 个");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures land here. The views keep their layout text and only a short
                // network message is shown.
                Toast.makeText(CustomerDetailActivity.this,"网络异常",Toast.LENGTH_SHORT ).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog started in findView is
                // dismissed in every case.
                progressDialog.stop();
            }
        });
    }

    /**
     * Registers this activity as the single click handler for the four summary rows; onClick tells
     * them apart by view id.
     */
    private void setOnClick() {
        contract.setOnClickListener(this);
        product.setOnClickListener(this);
        account.setOnClickListener(this);
        plan.setOnClickListener(this);

    }

    private void initbar() {
        actionBar.setTitleName("客户管理");
        // The left button shows a back icon with no text and closes the screen when tapped.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_detail_contract:

                IntentUtil.startnofinishwithbundle(this, CustomerDetail_ContractActivity.class, "orgid", msgid);
                break;
            case R.id.customer_detail_product_enter:

                IntentUtil.startnofinishwithbundle(this, CustomerDetaiProductActivity.class, "orgid", msgid);
                break;
            case R.id.customer_detail_plan:
                IntentUtil.startnofinishwithbundle(this, PlanActivity_Customer.class, "orgid", msgid);
                break;
            case R.id.customer_detail_account:

                IntentUtil.startnofinishwithbundle(this, Personal_Account_CustomerActivity.class, "orgid", msgid);
                break;
            default:
                break;
        }
    }
}
