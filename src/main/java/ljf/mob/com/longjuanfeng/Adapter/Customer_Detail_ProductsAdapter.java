/*
 * Backs a list of GetCustomProduct with one text per row, the product's tpdName. getView inflates
 * customer_products_item only when no recycled row is offered, and stores the ViewHolder in the
 * tag so reused rows skip findViewById.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetCustomProduct;
import ljf.mob.com.longjuanfeng.R;

/**
 * Lists a customer's promoted products by name.
 */
public class Customer_Detail_ProductsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept as passed in; the count and rows follow whatever this list holds when the view redraws.
	 */
	private List<GetCustomProduct> list;
	class ViewHolder {
		TextView textView;// 产品名称
	}
	public Customer_Detail_ProductsAdapter(Context context, List<GetCustomProduct> list) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.customer_products_item, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.customer_products_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each call resets the text, so a recycled row does not keep the previous product's name.
		viewHolder.textView.setText(list.get(position).getTpdName());
		return convertView;
	}
}
