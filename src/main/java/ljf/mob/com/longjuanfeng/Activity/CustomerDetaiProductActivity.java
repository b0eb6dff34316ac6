/*
 * Shows the products promoted for one customer, whose id arrives in the "orgid" intent extra. One
 * POST to getCustomProduct asks for up to 100 items. A "000000" response fills the list through a
 * new adapter and shows how many came back. The progress dialog runs from view setup until the
 * request finishes, and both the back key and the action bar arrow close the screen.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.Customer_Detail_ProductsAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomProduct;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description 客户详情页-推广产品
 */
public class CustomerDetaiProductActivity extends BaseActivity {
    private Action_bar actionBar;
    private ListView listView;
    private TextView textView;
    private Customer_Detail_ProductsAdapter adapter;
    private List<GetCustomProduct> list;
    private String tioUnid;
    private ResultModle resultModle;
    private ZjyProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_products);
        // Read before findview, because initdata sends it as tioUnid in the request.
        tioUnid=getIntent().getStringExtra("orgid");
        findview();
    }

    private void findview() {
        actionBar=(Action_bar)findViewById(R.id.customer_detail_product_bar);
        listView=(ListView)findViewById(R.id.customer_detail_product_lv);
        textView=(TextView)findViewById(R.id.customer_detail_product_number);
        // Empty until the response arrives; a successful response replaces it with the parsed
        // list.
        list=new ArrayList<>();
        progressDialog=new ZjyProgressDialog(this);
        progressDialog.start();
        initdata();
        initbar();

    }
    private void initdata(){
        RequestParams params=new RequestParams("http://admin.service.example/app/outOrder/getCustomProduct.do");
        params.addBodyParameter("msgsize", "100");
        params.addBodyParameter("tioUnid", tioUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if(s!=null){
                    resultModle=JsonPluginsUtil.fromJson(s);
                    if ("000000".equals(resultModle.getCode())){
                        list=resultModle.getData().getGetCustomProduct();
                        adapter=new Customer_Detail_ProductsAdapter(CustomerDetaiProductActivity.this,list);
                        listView.setAdapter(adapter);
                        // The count shown is the number of items in this response, at most the 100
                        // requested, not a server total.
                        textView.setText("共 "+list.size()+" 个");

                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Called after success, error or cancel, so the dialog is stopped even when
                // nothing is shown.
                progressDialog.stop();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        CustomerDetaiProductActivity.this.finish();

    }

    private void initbar() {
        actionBar.setTitleName("推广产品");
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {

            @Override
            public void performAction() {
                // The arrow icon closes the screen just as the back key does.
                CustomerDetaiProductActivity.this.finish();
            }

            @Override
            public String getLText() {
                return null;
            }

            @Override
            public int getLBgimg() {
                return R.drawable.goback;
            }

            @Override
            public int getTextSize() {

                return 0;
            }
        });
    }
}
