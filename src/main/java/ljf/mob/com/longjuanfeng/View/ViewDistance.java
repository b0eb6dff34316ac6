/*
 * Builds a two-column region picker whose data comes from one asynchronous xUtils GET request
 * started during construction. When the request finishes, onFinished groups the returned areas by
 * province into parallel name and id lists keyed by group index, and setList then binds them to
 * the two adapters. Clicking a region refills the shared childrenItem lists in place, so the
 * second adapter shows that region's entries. The clear button empties the shared Config.cityList
 * and Config.idList. The OK button strips placeholder entries from those lists and then notifies
 * the listener.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ljf.mob.com.longjuanfeng.Adapter.ExpanTabAdapter;
import ljf.mob.com.longjuanfeng.Base.Province;
import ljf.mob.com.longjuanfeng.Base.ResultModle;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 地区筛选自定义View
 * 
 */
public class ViewDistance extends LinearLayout implements ViewBaseAction {
	private ListView regionListView;	//选项1-地区
	private ListView plateListView;		//选项2-板块

	private Button btn_clear;			//清空按钮
	private Button btn_ok;				//确定按钮
	private LinearLayout selectAll;		//不限布局

	/**
	 * Both adapters are created only in setList, after the response is parsed, so they stay null
	 * until then; the clear handler checks for this.
	 */
	private ExpanTabAdapter earaListViewAdapter;
	private ExpanTabAdapter plateListViewAdapter;

	/**
	 * Must be set before the OK button is clicked, because the OK handler calls it without a null
	 * check.
	 */
	private OnSelectListener mOnSelectListener;
	private ResultModle resultModle;

	private ArrayList<String> groups=new ArrayList<String>(); //1级列表值 中文
	private LinkedList<String> childrenItem=new LinkedList<String>(); //二级列表值 中文
	private SparseArray<LinkedList<String>> children=new SparseArray<LinkedList<String>>(); //各1级项对应的二级列表值 中文

	private ArrayList<String> groups_id=new ArrayList<String>(); //1级列表对应编码
	private LinkedList<String> childrenItem_id=new LinkedList<String>(); //二级列表对应编码
	/**
	 * Keyed by the same group index as children; each id list lines up entry for entry with the
	 * name list under the same key.
	 */
	private SparseArray<LinkedList<String>> children_id=new SparseArray<LinkedList<String>>();

	/**
	 * Both positions start at 0 and nothing changes them, so setList always opens on the
	 * first region and its first entry.
	 */
	private int tEaraPosition = 0; //1级列表-选中位置
	private int tBlockPosition = 0; //2级列表-选中位置


	/**
	 * Stays "不限" until setList runs; getShowText returns whatever is here.
	 */
	private String showString = "不限";

	// 解析时正在填充的二级列表（中文 / 编码）
	LinkedList<String> tItem = new LinkedList<String>();
	LinkedList<String> tItem_id = new LinkedList<String>();

	public ViewDistance(Context context) {
		super(context);
		init(context);
	}

