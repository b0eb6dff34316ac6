/*
 * Binds package offers into list rows showing name, description, special price, struck-through
 * original price and an optional rotated discount badge. getView follows the holder pattern: the
 * layout is inflated only when no recycled view is offered, and its views are cached in a
 * ViewHolder on the tag. Every field, including badge visibility, is reset on each call, so reused
 * rows carry no stale state. The constructor stores the caller's list as given.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.TpgPackage;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;
import ljf.mob.com.longjuanfeng.View.JZADScoreTextView;

public class Plan_FocusAdapter extends BaseAdapter {

    private List<TpgPackage> list;
    private Context context;

    public Plan_FocusAdapter(Context c, List<TpgPackage> list){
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
            // The layout is inflated without a parent, so the item root's XML layout parameters
            // are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_focus_item,null);
            viewHolder.plan_name = (TextView)convertView.findViewById(R.id.plan_name);
            viewHolder.info_1 = (TextView)convertView.findViewById(R.id.info_1);
            viewHolder.price_after = (TextView)convertView.findViewById(R.id.price_after);
            viewHolder.price_before = (TextView)convertView.findViewById(R.id.price_before);
            viewHolder.discount_image = (ImageView)convertView.findViewById(R.id.discount_image);
            viewHolder.textView = (JZADScoreTextView)convertView.findViewById(R.id.discount_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.plan_name.setText(list.get(position).getTpgName());
        viewHolder.info_1.setText("包含"+list.get(position).getAppTpgDesc());
        // Both prices pass through TransformUtil.getMoney before the currency sign or the
        // original-price label is prefixed.
        viewHolder.price_after.setText("¥"+ TransformUtil.getMoney(list.get(position).getSpecialPrice()));
        viewHolder.price_after.setTextColor(context.getResources().getColor(R.color.yellow));
        viewHolder.price_before.setText("原价:"+TransformUtil.getMoney(list.get(position).getTpgPrice()));
        // The strike-through is applied on every bind rather than only at inflation. setFlags sets
        // the paint's flags to exactly this value rather than adding to them.
        viewHolder.price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String type = list.get(position).getSpecialType();
        String discount = list.get(position).getDiscount();
        // The badge shows only when the special type equals the discount label and the discount
        // text is non-empty. A null type fails equals without throwing, and a null or empty
        // discount counts as empty.
        if( "折扣".equals(type)&&!TextUtils.isEmpty(discount)){
            viewHolder.discount_image.setImageDrawable(context.getResources().getDrawable(R.drawable.discount));
            viewHolder.textView.setText(discount);
            viewHolder.textView.setTextSize(14);
            // The badge text is drawn rotated by 45 degrees through JZADScoreTextView, with a 14sp
            // size set on each bind.
            viewHolder.textView.setDegrees(45);
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.discount_image.setVisibility(View.VISIBLE);


        }else{
            // Hiding both views here clears a badge that a recycled row showed for an earlier
            // discounted item.
            viewHolder.textView.setVisibility(View.GONE);
            viewHolder.discount_image.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder
    {
        TextView plan_name;
        TextView info_1;
        TextView price_after;
        ImageView discount_image;
        TextView price_before;
        JZADScoreTextView textView;
    }
}
