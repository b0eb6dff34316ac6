/*
 * Shows the details of one order and lets the user open related screens, cancel the order, or pay
 * for it from an account balance. onCreate reads the order id, customer name and state from the
 * launching intent, then findview wires the buttons, starts the progress dialog and calls
 * initdata. initdata posts the detail request. On a "000000" code it fills the text views, shows
 * the button groups that match the order state and the stored "type", and then asks for the
 * account balance. The cancel and pay actions post their own requests, broadcast a MsgidInfo_2
 * event on success and close the screen.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.CancelDialog;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_1;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Layout and views come from the xUtils annotations; the click handler below dispatches on view id
 * for every button registered in findview.
 */
@ContentView(R.layout.plan_detail)
public class Plan_DetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.plan_detail_bar)
    Action_bar actionBar;

    @ViewInject(R.id.plan_detail_payment_state)
    TextView textView1;//支付状态

    @ViewInject(R.id.plan_detail_ordernumber)
    TextView textView2;//订单编号

    @ViewInject(R.id.plan_detail_planname)
    TextView textView3;//计划名字

    @ViewInject(R.id.plan_detail_name)
    TextView name;//客户名

    @ViewInject(R.id.plan_detail_price_before)
    TextView textView;//原价

    @ViewInject(R.id.plan_detail_price_after)
    TextView textView4;//优惠价

    @ViewInject(R.id.plan_detial_ordertime)
    TextView textView5;//下单时间

    @ViewInject(R.id.plan_detail_zero)
    View view;

    @ViewInject(R.id.plan_detail_one)
    View view1;

    @ViewInject(R.id.plan_detail_two)
    View view2;

    @ViewInject(R.id.plan_detail_three)
    View view3;

    @ViewInject(R.id.plan_detail_three_1)//取消订单
    Button button_pay_cancel;

    @ViewInject(R.id.plan_detail_two_1)
    Button button_tuiguang;

    @ViewInject(R.id.plan_detail_one_cancle)//取消订单
    Button button_cancle;

    @ViewInject(R.id.plan_detail_tuiguangquerenshu)//推广确认书
    Button button2;

    @ViewInject(R.id.plan_detail_one_sure)//确认付款
    Button button_sure;

    @ViewInject(R.id.plan_detail_dingxiangrenqun)//定向人群
    Button button;

    @ViewInject(R.id.plan_detail_tuiguangshijian)//推广时间
    Button button1;

    @ViewInject(R.id.plan_detail_hetong)//合同
    Button button_hetong;

    /**
     * Started in findview before the first request and stopped in that request's onFinished; each
     * cancel action restarts it and stops it in its own onFinished.
     */
    private ZjyProgressDialog progressDialog;
    /**
     * Shared by every callback: each response overwrites it, so after the balance lookup it no
     * longer holds the order detail.
     */
    private ResultModle resultModle;
    private String todOrderUnid;
    private String todOrderFisrtpartyName;
    private String payid;
    /**
     * type comes from the "Config" preferences and picks which button group an unpaid order shows;
     * state is only forwarded from the intent to child screens.
     */
    private String type, state;
    private SharedPreferences sp;
    private PopupWindow popupWindow;
    /**
     * Both stay null until their requests succeed; the pay popup reads them, and the confirm
     * button refuses to proceed while balance is null.
     */
    private String balance, afterprice;
    private String Json;
    private String todOrderContractid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        todOrderUnid = getIntent().getStringExtra("todOrderUnid");
        todOrderFisrtpartyName = getIntent().getStringExtra("todOrderFisrtpartyName");
        state = getIntent().getStringExtra("state");
        // findview must run after super.onCreate, because it dereferences the injected views and
        // calls initdata, which fills them.
        findview();
        initbar();
    }

    /**
     * Posts the order id and handles the reply on the callback; the balance request is nested
     * inside the success branch, so it runs only after a detail response with code "000000".
     */
    private void initdata() {
        RequestParams params = new RequestParams("http://api.example/tornado/outOrder/getOrdersDetail.do");
        params.addBodyParameter("todOrderUnid", todOrderUnid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body or a non-"000000" code leaves every view at its layout default and
                // does not start the balance lookup.
                if (result != null) {
                    Json = result;
                    resultModle = JsonPluginsUtil.fromJson(Json);
                    if ("000000".equals(resultModle.getCode())) {
                        // Read before the state switch so the nested balance request below can use
                        // it even if the state matches none of the branches.
                        payid = resultModle.getData().getGetOrdersDetail().getTodOrderFisrtpartyid();
                        // State "0" with type "1" shows view and view3; any other type shows view
                        // and view1. States "2" and "4" only set the label, and an unknown state
                        // changes nothing, though the text fields below are still filled.
                        if ("0".equals(resultModle.getData().getGetOrdersDetail().getTodOrderState())) {//未支付
                            if ("1".equals(type)) {
                                textView1.setText("未支付");
                                view.setVisibility(View.VISIBLE);
                                view3.setVisibility(View.VISIBLE);
                            } else {
                                textView1.setText("未支付");
                                view.setVisibility(View.VISIBLE);
                                view1.setVisibility(View.VISIBLE);
                            }
                        } else if ("1".equals(resultModle.getData().getGetOrdersDetail().getTodOrderState())) {//已支付
                            textView1.setText("已支付");
                            view.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.VISIBLE);
                        } else if ("2".equals(resultModle.getData().getGetOrdersDetail().getTodOrderState())) {//已取消
                            textView1.setText("已取消");
                        } else if ("3".equals(resultModle.getData().getGetOrdersDetail().getTodOrderState())) {//推广中
                            textView1.setText("推广中");
                            view.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.VISIBLE);
                        } else if ("4".equals(resultModle.getData().getGetOrdersDetail().getTodOrderState())) {//已结束
                            textView1.setText("已结束");
                        }
                        textView2.setText("订单编号：" + resultModle.getData().getGetOrdersDetail().getTodOrderOrdernum());
                        textView3.setText(resultModle.getData().getGetOrdersDetail().getTodOrderPackageName());
                        // The original price is drawn struck through, because findview set the
                        // strike-through paint flag on textView; both prices go through
                        // TransformUtil.getMoney for display.
                        textView.setText("¥ " + TransformUtil.getMoney(resultModle.getData().getGetOrdersDetail().getTodOrderPackagePrice()));
                        textView4.setText("¥ " + TransformUtil.getMoney(resultModle.getData().getGetOrdersDetail().getTodOrderDisPackagePrice()));
                        // The raw discounted price string, not the formatted one, is kept for the
                        // pay popup and the balance comparison.
                        afterprice=resultModle.getData().getGetOrdersDetail().getTodOrderDisPackagePrice();
                        textView5.setText("下单日期：" + resultModle.getData().getGetOrdersDetail().getTodOrderCdateString());
                        todOrderContractid=resultModle.getData().getGetOrdersDetail().getTodOrderContractid();
                        name.setText("客  户  名：" + todOrderFisrtpartyName);
                        // Second request, nested so it always follows a successful detail; its own
                        // onFinished does nothing, so the progress dialog may already be gone
                        // while it is still running.
                        RequestParams params = new RequestParams("http://api.example/tornado/outMyAccount/getAccount.do");
                        params.addBodyParameter("tioUnid", payid);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (result != null) {
                                    // Overwrites the detail result held in resultModle; later code
                                    // reading resultModle sees the account response.
                                    resultModle = JsonPluginsUtil.fromJson(result);
                                    if ("000000".equals(resultModle.getCode())) {
                                        // Only a "000000" reply sets balance; a failure leaves it
                                        // null, and the confirm button then reports that the
                                        // balance was not fetched.
                                        balance = resultModle.getData().getGetAccount().getTioBalance();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Log.i("TAG", "--" + ex.toString());
                                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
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
                Log.i("TAG", "--" + ex.toString());
                Toast.makeText(Plan_DetailActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the dialog started in findview is
                // always stopped once the detail request ends.
                progressDialog.stop();
            }
        });
    }

    private void findview() {
        // Sets the strike-through flag on the original-price view; it replaces the paint's
        // existing flags rather than adding to them.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        sp = getSharedPreferences("Config", MODE_PRIVATE);
        // Read before initdata so the state "0" branch can test it; defaults to an empty string,
        // which selects the view1 layout.
        type = sp.getString("type", "");
        progressDialog = new ZjyProgressDialog(this);
        progressDialog.start();
        button.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button_sure.setOnClickListener(this);
        button_cancle.setOnClickListener(this);
        button_hetong.setOnClickListener(this);
        button_pay_cancel.setOnClickListener(this);
        button_tuiguang.setOnClickListener(this);
        // Last step, after every listener is set, so the buttons respond as soon as their groups
        // are made visible.
        initdata();
    }

    private void initbar() {
        actionBar.setTitleName("推广计划");
        // The left action closes the screen; null text and size 0 leave only the back image.
        actionBar.setLeftBgResource(new Action_bar.LeftAction() {
            @Override
            public void performAction() {
                finish();
            }

            @Override
            public int getLBgimg() {
                return R.drawable.goback;
            }

            @Override
            public String getLText() {
                return null;
            }

            @Override
            public int getTextSize() {
                return 0;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass already handles back; the extra finish() closes this activity as well.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plan_detail_tuiguangshijian://推广时间
                IntentUtil.startnofinishwithbundle(this, TuiguangshijianActivity.class, "todOrderUnid", todOrderUnid);
                break;
            case R.id.plan_detail_dingxiangrenqun://定向人群
                // The targeting and confirmation screens also receive the intent state, so they
                // can behave per order state.
                IntentUtil.startnofinishwithbundle(this, SettingActivity.class, "todOrderUnid", todOrderUnid,"state",state);
                break;
            case R.id.plan_detail_tuiguangquerenshu://推广确认书
                IntentUtil.startnofinishwithbundle(this, Upload_Contract.class, "todOrderUnid", todOrderUnid,"state",state);
                break;
            case R.id.plan_detail_hetong://合同
                IntentUtil.startnofinishwithbundle(this,Contract_Screenshot.class,"todOrderUnid",todOrderContractid);
                break;
            case R.id.plan_detail_two_1:

                // Broadcasts a MsgidInfo_1 event and closes the screen without any request.
                EventBus.getDefault().post(new MsgidInfo_1("haha"));
                finish();

                break;
            case R.id.plan_detail_three_1://取消订单
                // Same confirm dialog and cancel request as the plan_detail_one_cancle case; only
                // the button differs.
                CancelDialog.Builder builder1 = new CancelDialog.Builder(this, "", "");
                builder1.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Restarts the dialog that the detail request stopped; this request's
                        // onFinished stops it again.
                        progressDialog.start();
                        RequestParams params = new RequestParams("https://api.example/tornado/outOrder/cancelOrderForApp.do");
                        params.addBodyParameter("orderId", todOrderUnid);
                        // The account id comes from the "id" key in the "Config" preferences,
                        // defaulting to an empty string.
                        params.addBodyParameter("sysaccid", sp.getString("id", ""));
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (result != null) {
                                    resultModle = JsonPluginsUtil.fromJson(result);
                                    if ("000000".equals(resultModle.getCode())) {
                                        Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                                        // A MsgidInfo_2 event is posted only on a "000000" reply;
                                        // on any other code the dialog closes and the screen stays
                                        // open without a message.
                                        EventBus.getDefault().post(new MsgidInfo_2("haha"));
                                        initdata();
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Log.i("TAG", "--" + ex.toString());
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
                    }
                });
                builder1.setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder1.create().show();
                break;
            case R.id.plan_detail_one_cancle://取消订单
                // Same flow as plan_detail_three_1: confirm, post the cancel request, broadcast
                // and close on success.
                CancelDialog.Builder builder = new CancelDialog.Builder(this, "", "");
                builder.setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressDialog.start();
                        RequestParams params = new RequestParams("https://api.example/tornado/outOrder/cancelOrderForApp.do");
                        params.addBodyParameter("orderId", todOrderUnid);
                        params.addBodyParameter("sysaccid", sp.getString("id", ""));
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (result != null) {
                                    resultModle = JsonPluginsUtil.fromJson(result);
                                    if ("000000".equals(resultModle.getCode())) {
                                        Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new MsgidInfo_2("haha"));
                                        initdata();
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Log.i("TAG", "--" + ex.toString());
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
                    }
                });
                builder.setCancelButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
            case R.id.plan_detail_one_sure://确认付款
                // Builds a bottom popup showing the balance and the amount to pay; balance is
                // printed as-is, so it reads "null" if the lookup has not succeeded.
                final View payView = LayoutInflater.from(this).inflate(R.layout.payview, null);
                TextView balanceText = payView.findViewById(R.id.payview_balance);
                TextView payText = payView.findViewById(R.id.payview_pay);
                balanceText.setText("账户余额：" + balance);
                String content;
                // A null or empty price is displayed as 0, for example afterprice "" gives the
                // amount 0, while a value such as "80" is shown unchanged.
                if (!"".equals(afterprice) && afterprice != null){
                    content = "<font color='#666666'>本次支付：</font><font color= '#FF6219'>"+afterprice+"</font>";
                }else {
                    content = "<font color='#666666'>本次支付：</font><font color= '#FF6219'>0</font>";
                }
                payText.setText(Html.fromHtml(content));
                Button sureButton = payView.findViewById(R.id.payview_sure);
                Button cancelButton = payView.findViewById(R.id.payview_cancel);
                // Created with focusable false, then set focusable below; each tap on the
                // confirm-payment button creates a new popup and replaces the field.
                popupWindow = new PopupWindow(payView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT,false);
                // 设置PopupWindow外部区域是否可触摸
                popupWindow.setOutsideTouchable(false);
                // 设置PopupWindow可获得焦点
                popupWindow.setFocusable(true);
                // 设置PopupWindow的进入和退出动画
                popupWindow.setAnimationStyle(R.style.AnimBottom4);
                // This drawable fills the popup's background behind the inflated view.
                ColorDrawable color = new ColorDrawable(0xb0000000);
                // 设置PopupWindow的背景
                popupWindow.setBackgroundDrawable(color);
                // 在底部居中显示PopupWindow
                popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Cancel only closes the popup; no request is sent.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null){
                            popupWindow.dismiss();
                        }
                    }
                });
                // Validates funds locally before paying: a missing balance stops with a toast,
                // otherwise both strings are parsed as floats and compared.
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (balance == null) {
                            Toast.makeText(Plan_DetailActivity.this,"未获取到账户余额",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // For example balance "100.5" and afterprice "80" give 100.5 >= 80, so the
                        // pay request is sent; balance "50" gives the insufficient-balance toast
                        // instead.
                        float balanceValue = Float.parseFloat(balance);
                        float payValue = Float.parseFloat(afterprice);
                        // Equality counts as enough, so a balance of exactly the price is allowed
                        // to pay.
                        if (balanceValue >= payValue){
                            RequestParams params = new RequestParams("https://api.example/tornado/outOrder/getOrderPay.do");
                            params.addBodyParameter("orderId", todOrderUnid);
                            params.addBodyParameter("sysaccid", sp.getString("id", ""));
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    if (result != null) {
                                        resultModle = JsonPluginsUtil.fromJson(result);
                                        if ("000000".equals(resultModle.getCode())) {
                                            Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                                            EventBus.getDefault().post(new MsgidInfo_2("haha"));
                                            initdata();
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    Log.i("TAG", "--" + ex.toString());
                                    Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCancelled(Callback.CancelledException cex) {
                                    Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFinished() {
                                    // The popup is closed after success, error or cancel alike;
                                    // the progress dialog is not used for this request.
                                    if (popupWindow != null){
                                        popupWindow.dismiss();
                                    }
                                }
                            });
                        }else {
                            Toast.makeText(Plan_DetailActivity.this,"余额不足，请充值",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
        }
    }
}
