/*
 * Binds account statement entries to list rows, reusing row views through a ViewHolder tag. Each
 * row shows the entry date, the contract serial number or a placeholder when there is none, and a
 * signed amount. Whether the amount is shown as plus or minus depends on the statement type.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetAccountDetail;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;

public class Personal_Account_CustomerAdapter extends BaseAdapter {
	private Context context;
	private List<GetAccountDetail> list;

	class ViewHolder {
		TextView textView;// 录入时间
		TextView textView1;// 合同编号
		TextView textView2;// 金额
	}

	public Personal_Account_CustomerAdapter(Context context, List<GetAccountDetail> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Count comes straight from the caller's list, which is kept by reference.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position serves as the id, so it is not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflated without a parent, so the row's layout params come only from the layout
			// itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.personal_account_customer_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.personal_account_customer_item_date);
			viewHolder.textView1 = (TextView) convertView.findViewById(R.id.personal_account_customer_item_ordernumber);
			viewHolder.textView2 = (TextView) convertView.findViewById(R.id.personal_account_customer_item_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		/**
		 * 时间
		 */
		viewHolder.textView.setText(list.get(position).getTstStatementCdateString());
		/**
		 * 合同编号
		 */
		if (list.get(position).getTctContractSerialnum() == null
				|| "".equals(list.get(position).getTctContractSerialnum())) {
			// Null and empty serial numbers both show the placeholder, so every recycled row gets
			// fresh text.
			viewHolder.textView1.setText("合同编号：暂无数据");
		} else {
			viewHolder.textView1.setText("合同编号：" + list.get(position).getTctContractSerialnum());
		}
		/**
		 * 金额
		 */
		String type = list.get(position).getTstStatementType();
		// Type "1" is shown as an incoming amount with "+" and type "2" as outgoing with "-"; any
		// other type shows none. The amount itself is formatted by TransformUtil.getMoney.
		if ("1".equals(type)) {
			viewHolder.textView2.setText("+ ¥" + TransformUtil.getMoney(list.get(position).getTstStatementAccount()));
		} else if ("2".equals(type)) {
			viewHolder.textView2.setText("- ¥" + TransformUtil.getMoney(list.get(position).getTstStatementAccount()));
		} else {
			// Any type other than "1" or "2", including null, clears the amount so a recycled row
			// shows no stale value.
			viewHolder.textView2.setText("");
		}
		// The same view is returned, whether it was inflated new or recycled, once all three
		// fields are set.
		return convertView;
	}
}
