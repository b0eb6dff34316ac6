/*
 * Renders each GetClientsByCustomId as a signup_item row of five texts. getView inflates the
 * layout and fills a ViewHolder only for a new row, keeping the holder in the row's tag. Recycled
 * rows fetch the holder from the tag and have every text overwritten from the item at that
 * position.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetClientsByCustomId;
import ljf.mob.com.longjuanfeng.R;

/**
 * One row per client who signed up: name, phone, where from, when, and the order.
 */
public class SignupAdapter extends BaseAdapter {
    /**
     * Held as given; the adapter only reads it and never changes it.
     */
    private List<GetClientsByCustomId> list;
    private Context context;

    public SignupAdapter(Context c, List<GetClientsByCustomId> list){
        this.context = c;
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
        ViewHolder viewHolder;
        if(convertView==null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.signup_item, null);
            viewHolder.name = (TextView)convertView.findViewById(R.id.signup_item_name);
            viewHolder.phone = (TextView)convertView.findViewById(R.id.signup_item_phone);
            viewHolder.from = (TextView)convertView.findViewById(R.id.signup_item_from);
            viewHolder.time = (TextView)convertView.findViewById(R.id.signup_item_time);
            viewHolder.order = (TextView)convertView.findViewById(R.id.signup_item_order);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All five texts are reset on each call, so nothing carries over from the row's earlier
        // item.
        viewHolder.name.setText(list.get(position).getTrcClientName());
        viewHolder.phone.setText(list.get(position).getTrcClientPhone());
        // Source and order number get Chinese labels, while name, phone and time are shown bare. A
        // null field prints as "null".
        viewHolder.from.setText("来源："+list.get(position).getTrcClientFrom());
        viewHolder.time.setText(list.get(position).getTrcClientTime());
        viewHolder.order.setText("订单编号："+list.get(position).getTrcClientOrderid());
        return convertView;
    }

    /**
     * Caches the five TextViews of one row so that reuse skips findViewById.
     */
    class ViewHolder
    {
        TextView name;
        TextView phone;
        TextView from;
        TextView time;
        TextView order;
    }
}
