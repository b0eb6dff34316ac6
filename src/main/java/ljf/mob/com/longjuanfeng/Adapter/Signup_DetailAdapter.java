/*
 * Binds client status history entries into a timeline-style list, each row showing a time and a
 * status text. getView inflates the row only when no recycled view is offered, caches its views in
 * a ViewHolder on the tag, and writes the same time and status into two TextView pairs. It then
 * shows one of two side views, depending on whether the position is even or odd. The first row
 * gets a different spot image from all the others.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.TcsClientStatusList;
import ljf.mob.com.longjuanfeng.R;

public class Signup_DetailAdapter extends BaseAdapter {
    private List<TcsClientStatusList> list;
    private Context context;

    public Signup_DetailAdapter(Context c, List<TcsClientStatusList> list){
        this.context = c;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list size is the row count, so the caller must not pass null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView==null) {
            viewHolder = new ViewHolder();
            // Inflating without a parent means the root's XML layout parameters are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.signup_detail_item ,null);
            viewHolder.spot = (ImageView)convertView.findViewById(R.id.signup_detail_item_spot);
            viewHolder.time = (TextView)convertView.findViewById(R.id.signup_detail_item_time);
            viewHolder.state = (TextView)convertView.findViewById(R.id.signup_detail_item_state);
            viewHolder.time_1 = (TextView)convertView.findViewById(R.id.signup_detail_item_time_1);
            viewHolder.state_1 = (TextView)convertView.findViewById(R.id.signup_detail_item_state_1);
            // The two side views are fetched as plain Views because only their visibility is
            // changed.
            viewHolder.view = convertView.findViewById(R.id.zuo);
            viewHolder.view1 = convertView.findViewById(R.id.you);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.time.setText(list.get(position).getTcsStatusTime());
        viewHolder.state.setText(list.get(position).getTcsStatusState());

        // Both pairs get identical values on every bind, so neither pair keeps text from a
        // recycled row.
        viewHolder.time_1.setText(list.get(position).getTcsStatusTime());
        viewHolder.state_1.setText(list.get(position).getTcsStatusState());

        // Even positions show view1 and hide view, and odd positions do the reverse. For example,
        // positions 0 and 2 show view1, while positions 1 and 3 show view. Both calls run on each
        // bind, so a recycled row cannot keep the wrong side.
        if(position%2 ==0 ){
            viewHolder.view1.setVisibility(View.VISIBLE);
            viewHolder.view.setVisibility(View.GONE);
        }else{
            viewHolder.view1.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        // Only position 0 has its spot set to circle_yes; the others, recycled or not, show circle_no.
        if(position==0){
            viewHolder.spot.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_yes));
        }else{
            viewHolder.spot.setImageDrawable(context.getResources().getDrawable(R.drawable.circle_no));
        }
        return convertView;
    }

    class ViewHolder
    {
        ImageView spot;
        TextView time;
        TextView state;
        View view;

        TextView time_1;
        TextView state_1;
        View view1;
    }

}
