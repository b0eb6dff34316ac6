/*
 * A RelativeLayout-based picker that inflates its own layout, reads an id from the "Config"
 * SharedPreferences and posts it to a remote endpoint to fetch a list of operators. When the
 * response succeeds it fills the ListView with an extra leading all-operators entry. Tapping an
 * item updates showText and passes the item's value and label to the registered OnSelectListener.
 * The request runs asynchronously, so items, itemsVaule and adapter stay null until onSuccess has
 * run.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.ExpanTabAdapter;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Info.OperatorInfo;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ViewOperator extends RelativeLayout implements ViewBaseAction {

    private OnSelectListener mOnSelectListener;
    private ListView mListView;
    private Context mContext;
    private ExpanTabAdapter adapter;
    private List<OperatorInfo> list;
    /**
     * Parallel to itemsVaule: index i holds the label shown for the value at the same index in
     * itemsVaule.
     */
    private String[] items;
    private String[] itemsVaule;
    private SharedPreferences sp;

    /**
     * Stays "item1" until an item is clicked with a listener set or a preselection match is found.
     */
    private String showText = "item1";
    private ResultModle resultModle;
    private String mDistance;

    public ViewOperator(Context context) {
        super(context);
        init(context);
    }

    public ViewOperator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewOperator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    //获取listview选中的值
    public String getShowText() {
        return showText;
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.customer_operatorview, this, true);
        // sp must be assigned before initdata runs, because initdata reads the "id" key from it.
        sp = context.getSharedPreferences("Config", Context.MODE_PRIVATE);
        list = new ArrayList<>();
        mListView = (ListView) findViewById(R.id.listView);
        initdata(context);
        // Preselects the first entry whose value equals mDistance, marking it in the adapter
        // without a refresh and copying its label into showText.
        if (mDistance!=null){
            for (int i=0;i< itemsVaule.length;i++){
                if (itemsVaule[i].equals(mDistance)){
                    adapter.setSelectedPositionNoNotify(i);
                    showText = items[i];
                    return;
                }
            }
        }

    }


    private void initdata(final Context context) {
        RequestParams params = new RequestParams("https://admin.operator-service.example/tornado/outOrder/getOperators.do");
        // If no "id" has been stored, the empty string is sent as sysAccId.
        params.addBodyParameter("sysAccId", sp.getString("id", ""));
        params.addBodyParameter("msgsize", "10000");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    resultModle = JsonPluginsUtil.fromJson(result);
                    // Only the code "000000" builds the list; "000001" and "000002" show the
                    // server's message, and any other code changes nothing.
                    if ("000000".equals(resultModle.getCode())) {
                        list = resultModle.getData().getGetOperators();
                        // One extra slot is reserved for index 0. For example, 3 operators give 4
                        // entries, and the operator at list index 0 lands at index 1.
                        items = new String[list.size() + 1];
                        itemsVaule = new String[list.size() + 1];
                        for (int i = 0; i < list.size() + 1; i++) {
                            if (i == 0) {
                                items[i] = "全部运营商";
                                // The all-operators entry carries an empty value rather than an
                                // operator id.
                                itemsVaule[i] = "";
                            } else if (i > 0) {
                                items[i] = list.get(i - 1).getTioName();
                                itemsVaule[i] = list.get(i - 1).getTioUnid();
                            }
                            Log.i("", "--item=" + items[i]);
                        }
                        adapter = new ExpanTabAdapter(context, items, 2);
                        adapter.setTextSize(17);
                        mListView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new ExpanTabAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // If no listener is registered, the click is ignored and showText
                                // keeps its previous value.
                                if (mOnSelectListener != null) {
                                    showText = items[position];
                                    mOnSelectListener.getValue(itemsVaule[position], items[position]);   // 回传选中item数据

                                }
                            }
                        });
                    } else if ("000001".equals(resultModle.getCode())) {
                        Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if ("000002".equals(resultModle.getCode())) {
                        Toast.makeText(x.app(), resultModle.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("TAG", "--" + ex.toString());
                // Unlike the other toasts, this one uses the view's context instead of x.app().
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();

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


    /**
     * Clicks made before this is called are ignored, because the click handler checks for a
     * listener first.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }


    public interface OnSelectListener {
        /**
         * Receives the selected entry's value (an empty string for the all-operators entry) and
         * its label.
         */
        void getValue(String operatorId, String showText);
    }


    /**
     * Empty implementations of ViewBaseAction; showing and hiding are left to the container.
     */
    @Override
    public void show() {
    }

    @Override
    public void hide() {

    }


}