	public ViewDistance(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	//初始化布局
	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view lets the findViewById calls below find the inflated children.
		mInflater.inflate(R.layout.customer_distanvceview, this,true);
		regionListView = (ListView) findViewById(R.id.cusdis_lv_1);
		plateListView = (ListView) findViewById(R.id.cusdis_lv_2);


		btn_clear = (Button) findViewById(R.id.cusdis_btn_clear);
		btn_ok = (Button) findViewById(R.id.cusdis_btn_ok);
		// The request returns at once, so both lists stay empty until the response arrives and
		// setList runs.
		updateData(context);
		btn_clear.setOnClickListener(onClickListenr);
		btn_ok.setOnClickListener(onClickListenr);
	}
	/**
	 * Runs from onFinished once parsing is done; childrenItem is the list object handed to the
	 * second adapter, which is why it is only ever cleared and refilled, never reassigned.
	 */
	private void setList(Context context){
		earaListViewAdapter = new ExpanTabAdapter(context, groups, 1);
		earaListViewAdapter.setTextSize(17);
		earaListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
		regionListView.setAdapter(earaListViewAdapter);

		earaListViewAdapter.setOnItemClickListener(new ExpanTabAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				// The group keys run 0..id without gaps, so a size check is enough to tell whether
				// a group exists for this position.
				if(position<children.size()){
					childrenItem.clear();
					childrenItem.addAll(children.get(position));

					childrenItem_id.clear();
					childrenItem_id.addAll(children_id.get(position));


					// plateListViewAdapter is assigned further down in setList, but this listener
					// only fires on a click, after setList has finished.
					plateListViewAdapter.notifyDataSetChanged();
				}
				plateListView.setSelection(0);
			}
		});

		// Fills the second column for the initially selected region, group 0.
		if(tEaraPosition<children.size()){
			childrenItem.addAll(children.get(tEaraPosition));
			childrenItem_id.addAll(children_id.get(tEaraPosition));
		}
		plateListViewAdapter = new ExpanTabAdapter(context, childrenItem,childrenItem_id,
				3, false);

		plateListViewAdapter.setTextSize(17);
		plateListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
		plateListView.setAdapter(plateListViewAdapter);
		if(tBlockPosition<childrenItem.size()){
			// With parsed data, entry 0 is the group placeholder, so showString becomes for
			// example "全部0".
			showString = childrenItem.get(tBlockPosition);	//默认显示选项2-板块的选中项
		}


		if(showString.contains("不限")){
			// If childrenItem was empty, showString is still "不限" here and ends up as "".
			showString=showString.replace("不限", "");
		}

		setDefaultSelect();

	}

	private void updateData(final Context context){
		RequestParams params=new RequestParams("http://admin.example/api/outOrder/getAreasByLevelAndCode.do");
		// Requests level 1 areas.
		params.addBodyParameter("msglevel",1+"");
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				resultModle=JsonPluginsUtil.fromJson(result);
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
				// 请求失败或解析失败时没有数据
				if(resultModle==null||resultModle.getData()==null){
					return;
				}

				List<Province> list= resultModle.getData().getGetAreasByLevelAndCode();

				// Index of the group currently being filled; it becomes the SparseArray key.
				int id=0;
				String p,p_id;
				for(int i=0;i<list.size();i++){
					// The group name is the text before the first comma of the full name. The
					// group id is the first two characters of the area id, so every area id must
					// have at least two characters.
					p=  list.get(i).getAreafullname().split(",")[0];
					p_id=list.get(i).getAreaid().substring(0,2);
					if(i==0){

						// The first record opens group 0 with a placeholder in both lists.
						tItem.add("全部"+id);
						groups.add(p);

						tItem_id.add("全部"+id);
						groups_id.add(p_id);
					}else {

						// A new group opens only when both the name and the prefix are unseen.
						// Records from an earlier group are appended to the current one, so the
						// input must arrive grouped by province. Example: X(11a), X(11b), Y(12a)
						// gives groups [X, Y], children 0 = [全部0, 11a-name, 11b-name] and children
						// 1 = [全部1, 12a-name].
						if(!groups.contains(p)&&!groups_id.contains(p_id)){
							// The finished list is stored and then replaced, so later adds cannot
							// change the stored group.
							children.put(id, tItem);
							tItem = new LinkedList<String>();

							tItem.add("全部"+(id+1));
							groups.add(p);

							children_id.put(id, tItem_id);
							tItem_id = new LinkedList<String>();

							tItem_id.add("全部"+(id+1));
							groups_id.add(p_id);
							id++;
						}

					}

					tItem.add(list.get(i).getAreaname());
					tItem_id.add(list.get(i).getAreaid());

					// The last record closes the group that is still open, which otherwise would
					// never be stored.
					if(i==list.size()-1){

						children.put(id, tItem);
						tItem = new LinkedList<String>();

						tItem.add("全部"+id);

						children_id.put(id, tItem_id);
						tItem_id = new LinkedList<String>();

						tItem_id.add("全部"+id);
					}

				}


				// Reached only when data is present; on error or cancel both lists stay empty.
				setList(context);
			}
		});
	}
	//设置默认选项
	public void setDefaultSelect() {
		regionListView.setSelection(tEaraPosition);
		plateListView.setSelection(tBlockPosition);
	}

	// 显示内容
	public String getShowText() {
		// Returns "不限" before data arrives, otherwise the value computed in setList.
		return showString;
	}
	//点击事件(CLEAR按钮和OK按钮)
	OnClickListener onClickListenr = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.cusdis_btn_clear:	//清空被选项
					// These are static lists shared with other code; clearing them drops the whole
					// region selection.
					Config.cityList.clear();
					Config.idList.clear();
					if (plateListViewAdapter != null) {
						plateListViewAdapter.notifyDataSetChanged();
					}
					break;
				case R.id.cusdis_btn_ok:	//确定被选项
					// Removing through the iterator avoids a ConcurrentModificationException
					// during the loop. Every entry containing "全部", i.e. every group placeholder,
					// is dropped.
					for(Iterator it = Config.cityList.iterator(); it.hasNext(); ) {
						String str1=(String)it.next();
						if (str1.contains("全部")){
							it.remove();
						}
					}

					for(Iterator it2 = Config.idList.iterator(); it2.hasNext(); ) {
						String str2=(String)it2.next();
						if (str2.contains("全部")){
							it2.remove();
						}
					}

					// The listener receives only the fixed label; the chosen names and ids remain
					// in Config.cityList and Config.idList.
					mOnSelectListener.getValue("地区");
					break;
				default:
					break;
			}
		}
	};


	//回调函数：获取value
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	public interface OnSelectListener {
		void getValue(String distance);
	}

}
