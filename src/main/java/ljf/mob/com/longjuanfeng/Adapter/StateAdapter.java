/*
 * Shows each string of the given list as one filter_item row, with its text in filter_item_text. A
 * row view is inflated only when none is recycled. The text is set on every call, and getItem
 * returns the label itself.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.R;

/**
 * Rows of the state filter, one label each. The list is kept as given; the ListView's item click
 * does the choosing.
 */
public class StateAdapter extends BaseAdapter {

    /**
     * Not copied, so the rows follow changes made by the owner once the view redraws.
     */
    private List<String> list;
    private Context context;

    public StateAdapter(Context c, List<String> list) {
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
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_item, null);
        }
        ((TextView) convertView.findViewById(R.id.filter_item_text)).setText(list.get(position));
        return convertView;
    }
}
