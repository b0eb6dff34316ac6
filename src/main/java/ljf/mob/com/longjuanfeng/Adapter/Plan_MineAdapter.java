/*
 * Binds promotion orders into list rows with package name, order number, order date, customer and
 * a promotion-state label. getView inflates the row layout only when no recycled view is supplied,
 * keeps its TextViews in a ViewHolder on the tag, and rewrites every text on each call. The nested
 * Sure and Cancle interfaces each declare a single callback that takes a row position.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersForTgxg;
import ljf.mob.com.longjuanfeng.R;

public class Plan_MineAdapter extends BaseAdapter {

    private List<GetOrdersForTgxg> list;
    private Context context;

    public Plan_MineAdapter(Context c, List<GetOrdersForTgxg> list)
    {
        this.context=c;
        this.list=list;
    }

    @Override
    public int getCount() {
        // The row count mirrors the list size, so a null list throws when the widget asks for it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView==null) {
            viewHolder = new ViewHolder();
            // No parent is passed to inflate, so the root's XML layout parameters do not apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.plan_item,null);
            viewHolder.choose_name = (TextView)convertView.findViewById(R.id.plan_taocanname);
            viewHolder.choose_state = (TextView)convertView.findViewById(R.id.plan_taocanstate);
            viewHolder.order_number = (TextView)convertView.findViewById(R.id.plan_ordernumber);
            viewHolder.order_date = (TextView)convertView.findViewById(R.id.plan_orderdate);
            viewHolder.order_customer = (TextView)convertView.findViewById(R.id.plan_ordercustomer);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.choose_name.setText(list.get(position).getTodOrderPackageName());

        // The state is read before the other texts are set, but it is only used by the label chain
        // below.
        String state = list.get(position).getTodOrderState();

        // Each label is joined to the raw getter value by string concatenation, so a null number,
        // date or customer name shows as the text "null".
        viewHolder.order_number.setText("订单编号："+list.get(position).getTodOrderOrdernum());
        viewHolder.order_date.setText("  下单日期："+list.get(position).getTodOrderCdateString());
        viewHolder.order_customer.setText("  客        户："+list.get(position).getTodOrderFisrtpartyName());

        // Only states "3" and "4" are mapped to labels here. The string literal is on the left, so
        // a null state does not throw; it and any other state clear the label a recycled row kept.
        if("3".equals(state)){
            viewHolder.choose_state.setText("推广中");
        }else if("4".equals(state)){
            viewHolder.choose_state.setText("推广结束");
        }else{
            viewHolder.choose_state.setText("");
        }

        return convertView;
    }

    class ViewHolder
    {
        View view;
        TextView choose_name;
        TextView choose_state;
        TextView order_number;
        TextView order_date;
        TextView order_customer;

    }

    //点击事件的外部传参
    public interface Sure{
        public void SureOrder(int position);
    }

    public interface Cancle{
        public void CancleOrder(int position);
    }
}
