/*
 * Shows a single list of operator levels fetched with one asynchronous xUtils POST started during
 * construction. When the response code is "000000", the level names and ids are copied into
 * parallel arrays and a fresh adapter is bound. A click then records the name as the display text
 * and passes the id and name to the listener. The codes "000001" and "000002" only show the server
 * message.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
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
import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorLevel;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.JsonPluginsUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 经纪人等级自定义View
 * 
 */
public class ViewLevel extends RelativeLayout implements ViewBaseAction {

	private ListView mListView;
	private OnSelectListener mOnSelectListener;
	/**
	 * Keeps this placeholder until a list item is clicked while a listener is set.
	 */
	private String showText="item1";
	/**
	 * items and itemsVaule are parallel: index i holds the name and the id of the same level. Both
	 * stay null until a successful response.
	 */
	private String[] items;
	private String mDistance;
	private ExpanTabAdapter adapter;
	private String[] itemsVaule;
	private Context mContext;
	private ResultModle resultModle;
	private List<GetOperatorLevel> list;

	public ViewLevel(Context context) {
		super(context);
		init(context);
	}

	public ViewLevel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewLevel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public String getShowText() {
		return showText;
	}


	private void init(Context context) {
		mContext = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.customer_operatorview, this,true);
		// Gives list a non-null value before the response replaces it.
		list=new ArrayList<GetOperatorLevel>();
		mListView = (ListView) findViewById(R.id.listView);
		// Returns before any data arrives, so the adapter and arrays are still unset when init
		// goes on.
		initdata(context);

		if (mDistance != null) {
			for (int i = 0; i < itemsVaule.length; i++) {
				if (itemsVaule[i].equals(mDistance)) {
				adapter.setSelectedPositionNoNotify(i);
					showText = items[i];
					return;
				}
			}
		}

	}

	private void initdata(final Context context) {
		RequestParams params=new RequestParams("http://admin.example/api/outOrder/getOperatorLevel.do");
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				if(result!=null){
					resultModle=JsonPluginsUtil.fromJson(result);
					// Putting the constant first means a null code falls through without throwing.
					if("000000".equals(resultModle.getCode())){
				list=resultModle.getData().getGetOperatorLevel();
						// Both arrays are sized to the response list, so a click position indexes
						// both of them.
						items=new String[list.size()];
						itemsVaule=new String[list.size()];
						for (int i = 0; i < list.size(); i++) {
							items[i] = list.get(i).getTvlName();
							itemsVaule[i]=list.get(i).getTvlUnid();

						}
						// A new adapter is built and bound for each successful response.
						adapter = new ExpanTabAdapter(context, items, 2);
						adapter.setTextSize(17);
						mListView.setAdapter(adapter);
						adapter.setOnItemClickListener(new ExpanTabAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// Without a listener the click is ignored entirely, and showText
								// is not updated either.
								if (mOnSelectListener != null) {
									showText = items[position];
									// The id goes first and the name second, matching
									// getValue(status, name).
									mOnSelectListener.getValue(itemsVaule[position],items[position]);
								}
							}
						});
					}else if("000001".equals(resultModle.getCode())){
						// Both non-success codes show the server's message; any other code does
						// nothing.
						Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_SHORT).show();
					}else if("000002".equals(resultModle.getCode())){
						Toast.makeText(x.app(),resultModle.getMessage(),Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Log.i("TAG","--"+ ex.toString());
				// Uses the view's own context, unlike the other toasts, which use x.app().
				Toast.makeText(context,"网络异常",Toast.LENGTH_SHORT).show();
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
		void getValue(String status,String name);
	}

}
