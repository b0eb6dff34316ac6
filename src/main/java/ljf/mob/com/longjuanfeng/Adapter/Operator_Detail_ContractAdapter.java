package ljf.mob.com.longjuanfeng.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.Activity.Contract_Screenshot;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOperatorContract;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;

public class Operator_Detail_ContractAdapter extends BaseAdapter {
	private Context context;
	private List<GetOperatorContract>list;
	/**
	 * Caches the row's child views after the first inflate, so a recycled row is rebound without
	 * looking them up again.
	 */
	class ViewHolder {
		TextView textView;
		View view;
		TextView textView2;
		TextView textView3;
	}
	public Operator_Detail_ContractAdapter(Context context,List<GetOperatorContract>list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// The list is held by reference, so the count tracks the caller's list.
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so ids are not stable across list changes.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.operator_detail_contract_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.operator_detail_contract_contractnumber);
			viewHolder.view=convertView.findViewById(R.id.operator_detail_contract_fujian);
			viewHolder.textView2=(TextView) convertView.findViewById(R.id.operator_detail_contract_contractstate);
			viewHolder.textView3=(TextView) convertView.findViewById(R.id.operator_detail_contract_contracttime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rebuilt on each bind, so the listener always reads the position this row is currently
		// showing.
		viewHolder.view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				IntentUtil.startnofinishwithbundle((Activity)context, Contract_Screenshot.class, "todOrderUnid", list.get(position).getTctContractUnid());
			}
		});
		viewHolder.textView.setText("订单编号："+list.get(position).getTctContractSerialnum());
		// Codes "0" to "3" get labels; anything else, null included, gives an empty label. The
		// empty label clears text left over from a recycled row.
		if ("1".equals(list.get(position).getTctContractState())) {
			viewHolder.textView2.setText("生效中"); 
		}else if ("2".equals(list.get(position).getTctContractState())) {
			viewHolder.textView2.setText("已失效");
		}else if("3".equals(list.get(position).getTctContractState())){
			viewHolder.textView2.setText("无合同"); 
		}else if("0".equals(list.get(position).getTctContractState())){
			viewHolder.textView2.setText("未生效");
		}else{
			viewHolder.textView2.setText("");
		}
		// Start and end times are joined by "----"; a null time prints as "null".
		viewHolder.textView3.setText("合同时间："+list.get(position).getTctContractStimeStr()+"----"+list.get(position).getTctContractEtimeStr());
		return convertView;
	}
}
