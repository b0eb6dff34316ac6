/*
 * Supplies rows for a choice list in one of three styles chosen by the flag. Styles 1 and 2 are
 * single-choice lists that report taps through OnItemClickListener. Style 3 is a multi-choice list
 * with a check image per row. Labels come from a List or, with the array constructor, a String
 * array, and an id list may run in parallel with the labels. Single choice is kept in selectedPos
 * and selectedText. Multi-choice state lives in the Config collections cityList, cityList_1 and
 * idList, so it outlasts row rebinds and is shared outside this adapter. Rows carry their position
 * and ViewHolder as keyed tags, which the click listeners read back.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;

import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;

public class ExpanTabAdapter extends ArrayAdapter<String> {
	private List<String> mListData;
	private List<String> mListData_id;
	private String[] mArrayData;
	private Context mContext;
	private int mResId;

	/**
	 * -1 means that no row has been chosen yet.
	 */
	private int selectedPos = -1;
	/**
	 * In style 1 the highlight is found by comparing this text with each row's label, so every row
	 * whose label matches is highlighted.
	 */
	private String selectedText = "";

	private String selectedText_id = "";

	/**
	 * Stays 0 until setTextSize is called, and is applied to every row in sp units.
	 */
	private float textSize;
	private int mFlag;// 列表样式标志：1、2、3
	/**
	 * Decides which Config label set style-3 rows read and write: cityList_1 when true, cityList
	 * when false.
	 */
	private boolean isArea;

	public ExpanTabAdapter(Context context, List<String> objects, List<String> objects_id, int fl, boolean isArea) {
		// ArrayAdapter's count and items come from the objects passed here; getView is overridden
		// and does not use the resource argument.
		super(context, R.string.no_data, objects);
		mContext = context;
		mListData = objects;
		mFlag = fl;
		mListData_id = objects_id;
		this.isArea = isArea;
		init();

	}

	/**
	 * Leaves the id list null and isArea false, so the id branches of the selection methods are
	 * skipped.
	 */
	public ExpanTabAdapter(Context context, List<String> objects, int fl) {
		super(context, R.string.no_data, objects);
		mContext = context;
		mListData = objects;
		mFlag = fl;
		init();
	}

	/**
	 * Only mArrayData is set, so getView takes the array branch for every row's label.
	 */
	public ExpanTabAdapter(Context context, String[] objects, int fl) {
		super(context, R.string.no_data, objects);
		mContext = context;
		mArrayData = objects;
		mFlag = fl;
		init();
	}

	private void init() {

		// Used by styles 1 and 2: reads the row's position tag, records it as the selection (which
		// redraws the list), then tells the registered listener.
		onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPos = (Integer) v.getTag(R.id.tag_position);
				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}
		};

		// Style-3 toggle: a visible check image means the row is selected, so a tap deselects it,
		// and otherwise selects it. Row 0 is the "all" row. With labels [x, A, B] and nothing
		// checked, tapping row 0 runs allSelect, which adds x, A and B. Adding x again afterwards
		// leaves the HashSet unchanged. The set stores element 0 of the list, not the shown word.
		onClickListener_2 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPos = (Integer) v.getTag(R.id.tag_position);
				ViewHolder holder = (ViewHolder) v.getTag(R.id.tag_view);
				if (holder.iv.getVisibility() == View.VISIBLE) {
					if (selectedPos == 0) {// 点击了全部，取消所有已选择
						clearSelect();
					}
					// The image is flipped on the row directly so the change shows at once; the
					// Config update keeps it right when the row is rebound later.
					holder.iv.setVisibility(View.GONE);
					// The id is taken from the id list at the same index as the label, so the id
					// list must be at least as long as the label list.
					if (isArea) {
						Config.cityList_1.remove(mListData.get(selectedPos));
						Config.idList.remove(mListData_id.get(selectedPos));
					} else {
						Config.idList.remove(mListData_id.get(selectedPos));
						Config.cityList.remove(mListData.get(selectedPos));
					}
				} else {
					if (selectedPos == 0) {// 点击了全部，选择所有
						allSelect();
					}
					holder.iv.setVisibility(View.VISIBLE);
					if (isArea) {
						Config.cityList_1.add(mListData.get(selectedPos));
						Config.idList.add(mListData_id.get(selectedPos));
					} else {
						Config.idList.add(mListData_id.get(selectedPos));
						Config.cityList.add(mListData.get(selectedPos));
					}
				}
			}
		};
	}

	/**
	 * Sets the id text and the label text separately, each only when pos fits that source. The
	 * label comes from the list if there is one, otherwise from the array. A pos past the end of
	 * every source changes nothing. One call may redraw the list twice.
	 */
	public void setSelectedPosition(int pos) {
		if (mListData_id != null && pos < mListData_id.size()) {
			selectedPos = pos;
			selectedText_id = mListData_id.get(pos);
			notifyDataSetChanged();
		}
		if (mListData != null && pos < mListData.size()) {
			selectedPos = pos;
			selectedText = mListData.get(pos);
			notifyDataSetChanged();
		} else if (mArrayData != null && pos < mArrayData.length) {
			selectedPos = pos;
			selectedText = mArrayData[pos];
			notifyDataSetChanged();
		}
	}

	/**
	 * Stores pos even when it is out of range, and does not redraw, so a style-1 highlight changes
	 * only on the next refresh.
	 */
	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
		if (mListData_id != null && pos < mListData_id.size()) {
			selectedText_id = mListData_id.get(pos);
		}
		if (mListData != null && pos < mListData.size()) {
			selectedText = mListData.get(pos);
		} else if (mArrayData != null && pos < mArrayData.length) {
			selectedText = mArrayData[pos];
		}
	}

	/**
	 * Returns the stored position when it is below the length of any non-null source, else -1. For
	 * example, selectedPos 5 with only a 3-element label list gives -1.
	 */
	public int getSelectedPosition() {

		if (mArrayData != null && selectedPos < mArrayData.length) {
			return selectedPos;
		} else if (mListData_id != null && selectedPos < mListData_id.size()) {
			return selectedPos;
		} else if (mListData != null && selectedPos < mListData.size()) {
			return selectedPos;
		}
		return -1;
	}

	public void setTextSize(float tSize) {
		textSize = tSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			// The flag picks the layout. Only style 3 looks up the check image; in styles 1 and 2
			// iv stays null.
			if (mFlag == 1) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_chooseitem, parent, false);
				holder.tv = (TextView) convertView.findViewById(R.id.cus_chooseitem_tv1);
			} else if (mFlag == 2) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_chooseitem_two, parent, false);
				holder.tv = (TextView) convertView.findViewById(R.id.cus_chooseitem_tv2);
			} else if (mFlag == 3) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.customer_chooseitem_three, parent, false);
				holder.tv = (TextView) convertView.findViewById(R.id.cus_chooseitem_tv3);
				holder.iv = (ImageView) convertView.findViewById(R.id.cus_chooseitem_iv_ok);

			}
			convertView.setTag(R.id.tag_view, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.tag_view);

		}
		// Set on every bind because recycled views change position, and both click listeners read
		// this tag.
		convertView.setTag(R.id.tag_position, position);
		// 设置标签内容
		String mString = "";
		if (mListData != null) {
			// In style 3, row 0 always shows the "all" word whatever element 0 holds.
			if (mFlag == 3) {
				if (position == 0) {
					mString = "全部";
				} else if (position < mListData.size() && position > 0) {
					mString = mListData.get(position);
				}
			} else {
				if (position < mListData.size()) {
					mString = mListData.get(position);
				}
			}
		} else if (mArrayData != null && position < mArrayData.length) {
			mString = mArrayData[position];
		}
		// Only the displayed text is shortened; the highlight test below still uses the full
		// label.
		if (mString.contains("不限")) {// 含有“不限”字样时只显示“不限”
			holder.tv.setText("不限");
		} else {
			holder.tv.setText(mString);
		}
		holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		if (mFlag == 1) {
			if (selectedText != null && selectedText.equals(mString)) {
				convertView.setBackgroundResource(R.color.bg_hui);

			} else {
				convertView.setBackgroundResource(R.color.white);
			}
			convertView.setOnClickListener(onClickListener);
		} else if (mFlag == 2) {
			// Style 2 leaves the look of the background to a drawable selector and ignores
			// selectedText.
			convertView.setBackgroundResource(R.drawable.choose_eara_item_selector);
			convertView.setOnClickListener(onClickListener);
		} else if (mFlag == 3) {
			if (isArea) {
				set(Config.cityList_1, holder, position);
			} else {
				set(Config.cityList, holder, position);
			}
			convertView.setOnClickListener(onClickListener_2);
		}

		return convertView;
	}

	/**
	 * Uses the raw list label even for row 0, so row 0 shows as checked whenever element 0 is in
	 * the set.
	 */
	private void set(HashSet<String> set, ViewHolder holder, int position) {
		if (set.contains(mListData.get(position))) {
			holder.iv.setVisibility(View.VISIBLE);
		} else {
			holder.iv.setVisibility(View.GONE);
		}
	}

	// 定义个内部类ViewHolder用于优化列表
	class ViewHolder {
		public TextView tv;
		ImageView iv;
	}

	/**
	 * Each listener is created once in init and shared by all rows; each finds its row through the
	 * view's position tag.
	 */
	private View.OnClickListener onClickListener;
	private View.OnClickListener onClickListener_2;
	// 定义一个OnItemClickListener接口变量
	private OnItemClickListener mOnItemClickListener;

	// 定义了OnItemClickListener接口，声明了一个onItemClick
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	// 给该类提供了方法，接收来自主函数的具体实现
	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	/**
	 * 全选
	 */
	public void allSelect() {
		// Adds every label to both cityList and cityList_1 whatever isArea is, and every id to
		// idList, then redraws so the check images follow.
		for (int i = 0; i < mListData.size(); i++) {
			Config.cityList.add(mListData.get(i));
			Config.cityList_1.add(mListData.get(i));
		}
		for (int i = 0; i < mListData_id.size(); i++) {
			Config.idList.add(mListData_id.get(i));
		}
		notifyDataSetChanged();
	}

	/**
	 * 取消选择
	 */
	public void clearSelect() {
		// Removes only this adapter's own entries, so entries added by other lists stay in the
		// shared Config collections.
		for (int i = 0; i < mListData.size(); i++) {
			Config.cityList.remove(mListData.get(i));
			Config.cityList_1.remove(mListData.get(i));
		}
		for (int i = 0; i < mListData_id.size(); i++) {
			Config.idList.remove(mListData_id.get(i));
		}

		notifyDataSetChanged();
	}

}
