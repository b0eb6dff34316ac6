/*
 * Draws each SetOrderPeopleManagement option with its tltLatvalue text and a tick that is visible
 * only when isChecked equals "1". Each getView call also installs a fresh click listener on the
 * row, bound to that position's item. The listener flips the flag on the model and redraws the
 * list.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.SetOrderPeopleManagement;
import ljf.mob.com.longjuanfeng.R;

/**
 * Option rows of one targeting dimension, ticked when isChecked is "1". A tap on a row toggles
 * isChecked on the item itself, which the screen reads back when it saves.
 */
public class SettingModleAdapter extends BaseAdapter {

    private List<SetOrderPeopleManagement> list;
    private Context context;

    public SettingModleAdapter(Context c, List<SetOrderPeopleManagement> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_modle_item, null);
        }
        final SetOrderPeopleManagement item = list.get(position);
        ((TextView) convertView.findViewById(R.id.setting_modle_item_text)).setText(item.getTltLatvalue());
        convertView.findViewById(R.id.setting_modle_item_ok).setVisibility("1".equals(item.getIsChecked()) ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind because rows are recycled; a listener kept from
        // an earlier bind would toggle a different option.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "1" counts as ticked: "1" becomes "0", while "0", null or any other value
                // becomes "1".
                item.setIsChecked("1".equals(item.getIsChecked()) ? "0" : "1");
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
