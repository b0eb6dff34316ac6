/*
 * Binds a list of account statement records into rows of a list widget, one row per record.
 * getView inflates the item layout only when no recycled view is offered, caches its four
 * TextViews in a ViewHolder stored as the view's tag, and on every call rewrites all four texts
 * from the record at that position, so a reused row never keeps another record's values. The
 * constructor keeps the caller's list reference, so the caller changes that list and must notify
 * the adapter before new rows appear.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ljf.mob.com.longjuanfeng.JsonInfo.GetAccountDetail;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.TransformUtil;

public class Personal_Account_OperatorAdapter extends BaseAdapter {

    private List<GetAccountDetail> list;
    private Context context;

    public Personal_Account_OperatorAdapter(Context c, List<GetAccountDetail> list){
        this.context = c;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so a null list throws here.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView==null) {
            viewHolder = new ViewHolder();
            // The layout is inflated with no parent, so the root's layout parameters from the XML
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_account_operator_item ,null);
            viewHolder.name = (TextView)convertView.findViewById(R.id.personal_account_item_name);
            viewHolder.date = (TextView)convertView.findViewById(R.id.personal_account_item_date);
            viewHolder.contract = (TextView)convertView.findViewById(R.id.personal_account_item_contract);
            viewHolder.price = (TextView)convertView.findViewById(R.id.personal_account_item_price);


            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(list.get(position).getRelationName());
        viewHolder.date.setText(list.get(position).getTstStatementCdateString());

        // A null or empty serial number falls back to the placeholder text after the label, so the
        // contract line is never left blank.
        if(list.get(position).getTctContractSerialnum()!=null&&!"".equals(list.get(position).getTctContractSerialnum())){
            viewHolder.contract.setText("合同编号："+list.get(position).getTctContractSerialnum());
        }else{
            viewHolder.contract.setText("合同编号："+"暂无数据");
        }

        String type = list.get(position).getTstStatementType();

        // Statement type "1" is shown with a plus sign and type "2" with a minus sign; any other
        // type shows no amount. Both amounts are formatted by TransformUtil.getMoney.
        if("1".equals(type)){
            viewHolder.price.setText("+ ¥"+ TransformUtil.getMoney(list.get(position).getTstStatementAccount()));
        }else if("2".equals(type)){
            viewHolder.price.setText("- ¥"+TransformUtil.getMoney(list.get(position).getTstStatementAccount()));
        }else{
            viewHolder.price.setText("");
        }


        return convertView;
    }

    class ViewHolder
    {
        TextView name;
        TextView date;
        TextView contract;
        TextView price;


    }
}
