/*
 * Builds the home tab: a looping image banner at the top and, below it, a pull-to-refresh scroll
 * view holding an account summary and a list of packages. onCreateView binds the views in
 * findview, which also opens a progress dialog and sends the first POST; the banner and the
 * refresh listener are set up after that. Every load, first or pulled, goes through initdata,
 * whose onFinished callback closes the dialog, ends the refresh spinner and, when the parsed code
 * is 000000, rebuilds the list adapter and the four summary texts. Tapping a row opens the package
 * screen with that row's unid, read from the list field the last load filled.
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
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Activity.Taocan;
import ljf.mob.com.longjuanfeng.Adapter.AdvertiseAdapter;
import ljf.mob.com.longjuanfeng.Adapter.Plan_FocusAdapter;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.JsonInfo.TpgPackage;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.Tools.MyImageLoader;
import ljf.mob.com.longjuanfeng.View.Action_bar;
import ljf.mob.com.longjuanfeng.View.CircleFlowIndicator;
import ljf.mob.com.longjuanfeng.View.ListViewForScrollView;
import ljf.mob.com.longjuanfeng.View.ViewFlow;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页
 */

public class HomePager extends Fragment {
    private View view;
    @Nullable
    private Action_bar actionBar;
    private PullToRefreshScrollView scrollView;
    private ViewFlow viewFlow;
    private CircleFlowIndicator circleFlowIndicator;
    private MyImageLoader imageLoader;
    private ListViewForScrollView listView;
    private SharedPreferences sp;
    /**
     * Package rows from the last response with code 000000. The item click handler indexes this
     * list by position, so it is replaced together with the adapter to stay in step with the rows
     * shown.
     */
    private List<TpgPackage> list;
    private Plan_FocusAdapter adapter;
    private TextView textView, textView1, textView2, textView3;
    private ResultModle resultModle;
    private ZjyProgressDialog progressDialog;
    /**
     * Raw body of the last successful response, kept beside the parsed resultModle.
     */
    private String Json;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        findview();
        // Only a pull down from the top starts a refresh, and the listener set in initrefresh then
        // reloads through initdata.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Runs after findview, which has already set the imageLoader the banner adapter needs.
        initBanner();  //初始化广告栏
        initrefresh();
        //点击条目事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtil.startnofinishwithbundle(getActivity(), Taocan.class, "packageId", list.get(position).getTpgUnid());
            }
        });
        return view;
    }
    private void initrefresh() {
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                initdata();
            }

        });
    }
    /**
     * Posts the stored account id, or an empty string when none is saved under "id", and only
     * parses the reply in onSuccess. All UI work is left to onFinished, which runs after success,
     * error or cancel alike.
     */
    private void initdata() {
        RequestParams params = new RequestParams("http://admin.service.example/app/outMyAccount/getHomePageInfo.do");
        params.addBodyParameter("sysAccId", sp.getString("id", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Json = result;
                resultModle = JsonPluginsUtil.fromJson(result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Both are closed on every outcome, so neither the dialog opened in findview nor
                // the pull spinner stays up after a failed call.
                progressDialog.stop();
                scrollView.onRefreshComplete();
                // nothing to show when no response has been parsed yet
                if (resultModle == null) {
                    return;
                }
                // The codes 000001 and 000002 only show the server's message, and any other code
                // leaves the screen as it was.
                if ("000000".equals(resultModle.getCode())) {
                    list = resultModle.getData().getGetHomePageInfo().getTpgPackages();
                    adapter = new Plan_FocusAdapter(getActivity(), list);
                    listView.setAdapter(adapter);
                    //余额
                    DecimalFormat df = new DecimalFormat("0");
                    // The pattern "0" prints no decimals and no grouping, so getMoney can add the
                    // commas itself: 1234567 becomes "1234567" and then "¥1,234,567".
                    Double d = new Double(resultModle.getData().getGetHomePageInfo().getAccountMoney());
                    textView.setText("¥" + getMoney("" + df.format(d)));
                    textView1.setText(resultModle.getData().getGetHomePageInfo().getPlanNums() + "个");
                    textView2.setText(resultModle.getData().getGetHomePageInfo().getContractNums() + "个");
                    textView3.setText(resultModle.getData().getGetHomePageInfo().getMessagetNums() + "条");
                } else if ("000001".equals(resultModle.getCode())) {
                    Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_LONG).show();
                } else if ("000002".equals(resultModle.getCode())) {
                    Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    private void findview() {
        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.home_sv);
        viewFlow = (ViewFlow) view.findViewById(R.id.viewflow);
        circleFlowIndicator = (CircleFlowIndicator) view.findViewById(R.id.viewflowindic);
        imageLoader = MyImageLoader.getInstance(getActivity());
        listView = (ListViewForScrollView) view.findViewById(R.id.home_listview);
        // Config supplies the account id that initdata posts, so it must be loaded before initdata
        // runs at the end of this method.
        sp = getActivity().getSharedPreferences("Config", Context.MODE_PRIVATE);
        textView = (TextView) view.findViewById(R.id.blance);
        textView1 = (TextView) view.findViewById(R.id.plan);
        textView2 = (TextView) view.findViewById(R.id.contract);
        textView3 = (TextView) view.findViewById(R.id.message_no_read);
        // Started here and stopped in initdata's onFinished, so the dialog stays up until the
        // first load ends.
        progressDialog = new ZjyProgressDialog(getActivity());
        progressDialog.start();
        initdata();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
        }
    }


    /**
     * Feeds three fixed image URLs to the ViewFlow through an infinite-loop adapter, with the side
     * buffer set to the real image count.
     */
    private void initBanner() {
        List<String> list = new ArrayList<String>();
        list.add("http://c.hiphotos.baidu.com/zhidao/wh%3D600%2C800/sign=" +
                "13d273e99922720e7b9beafc4bfb267e/b219ebc4b74543a998032c471f178" +
                "a82b9011424.jpg");
        list.add("http://img0.imgtn.bdimg.com/it/u=2893877211," +
                "2311799719&fm=21&gp=0.jpg");
        list.add("http://cdn.duitang.com/uploads/item/201305/04/20130504022829_m8sUR.thumb.600_0.jpeg");
        int size = list.size();
        AdvertiseAdapter adapter = new AdvertiseAdapter
                (getActivity(), list, imageLoader).setInfiniteLoop(true);
        viewFlow.setAdapter(adapter);
        viewFlow.setmSideBuffer(size); // 实际图片张数
        viewFlow.setFlowIndicator(circleFlowIndicator);
        // Auto-play needs two or more images. A single image leaves the flow disabled and not
        // scrollable. With the three images added above, this branch is always taken.
        if (size >= 2) {
            viewFlow.setTimeSpan(1000);
            viewFlow.setSelection(1000); // 设置初始位置
            viewFlow.startAutoFlowTimer(); // 启动自动播放
        } else {
            viewFlow.setEnabled(false);
            viewFlow.setScrollContainer(false);
        }
    }
    /**
     * Splits the string into (length + 2) / 3 groups taken from the right. Each group except the
     * leftmost gets a leading comma, and the leftmost holds the 1 to 3 remaining characters. For
     * "1234567" that gives 3 groups, ",567", ",234" and "1", joined as "1,234,567". An empty
     * string gives zero groups and returns "".
     */
    private String getMoney(String str) {
        int i;
        String money = "";
        int length = str.length();// 输入字符串的长度
        String[] strings = new String[(length + 2) / 3];// 初始化strings数组长度
        for (i = 0; i < strings.length; i++) {// 开始分割，所有可能出现的情况都判断到了
            if (i == strings.length - 1) {
                strings[i] = str.substring(0, length - i * 3);
            } else if (i < strings.length - 1) {
                strings[i] = "," + str.substring(length - (i + 1) * 3, length - i * 3);
            }
        }

        // The groups were built from the right, so they are appended in reverse index order.
        for (i = strings.length - 1; i >= 0; i--) {// 输出字符串
            money += strings[i];
        }
        return money;
    }

}
