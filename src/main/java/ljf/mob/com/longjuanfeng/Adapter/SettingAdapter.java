/*
 * Shows each GetOrderPeopleManagement entry as a setting_item row holding its tpoPelpeoPelpeoname
 * text. A new row is inflated only when no recycled view is offered. The text is looked up and set
 * on every call, with no view holder.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetOrderPeopleManagement;
import ljf.mob.com.longjuanfeng.R;

/**
 * Rows of the targeting dimensions of a plan, one name each. The list is kept as given; the
 * ListView's item click opens the dimension.
 */
public class SettingAdapter extends BaseAdapter {

    /**
     * Held by reference; the adapter only reads it and never changes it.
     */
    private List<GetOrderPeopleManagement> list;
    private Context context;

    public SettingAdapter(Context c, List<GetOrderPeopleManagement> list) {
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
        // The position is the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_item, null);
        }
        ((TextView) convertView.findViewById(R.id.setting_item_name)).setText(list.get(position).getTpoPelpeoPelpeoname());
        return convertView;
    }
}
