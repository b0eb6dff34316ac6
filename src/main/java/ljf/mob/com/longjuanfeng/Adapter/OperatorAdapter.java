/*
 * Renders OperatorInfo entries in the customer_item layout, with the same four text fields and
 * formatting that CustomerAdapter uses. A ViewHolder stored as the row's tag holds the TextViews
 * once they are looked up. findViewById therefore runs only when a row is first inflated, and
 * recycled rows just get new text.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.Info.OperatorInfo;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;

/**
 * Lists operators: company, contact, city and balance, in the customer list's row layout. The
 * list is held by reference, so the activity refills it in place and calls notifyDataSetChanged.
 */
public class OperatorAdapter extends BaseAdapter {
	private Context context;
	private List<OperatorInfo> list;
	class ViewHolder {
		TextView textView;// 公司名
		TextView textView1;// 联系人
		TextView textView2;// 所在城市
		TextView textView3;// 余额
	}
	public OperatorAdapter(Context context, List<OperatorInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Reuses the customer row layout, so the ids looked up are the customer_item ones.
			convertView = LayoutInflater.from(context).inflate(R.layout.customer_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.customer_item_name);
			viewHolder.textView1 = (TextView) convertView.findViewById(R.id.customer_item_contact);
			viewHolder.textView2 = (TextView) convertView.findViewById(R.id.customer_item_city);
			viewHolder.textView3 = (TextView) convertView.findViewById(R.id.customer_item_balance);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		OperatorInfo info = list.get(position);
		viewHolder.textView.setText(info.getTioName());
		// The label is followed by name and phone separated by two spaces; a null value appears as
		// "null".
		viewHolder.textView1.setText("联系人：" + info.getTioContactname() + "  " + info.getTioContactphone());
		// The location reads province, city and district with single spaces between.
		viewHolder.textView2.setText(info.getTioProvince() + " " + info.getTioCity() + " " + info.getTioDistrict());
		// TransformUtil.getMoney formats the balance, and "¥" is prefixed to it.
		viewHolder.textView3.setText("¥" + TransformUtil.getMoney(info.getTioBalance()));
		return convertView;
	}
}
