/*
 * Binds operator customer records to list rows, reusing row views through a ViewHolder tag. Each
 * row shows the company name, then a contract line and a promotion-order line. When the contract
 * number or plan number is missing, its line shows a placeholder and its state label is blanked.
 * Otherwise the state code is mapped to a label.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorDeCustom;
import ljf.mob.com.longjuanfeng.R;

public class Operator_Detail_CustomerAdapter extends BaseAdapter {
	private Context context;
	private List<GetOperatorDeCustom> list;

	/**
	 * Five cached text views: company name, contract number, contract state, plan number and plan
	 * state.
	 */
	class ViewHolder {
		TextView textView;
		TextView textView1;
		TextView textView2;
		TextView textView3;
		TextView textView4;
	}

	public Operator_Detail_CustomerAdapter(Context context, List<GetOperatorDeCustom> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Row count is read from the caller's list on each call, with no copy kept.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent, the row is inflated without the parent's layout params.
			convertView = LayoutInflater.from(context).inflate(R.layout.operator_detail_customer_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.operator_detail_customer_item_companyname);
			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.operator_detail_customer_item_contractnumber);
			viewHolder.textView2 = (TextView) convertView
					.findViewById(R.id.operator_detail_customer_item_contractstate);
			viewHolder.textView3 = (TextView) convertView
					.findViewById(R.id.operator_detail_customer_item_ordernumber);
			viewHolder.textView4 = (TextView) convertView.findViewById(R.id.operator_detail_customer_item_ordertstate);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		/**
		 * 公司名
		 */
		viewHolder.textView.setText(list.get(position).getTioName());
		// Null and empty numbers are treated alike. The state view is cleared in that case, so a
		// recycled row does not keep the previous record's state.
		if (list.get(position).getContractNum() == null || "".equals(list.get(position).getContractNum())) {
			viewHolder.textView1.setText("订单合同：暂无数据！");
			viewHolder.textView2.setText("");
		} else {
			viewHolder.textView1.setText("订单合同：" + list.get(position).getContractNum());
			// Contract states "1" to "3" map to labels and any other blanks it. Unlike the contract
			// lists, "0" has no label here.
			if ("1".equals(list.get(position).getContractState())) {
				viewHolder.textView2.setText("生效中");
			} else if ("2".equals(list.get(position).getContractState())) {
				viewHolder.textView2.setText("已失效");
			} else if ("3".equals(list.get(position).getContractState())) {
				viewHolder.textView2.setText("无合同");
			} else {
				viewHolder.textView2.setText("");
			}
		}
		
		// Same rule as the contract line: a missing plan number shows the placeholder and empties
		// the plan state.
		if (list.get(position).getPlanNum() == null || "".equals(list.get(position).getPlanNum())) {
			viewHolder.textView3.setText("推广订单编号：暂无数据！");
			viewHolder.textView4.setText("");
		} else {
			viewHolder.textView3.setText("推广订单编号：" + list.get(position).getPlanNum());
			
			// Plan codes "0" to "4" and "10" have labels; codes 5 to 9, null and any other value
			// leave the state empty.
			if ("0".equals(list.get(position).getPlanState())) {
				viewHolder.textView4.setText("未支付");
			}else if("1".equals(list.get(position).getPlanState())){
				viewHolder.textView4.setText("已支付");
			}else if("2".equals(list.get(position).getPlanState())){
				viewHolder.textView4.setText("已取消");
			}else if("3".equals(list.get(position).getPlanState())){
				viewHolder.textView4.setText("推广中");
			}else if("4".equals(list.get(position).getPlanState())){
				viewHolder.textView4.setText("推广结束");
			}else if("10".equals(list.get(position).getPlanState())){
				viewHolder.textView4.setText("无推广计划");
			}else{
				viewHolder.textView4.setText("");
			}
		}
		return convertView;
	}
}
