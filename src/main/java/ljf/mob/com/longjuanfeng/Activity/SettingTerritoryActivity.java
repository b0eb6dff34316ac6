/*
 * Lets the user pick the areas a plan's audience is limited to, and saves that choice. On creation
 * it reads the plan's name, option id and state from the launching intent, then starts two
 * requests at once. One loads the plan's saved area names and codes into the shared lists
 * Config.cityList_1 and Config.idList. The other fetches every area, which updateData groups by
 * province into groups/children for the two side-by-side lists. The select-all toggle fills or
 * empties the shared lists, and the save button strips province names and 全部 markers from them
 * before posting.
 */
package ljf.mob.com.longjuanfeng.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.ExpanTabAdapter;
import ljf.mob.com.longjuanfeng.Base.BaseActivity;
import ljf.mob.com.longjuanfeng.Base.Province;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.Dialog.ZjyProgressDialog;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SettingTerritoryActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv1,lv2;
    private Action_bar actionBar;
    private ExpanTabAdapter earaListViewAdapter,plateListViewAdapter;
    private ArrayList<String> groups = new ArrayList<String>(); // 存放地域
    private ArrayList<String> groups_id = new ArrayList<String>(); // 存放地域的id
    private LinkedList<String> childrenItem_id = new LinkedList<String>(); // 存放辖区id
    private LinkedList<String> childrenItem = new LinkedList<String>(); // 存放辖区
    /**
     * The province list updateData is still building: it is stored into children once the next
     * province starts or the list ends, and then replaced by a new list.
     */
    private LinkedList<String> tItem = new LinkedList<String>(); // 存放暂时用到的辖区
    private LinkedList<String> tItem_id = new LinkedList<String>(); // 存放暂时用到的辖区id
    /**
     * Keyed by province index, matching positions in groups. Each list starts with a "全部N" marker
     * whose N is that same index.
     */
    private SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>(); //存放辖区
    private SparseArray<LinkedList<String>> children_id = new SparseArray<LinkedList<String>>(); //存辖区id
    private Button btn_save;
    /**
     * Neither position is reassigned in this class, so the first province and its first entry
     * start out selected.
     */
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;
    private  String tpoPelpeoPelpeoname;
    private SharedPreferences sp;
    private ZjyProgressDialog progressDialog;
    private String peopleOptionId;
    private ResultModle resultModle;
    private String state;
    private FrameLayout view;
    private CheckBox cb_select;
    private ImageView imageView,imageView1;
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_territory);
        // A missing extra gives null. A null state matches none of the blocked states, so saving
        // stays allowed.
        tpoPelpeoPelpeoname = getIntent().getStringExtra("tpoPelpeoPelpeoname");
        peopleOptionId = getIntent().getStringExtra("peopleOptionId");
        state = getIntent().getStringExtra("state");
        initView();
        initbar();
    }

    private  void initView(){
        actionBar= (Action_bar) findViewById(R.id.setting_ter_bar);
        lv1= (ListView) findViewById(R.id.setting_lv_p);
        lv2= (ListView) findViewById(R.id.setting_lv_c);
        btn_save= (Button) findViewById(R.id.setting_sava);
        btn_save.setOnClickListener(onSavaListener);
        view = (FrameLayout) findViewById(R.id.setting_territory_choice);
        view.setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.setting_territory_choice_no);
        imageView1 = (ImageView) findViewById(R.id.setting_territory_choice_ok);
        progressDialog = new ZjyProgressDialog(SettingTerritoryActivity.this);
        // Holds the account "id" sent as sysAccId on save, with "" if it was never stored.
        sp = getSharedPreferences("Config",MODE_PRIVATE);
        // Runs last because the request callbacks use the list views, the progress dialog and,
        // through selectCity, both adapters' list views.
        getList();
    }

    View.OnClickListener onSavaListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // States "3", "4" and "2" lock the plan, and each shows its own message instead of
            // saving.
            if ("3".equals(state)){
                Toast.makeText(SettingTerritoryActivity.this,"此计划推广中，无法修改设置！",Toast.LENGTH_SHORT).show();
            }else if ("4".equals(state)){
                Toast.makeText(SettingTerritoryActivity.this,"此计划推广结束，无法修改设置！",Toast.LENGTH_SHORT).show();
            }else if ("2".equals(state)){
                Toast.makeText(SettingTerritoryActivity.this,"此计划推广已取消，无法修改设置！",Toast.LENGTH_SHORT).show();
            }else {
                // Drops every province name in the list.
                removeProvince();
                // Both lists can hold "全部N" markers, for example from allSelelct. Iterator.remove
                // is used so entries can be dropped mid-loop without a
                // ConcurrentModificationException.
                Iterator<String> iterator = Config.cityList_1.iterator();
                while(iterator.hasNext()){
                    String s = iterator.next();
                    if (s.contains("全部")){
                        iterator.remove();
                    }
                }
                Log.i("","--log1="+Config.cityList_1.toString());
                Iterator<String> iterator1 = Config.idList.iterator();
                while (iterator1.hasNext()){
                    String s1 = iterator1.next();
                    if (s1.contains("全部")){
                        iterator1.remove();
                    }
                }
                // The dialog is stopped in onFinished, which runs whether the post succeeds, fails
                // or is cancelled.
                progressDialog.start();
                RequestParams params = new RequestParams("http://admin.example/tornado/outOrder/updateOrderPeopleManagement.do");
                params.addBodyParameter("peopleOptionId",peopleOptionId);
                // List.toString gives "[a, b]", so cutting the first and last characters sends "a,
                // b". For example, ["太原", "唐山"] becomes "太原, 唐山", and an empty list becomes "".
                params.addBodyParameter("tpoPelpeoDescs",Config.cityList_1.toString().substring(1,Config.cityList_1.toString().length()-1));
                params.addBodyParameter("tpoPelpeoOptions", Config.idList.toString().substring(1,Config.idList.toString().length()-1));
                params.addBodyParameter("sysAccId", sp.getString("id", ""));
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        if (result != null){
                            resultModle = JsonPluginsUtil.fromJson(result);
                            // Only the success code closes the screen. Any other code leaves it
                            // open and shows nothing.
                            if ("000000".equals(resultModle.getCode())){
                                Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                // Hands result code 1 back to the launching screen before closing.
                                setResult(1,intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Toast.makeText(x.app(),"网络异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        Toast.makeText(x.app(),"cancelled",Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFinished() {
                        progressDialog.stop();
                    }
                });
            }
        }
    };

    /**
     * Sets the plan name as the title and a back arrow that simply finishes the activity.
     */
    private void initbar(){
        actionBar.setTitleName(tpoPelpeoPelpeoname);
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
     * Called once the area tree is built. It shows provinces on the left and the selected
     * province's entries on the right.
     */
    private  void selectCity(){
        earaListViewAdapter = new ExpanTabAdapter(SettingTerritoryActivity.this,groups,1);
        earaListViewAdapter.setTextSize(17);
        earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        lv1.setAdapter(earaListViewAdapter);
        earaListViewAdapter.setOnItemClickListener(new ExpanTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tapped province copies its name and id lists into childrenItem and
                // childrenItem_id. They are refilled in place rather than replaced, then the
                // right-hand adapter is told to redraw.
                if (position < children.size()) {
                    childrenItem.clear();
                    childrenItem.addAll(children.get(position));
                    childrenItem_id.clear();
                    childrenItem_id.addAll(children_id.get(position));
                    plateListViewAdapter.notifyDataSetChanged();
                }
            }
        });
        // Fills the right-hand list with the first province's entries before its adapter is
        // created. With no provinces, it stays empty.
        if (tEaraPosition < children.size()) {
            childrenItem.addAll(children.get(tEaraPosition));
            childrenItem_id.addAll(children_id.get(tEaraPosition));
        }
        // 展示第一个辖区
        plateListViewAdapter = new ExpanTabAdapter(SettingTerritoryActivity.this, childrenItem,childrenItem_id, 3,true);
        plateListViewAdapter.setTextSize(15);
        plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        lv2.setAdapter(plateListViewAdapter);
    }

    @Override
    public  void onBackPressed(){
        // Clears the shared selection lists so the next opening of this screen does not start with
        // this plan's picks.
        super.onBackPressed();
        Config.cityList.clear();
        Config.cityList_1.clear();
        Config.idList.clear();
        finish();
    }

    /**
     * Loads the plan's saved area names into Config.cityList_1 and their codes into Config.idList,
     * then requests the full area tree.
     */
    private void getList(){
        RequestParams params = new RequestParams("http://admin.example/tornado/outOrder/setOrderPeopleManagement.do");
        params.addBodyParameter("peopleOptionId",peopleOptionId);
        Log.i("","--peopleOptionId="+peopleOptionId);
        x.http().get(params, new Callback.CommonCallback<String>() {
            // This request's own reply, which the area request and the save cannot overwrite.
            private ResultModle resultModle;

            @Override
            public void onSuccess(String result) {
                resultModle = JsonPluginsUtil.fromJson(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(),"解析异常",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success and after error alike, so only a success reply is read.
                if (resultModle == null || !"000000".equals(resultModle.getCode())){
                    return;
                }
                // Appended to whatever the shared lists already hold. Names and codes are added in
                // the same order, so equal indexes pair up.
                List<String> cityList = resultModle.getData().getSetOrderPeopleManagementArea().getListNameString();
                for (int i = 0;i<cityList.size();i++){
                    Config.cityList_1.add(cityList.get(i));
                }
                List<String> codeList = resultModle.getData().getSetOrderPeopleManagementArea().getListCodeString();
                for (int i = 0;i<codeList.size();i++){
                    Config.idList.add(codeList.get(i));
                }
            }
        });
        // Starts the area request without waiting for the one above. Each callback keeps its own
        // reply.
        updateData();
    }

    private void updateData(){
        RequestParams params = new RequestParams("http://admin.example/tornado/outOrder/getAreasByLevelAndCode.do");
        params.addBodyParameter("msglevel","1");
        x.http().get(params, new Callback.CommonCallback<String>() {
            // This request's own reply, which the saved-areas request and the save cannot
            // overwrite.
            private ResultModle resultModle;

            @Override
            public void onSuccess(String result) {
                resultModle = JsonPluginsUtil.fromJson(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(),"解析异常",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Toast.makeText(x.app(),"cancelled",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                // Runs after success and after error alike, so only a success reply is read.
                if (resultModle == null || !"000000".equals(resultModle.getCode())){
                    return;
                }
                // Index of the province currently being filled, used as the key into children and
                // children_id.
                int id = 0;
                List<Province> list = resultModle.getData().getGetAreasByLevelAndCode();
                for (int i = 0; i < list.size(); i++) {
                    // The province is the first comma-separated part of the full name, and its key
                    // is the first two characters of the area id. For example, "河北省,石家庄" with id
                    // "130100" gives 河北省 and "13".
                    String p = list.get(i).getAreafullname().split(",")[0];
                    String p_id = list.get(i).getAreaid().substring(0,2);
                    // Worked trace for 石家庄 (13), 唐山 (13), 太原 (14). At i=0 the list is
                    // ["全部0","石家庄"]. At i=1 it becomes ["全部0","石家庄","唐山"]. At i=2 that list is
                    // stored at 0, a new list ["全部1"] starts and id becomes 1. At the end,
                    // ["全部1","太原"] is stored at 1.
                    if (i == 0) {
                        tItem.add("全部"+id);
                        groups.add(p);
                        tItem_id.add("全部"+id);
                        groups_id.add(p_id);
                    } else {
                        // A new province starts only when both its name and its two-character key
                        // are unseen. Otherwise the area joins the current province.
                        if (!groups.contains(p) ) {
                            if (!groups_id.contains(p_id)){
                                children.put(id, tItem);
                                tItem = new LinkedList<String>();
                                tItem.add("全部"+(id+1));
                                groups.add(p);
                                children_id.put(id, tItem_id);
                                tItem_id =new LinkedList<String>();
                                tItem_id.add("全部"+(id + 1));
                                groups_id.add(p_id);
                                id++;
                            }
                        }
                    }
                    // Every area, including the first of a new province, goes into the current
                    // list after any switch above.
                    tItem.add(list.get(i).getAreaname());
                    tItem_id.add(list.get(i).getAreaid());
                    // The last province has no successor to trigger storing, so it is stored here.
                    if (i == list.size() - 1) {
                        children.put(id, tItem);
                        tItem = new LinkedList<String>();
                        tItem.add("全部"+(id));
                        children_id.put(id,tItem_id);
                        tItem_id = new LinkedList<String>();
                        tItem_id.add("全部"+(id));
                    }

                }
                // Only reached after a success reply, so the lists are drawn from a complete tree.
                selectCity();
            }
        });
    }

    // 全部选中
    public void allSelelct() {
        // Adds every entry of every province, including the "全部N" markers, which the save removes
        // again. It expects children to have a list for each index of groups.
        for(int i = 0;i < groups.size();i ++){
            for(int j = 0;j < children.get(i).size();j++){
                Config.cityList_1.add(children.get(i).get(j));
            }
        }

        for(int i = 0;i < groups_id.size();i ++){
            for(int j = 0;j < children_id.get(i).size();j++){
                Config.idList.add(children_id.get(i).get(j));
            }
        }
        plateListViewAdapter.notifyDataSetChanged();
    }

    // 取消全部
    public  void cancelAll() {
        // Names are cleared outright. For ids, List.remove(Object) drops one matching occurrence
        // per tree id, so codes not in the tree stay in the list.
        Config.cityList_1.clear();
        for(int i = 0;i < groups_id.size();i ++){
            for(int j = 0;j < children_id.get(i).size();j++){
                Config.idList.remove(children_id.get(i).get(j));
            }
        }
        plateListViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        Config.cityList.clear();
        Config.cityList_1.clear();
        Config.idList.clear();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.setting_territory_choice://选中全部
                // Nothing to select until the area lists are built.
                if (plateListViewAdapter == null){
                    break;
                }
                // The "no" image being visible means nothing is selected yet, so a tap selects
                // all. Otherwise the tap clears the selection and swaps the images back.
                if (imageView.getVisibility() == View.VISIBLE){
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.VISIBLE);
                    allSelelct();
                }else if (imageView.getVisibility() == View.GONE) {
                    imageView1.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    cancelAll();
                }
                break;
        }
    }

    /**
     * Removes one province name per pass, going by the order of these checks, and passes again
     * until none is left.
     */
    public void removeProvince(){
        // The size is taken before the checks. Recursion ends on the first pass that removes
        // nothing. Trace for ["北京市","太原","河北省"]: the first pass drops 北京市 (3→2), the second drops
        // 河北省 (2→1), and the third removes nothing and stops. Names not in these checks are never
        // removed.
        int size = Config.cityList_1.size();
        if (Config.cityList_1.contains("北京市")){
            Config.cityList_1.remove("北京市");
        }else if (Config.cityList_1.contains("天津市")){
            Config.cityList_1.remove("天津市");
        }else if (Config.cityList_1.contains("河北省")){
            Config.cityList_1.remove("河北省");
        }else if (Config.cityList_1.contains("新疆维吾尔自治区")){
            Config.cityList_1.remove("新疆维吾尔自治区");
        }else if (Config.cityList_1.contains("山西省")){
            Config.cityList_1.remove("山西省");
        }else if (Config.cityList_1.contains("内蒙古自治区")){
            Config.cityList_1.remove("内蒙古自治区");
        }else if (Config.cityList_1.contains("辽宁省")){
            Config.cityList_1.remove("辽宁省");
        }else if (Config.cityList_1.contains("吉林省")){
            Config.cityList_1.remove("吉林省");
        }else if (Config.cityList_1.contains("黑龙江省")){
            Config.cityList_1.remove("黑龙江省");
        }else if (Config.cityList_1.contains("上海市")){
            Config.cityList_1.remove("上海市");
        }else  if (Config.cityList_1.contains("江苏省")){
            Config.cityList_1.remove("江苏省");
        }else if (Config.cityList_1.contains("浙江省")){
            Config.cityList_1.remove("浙江省");
        }else if (Config.cityList_1.contains("安徽省")){
            Config.cityList_1.remove("安徽省");
        }else if (Config.cityList_1.contains("福建省")){
            Config.cityList_1.remove("福建省");
        }else if (Config.cityList_1.contains("江西省")){
            Config.cityList_1.remove("江西省");
        }else if (Config.cityList_1.contains("山东省")){
            Config.cityList_1.remove("山东省");
        }else if (Config.cityList_1.contains("河南省")){
            Config.cityList_1.remove("河南省");
        }else if (Config.cityList_1.contains("湖北省")){
            Config.cityList_1.remove("湖北省");
        }else if (Config.cityList_1.contains("湖南省")){
            Config.cityList_1.remove("湖南省");
        }else if (Config.cityList_1.contains("广东省")){
            Config.cityList_1.remove("广东省");
        }else if (Config.cityList_1.contains("广西壮族自治区")){
            Config.cityList_1.remove("广西壮族自治区");
        }else if (Config.cityList_1.contains("海南省")){
            Config.cityList_1.remove("海南省");
        }else if (Config.cityList_1.contains("重庆市")){
            Config.cityList_1.remove("重庆市");
        }else if (Config.cityList_1.contains("四川省")){
            Config.cityList_1.remove("四川省");
        }else if (Config.cityList_1.contains("贵州省")){
            Config.cityList_1.remove("贵州省");
        }else if (Config.cityList_1.contains("云南省")){
            Config.cityList_1.remove("云南省");
        }else if (Config.cityList_1.contains("西藏自治区")){
            Config.cityList_1.remove("西藏自治区");
        }else if (Config.cityList_1.contains("陕西省")){
            Config.cityList_1.remove("陕西省");
        }else if (Config.cityList_1.contains("甘肃省")){
            Config.cityList_1.remove("甘肃省");
        }else if (Config.cityList_1.contains("青海省")){
            Config.cityList_1.remove("青海省");
        }else if (Config.cityList_1.contains("宁夏回族自治区")){
            Config.cityList_1.remove("宁夏回族自治区");
        }
        if (Config.cityList_1.size() < size){
            removeProvince();
        }
    }

}
