/*
 * Builds the management tab: an account summary fetched from the server, plus entries whose
 * visibility and targets depend on the role string stored under "type" in the Config preferences.
 * findview reads that role, binds the views, starts the first load through initdata and then
 * adjusts visibility in initview. The fragment stays registered with the default EventBus while
 * its view exists. Each posted MsgidInfo_2 triggers another load, so other screens can make this
 * summary refresh.
 */
package ljf.mob.com.longjuanfeng.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import ljf.mob.com.longjuanfeng.Activity.CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.OperatorActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_CustomerActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_OperatorActivity;
import ljf.mob.com.longjuanfeng.Activity.Personal_Account_PlatformActivity;
import ljf.mob.com.longjuanfeng.Activity.SetUp;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Info.MsgidInfo_2;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 个人中心
 */

public class PersonalPager extends Fragment implements View.OnClickListener {
    private View view, view1, view2, view4, view5;
    /**
     * Role read once per view creation in findview. The values 1, 2 and 3 choose both the visible
     * entries and which account screen opens.
     */
    private String type = "";
    private Action_bar actionBar;
    private TextView textView1, textView2, textView3, textView4;
    private SharedPreferences sp;
    private ImageView imageView;
    private ResultModle resultModle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_personal, null);
        // Registered here and unregistered in onDestroyView, so every rebuild of the view is
        // paired with exactly one unregistration.
        EventBus.getDefault().register(this);
        findview();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the stored account id and fills the four summary texts only when the parsed code is
     * 000000; other codes and onFinished leave the screen unchanged. The phone number comes from
     * the preferences, not from the response. The balance goes through TransformUtil.getMoney and
     * gets a ¥ prefix.
     */
    private void initdata() {
        RequestParams param = new RequestParams("http://admin.service.example/app/outMyAccount/getAccountInfoDetail.do");
        param.addBodyParameter("sysAccId", sp.getString("id", ""));
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is skipped. A non-null body is parsed and its code checked before
                // any data field is read.
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    if ("000000".equals(resultModle.getCode())) {
                        textView1.setText(resultModle.getData().getGetAccountInfoDetail().getAccName());
                        textView2.setText(resultModle.getData().getGetAccountInfoDetail().getTioName());
                        textView3.setText(sp.getString("phone", ""));
                        textView4.setText("¥" + TransformUtil.getMoney(resultModle.getData().getGetAccountInfoDetail().getTioBalance()));
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "--网络异常", Toast.LENGTH_SHORT).show();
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

    /**
     * Delivered on the main thread, so initdata starts from there. The event's own content is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MsgidInfo_2 event) {
        initdata();
    }

    /**
     * Only ever makes entries visible. Role 1 shows the customer entry, role 3 shows both the
     * operator and customer entries, and role 2 or any other value leaves them as the layout
     * defines.
     */
    private void initview() {
        if ("1".equals(type)) {
            view4.setVisibility(View.VISIBLE);
        } else if ("2".equals(type)) {

        } else if ("3".equals(type)) {
            view2.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        }
    }

    private void findview() {
        sp = getActivity().getSharedPreferences("Config", Context.MODE_PRIVATE);
        type = sp.getString("type", "");
        actionBar = (Action_bar) view.findViewById(R.id.personal_bar);
        actionBar.setTitleName("管理");
        view1 = view.findViewById(R.id.personal_account);
        view1.setOnClickListener(this);
        view2 = view.findViewById(R.id.personal_operator);
        view2.setOnClickListener(this);
        view4 = view.findViewById(R.id.personal_customer);
        view4.setOnClickListener(this);
        view5 = view.findViewById(R.id.personal_cservice);
        view5.setOnClickListener(this);
        textView1 = (TextView) view.findViewById(R.id.personal_name);
        textView3 = (TextView) view.findViewById(R.id.personal_phone);
        textView2 = (TextView) view.findViewById(R.id.personal_company);
        textView4 = (TextView) view.findViewById(R.id.personal_zhanghu);
        // Role 3 hides the balance text, though initdata still writes into it.
        if ("3".equals(type)) {
            textView4.setVisibility(View.GONE);
        }
        // The load and the visibility setup touch different views, so their order here does not
        // matter.
        initdata();
        initview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_account:
                // Roles 1, 2 and 3 open the operator, customer and platform account screens, each
                // given the stored org id. An empty or unknown role does nothing.
                switch (type) {
                    case "1":
                        IntentUtil.startnofinishwithbundle(getActivity(),
                                Personal_Account_OperatorActivity.class, "orgid", sp.getString("orgid", ""));
                        break;
                    case "2":
                        IntentUtil.startnofinishwithbundle(getActivity(),
                                Personal_Account_CustomerActivity.class, "orgid", sp.getString("orgid", ""));
                        break;
                    case "3":
                        IntentUtil.startnofinishwithbundle(getActivity(),
                                Personal_Account_PlatformActivity.class, "orgid", sp.getString("orgid", ""));
                        break;
                    default:
                        break;
                }

                break;
            case R.id.personal_customer:
                IntentUtil.startnofinish(getActivity(), CustomerActivity.class);
                break;
            case R.id.personal_operator:
                IntentUtil.startnofinish(getActivity(), OperatorActivity.class);
                break;
            case R.id.personal_cservice:
                IntentUtil.startnofinish(getActivity(), SetUp.class);
                break;
            default:
                break;
        }

    }

}
