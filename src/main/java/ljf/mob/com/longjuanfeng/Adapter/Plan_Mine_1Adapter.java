/*
 * Binds orders into list rows showing package name, order number, discounted package price and a
 * payment or promotion state label. getView inflates the row layout only when no recycled view is
 * offered, caches the four TextViews in a ViewHolder kept as the view's tag, and refills them from
 * the order at the given position. The state code chosen in the if-chain maps to one of five fixed
 * labels. Sure and Cancle declare single-method callbacks keyed by row position.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetOrders;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;

public class Plan_Mine_1Adapter extends BaseAdapter {

    private List<GetOrders> list;
    private Context context;
    public  Plan_Mine_1Adapter(Context c, List<GetOrders> list)
    {
        this.context=c;
        this.list=list;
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

        ViewHolder viewHolder;

        if(convertView==null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent drops the root's XML layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.plan_1_item,null);
            viewHolder.choose_name = (TextView)convertView.findViewById(R.id.plan_taocanname);
            viewHolder.choose_state = (TextView)convertView.findViewById(R.id.plan_taocanstate);
            viewHolder.order_number = (TextView)convertView.findViewById(R.id.plan_ordernumber);
            viewHolder.order_price = (TextView)convertView.findViewById(R.id.plan_orderprice);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        viewHolder.choose_name.setText(list.get(position).getTodOrderPackageName());

        String state = list.get(position).getTodOrderState();

        // The order number is concatenated after its label, so a null number shows as the text
        // "null".
        viewHolder.order_number.setText("订单编号："+list.get(position).getTodOrderOrdernum());
        // The price passes through TransformUtil.getMoney before the currency sign is added.
        viewHolder.order_price.setText("¥ "+ TransformUtil.getMoney(list.get(position).getTodOrderDisPackagePrice()));

//        订单状态（0：未支付，1：已支付，2：已取消，3：推广中，4：推广结束）

        if("1".equals(state)){
            viewHolder.choose_state.setText("已支付");
        }else if("0".equals(state)){
            viewHolder.choose_state.setText("未支付");
        }else if("2".equals(state)){
            viewHolder.choose_state.setText("已取消");
        }else if("3".equals(state)){
            viewHolder.choose_state.setText("推广中");
        }else if("4".equals(state)){
            viewHolder.choose_state.setText("推广结束");
        }

        return convertView;
    }



    class ViewHolder
    {
        TextView choose_name;
        TextView choose_state;
        TextView order_number;
        TextView order_price;

    }

    //点击事件的外部传参
    public interface Sure{
        public void SureOrder(int position);
    }

    public interface Cancle{
        public void CancleOrder(int position);
    }
}
