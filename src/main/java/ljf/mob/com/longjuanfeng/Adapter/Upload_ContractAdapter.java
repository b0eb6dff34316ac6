/*
 * Binds uploaded contract images into list rows, each with the loaded image, an audit-state icon
 * and label, a name and date, and a remark panel that only rejected items show. getView caches the
 * row's views in a ViewHolder on the tag and asks the supplied MyImageLoader to fill the second
 * image from the item's URL. It also attaches a click listener that either reports a failed load
 * with a toast or opens ContractIconActivity with that URL. The Context passed in must be an
 * Activity, because the click handler casts it to one.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ljf.mob.com.longjuanfeng.Activity.ContractIconActivity;
import ljf.mob.com.longjuanfeng.JsonInfo.GetOrdersPlan;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.Tools.MyImageLoader;

public class Upload_ContractAdapter extends BaseAdapter {

    private Context context;
    private List<GetOrdersPlan> list;
    private MyImageLoader imageLoader;
    private int num;

    public Upload_ContractAdapter(Context c, List<GetOrdersPlan> list, MyImageLoader imageLoader){
        this.context = c;
        this.list = list;
        this.imageLoader = imageLoader;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView==null) {
            viewHolder = new ViewHolder();
            // Inflating with no parent drops the root's XML layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.uploadcontract_item ,null);
            viewHolder.first = (ImageView)convertView.findViewById(R.id.upload_contract_item_first);
            viewHolder.second = (ImageView)convertView.findViewById(R.id.upload_contract_item_second);
            viewHolder.state = (TextView)convertView.findViewById(R.id.upload_contract_item_state);
            viewHolder.name = (TextView)convertView.findViewById(R.id.upload_contract_item_name);
            viewHolder.date = (TextView)convertView.findViewById(R.id.upload_contract_item_date);
            viewHolder.view = convertView.findViewById(R.id.upload_contract_item_remark);
            viewHolder.remark = (TextView)convertView.findViewById(R.id.upload_contract_item_remark_text);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image request is issued on every bind, so a recycled row is asked to show the image
        // for its current position.
        imageLoader.displayImage(list.get(position).getTplPlanUrl(), viewHolder.second);
//        点击图片传给下个界面显示
        final ViewHolder holder = viewHolder;
        // A new listener is set on every bind, replacing the one from the row's earlier item, so
        // the captured position always refers to the current item.
        viewHolder.second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

//                通过ConstantState判断当前显示的是否为加载失败的图片

                if(holder.second.getDrawable().getCurrent().getConstantState().equals(context.getResources().getDrawable(R.drawable.ic_error).getConstantState()))
                {
                    Toast.makeText(context, "图片无法正常加载！", Toast.LENGTH_SHORT).show();
                }else{
                    // The image URL is handed to ContractIconActivity under the key "Img_head".
                    // The cast throws ClassCastException if the adapter was built with a
                    // non-Activity Context.
                    IntentUtil.startnofinishwithbundle((Activity) context, ContractIconActivity.class, "Img_head", list.get(position).getTplPlanUrl());
                }
            }
        });

//        审核状态(1：待审核,2：审核通过,3: 审核不通过)
        viewHolder.view.setVisibility(View.GONE);
        // The remark panel is hidden just above, so only state 3 shows it, and a recycled row from
        // a rejected item loses it. Pending items show the uploader and upload time, while
        // approved and rejected items show the auditor and audit time.
        if("1".equals(list.get(position).getTplPlanAuditstate())){
            viewHolder.first.setImageDrawable(context.getResources().getDrawable(R.drawable.passing));
            viewHolder.state.setText("审核中");
            viewHolder.name.setText("上 传 人："+list.get(position).getCuserName());
            viewHolder.date.setText("上传时间："+list.get(position).getTplPlanCdateString());

        }else if("2".equals(list.get(position).getTplPlanAuditstate())){
            viewHolder.first.setImageDrawable(context.getResources().getDrawable(R.drawable.pass));
            viewHolder.state.setText("审核通过");
            viewHolder.name.setText("审 核 人："+list.get(position).getTplPlanAuditname());
            viewHolder.date.setText("审核时间："+list.get(position).getTplPlanAuditdateString());
        }else if("3".equals(list.get(position).getTplPlanAuditstate())){
            viewHolder.first.setImageDrawable(context.getResources().getDrawable(R.drawable.nopass));
            viewHolder.state.setText("审核不通过");
            viewHolder.name.setText("审 核 人："+list.get(position).getTplPlanAuditname());
            viewHolder.date.setText("审核时间："+list.get(position).getTplPlanAuditdateString());

            // The rejection note follows the remark label, so a null note prints as "null".
            viewHolder.remark.setText("备注："+list.get(position).getTplPlanCheckDesc());
            viewHolder.view.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder
    {
        ImageView first;
        ImageView second;
        TextView state;
        TextView name;
        TextView date;
        TextView remark;
        View view;
    }
}
