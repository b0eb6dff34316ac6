/*
 * A panel of toggle chips for status filters, where each chip flips its own colors and adds or
 * removes one code string. Three chips use the static Config.set_1, and five use Config.set. The
 * same codes "0", "1" and "2" appear in both sets and stand for different chips depending on the
 * set. Clear forces every chip to its unselected look by adding all codes and then clicking each
 * chip. OK only notifies the listener; the selection itself stays in the two shared sets.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.Config;

/**
 * 更多筛选竖（运营---》经纪人）
 * 
 */
public class ViewMore extends RelativeLayout implements ViewBaseAction,
		View.OnClickListener {

	private OnSelectListener mOnSelectListener;
	private Context mContext;
	/**
	 * Always empty: nothing assigns it.
	 */
	private String showText = "";
	/**
	 * Inflating with attachToRoot true returns the root, so this is the view itself.
	 */
	private View view;
	private TextView tv_ed,tv_ing,tv_will,tv_tuiguangzhong,tv_weizhifu,tv_yizhifu,tv_yiguanbi,tv_yijieshu;
	private TextView textView1,textView2,textView3,textView4;
	private Button btn_clear;
	private TextView btn_ok;

	public ViewMore(Context context) {
		super(context);
		init(context);
	}

	public ViewMore(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ViewMore(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public String getShowText() {
		return showText;
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view =mInflater.inflate(R.layout.customer_moreview, this,true);
		findView();
	}


	private void findView() {
		tv_ing=(TextView)view.findViewById(R.id.cusmore_tv_ing);
		tv_ed=(TextView)view.findViewById(R.id.cusmore_tv_ed);

		tv_will=(TextView)view.findViewById(R.id.cusmore_tv_will);
		tv_tuiguangzhong=(TextView)view.findViewById(R.id.cusmore_tv_tuiguangzhong);

		tv_weizhifu=(TextView)view.findViewById(R.id.cusmore_tv_weizhifu);
		tv_yizhifu=(TextView)view.findViewById(R.id.cusmore_tv_yizhifu);

		tv_yiguanbi=(TextView)view.findViewById(R.id.cusmore_tv_yiguanbi);
		tv_yijieshu=(TextView)view.findViewById(R.id.cusmore_tv_yijieshu);

		btn_clear=(Button)view.findViewById(R.id.cusmore_btn_clear);
		btn_ok =(TextView) view.findViewById(R.id.cusmore_btn_ok);

		textView1=(TextView)view.findViewById(R.id.contract_state);
		// Setting a listener makes these four views clickable, so taps on them are consumed here
		// and do nothing.
		textView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		textView2=(TextView)view.findViewById(R.id.plan_state);
		textView2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		textView3=(TextView)view.findViewById(R.id.customer_null_1);
		textView3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		textView4=(TextView)view.findViewById(R.id.customer_null_2);
		textView4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// The eight chips and both buttons all route to onClick below, which switches on the view
		// id.
		tv_ed.setOnClickListener(this);
		tv_ing.setOnClickListener(this);
		tv_will.setOnClickListener(this);
		tv_tuiguangzhong.setOnClickListener(this);
		tv_weizhifu.setOnClickListener(this);
		tv_yizhifu.setOnClickListener(this);
		tv_yiguanbi.setOnClickListener(this);
		tv_yijieshu.setOnClickListener(this);
		btn_clear.setOnClickListener(this);
		btn_ok.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Each chip's state is read from its set, not from its colors. Present means selected: a
		// click removes the code and paints white with black text. Absent means unselected: a
		// click adds the code and paints the highlight color with white text.
		switch (v.getId()){
			case R.id.cusmore_tv_ing:
				// tv_ing toggles "1", tv_ed "2" and tv_will "0" in Config.set_1.
				if(!Config.set_1.contains("1")){
					tv_ing.setBackgroundResource(R.color.more_btn_select);
					tv_ing.setTextColor(Color.WHITE);
					Config.set_1.add("1");
				}else{
					tv_ing.setBackgroundResource(R.color.white);
					tv_ing.setTextColor(Color.BLACK);
					Config.set_1.remove("1");
				}
				break;

			case R.id.cusmore_tv_ed:
				if(!Config.set_1.contains("2")){
					tv_ed.setBackgroundResource(R.color.more_btn_select);
					tv_ed.setTextColor(Color.WHITE);
					Config.set_1.add("2");
				}else{
					tv_ed.setBackgroundResource(R.color.white);
					tv_ed.setTextColor(Color.BLACK);
					Config.set_1.remove("2");
				}
				break;

			case R.id.cusmore_tv_will:
				if(!Config.set_1.contains("0")){
					tv_will.setBackgroundResource(R.color.more_btn_select);
					tv_will.setTextColor(Color.WHITE);
					Config.set_1.add("0");
				}else{
					tv_will.setBackgroundResource(R.color.white);
					tv_will.setTextColor(Color.BLACK);
					Config.set_1.remove("0");
				}
				break;

			case R.id.cusmore_tv_tuiguangzhong:
				// In Config.set, tuiguangzhong is "3", weizhifu "0", yizhifu "1", yiguanbi "2" and
				// yijieshu "4".
				if(!Config.set.contains("3")){
					tv_tuiguangzhong.setBackgroundResource(R.color.more_btn_select);
					tv_tuiguangzhong.setTextColor(Color.WHITE);
					Config.set.add("3");
				}else{
					tv_tuiguangzhong.setBackgroundResource(R.color.white);
					tv_tuiguangzhong.setTextColor(Color.BLACK);
					Config.set.remove("3");
				}
				break;

			case R.id.cusmore_tv_weizhifu:
				if(!Config.set.contains("0")){
					tv_weizhifu.setBackgroundResource(R.color.more_btn_select);
					tv_weizhifu.setTextColor(Color.WHITE);
					Config.set.add("0");
				}else{
					tv_weizhifu.setBackgroundResource(R.color.white);
					tv_weizhifu.setTextColor(Color.BLACK);
					Config.set.remove("0");
				}
				break;

			case R.id.cusmore_tv_yizhifu:
				if(!Config.set.contains("1")){
					tv_yizhifu.setBackgroundResource(R.color.more_btn_select);
					tv_yizhifu.setTextColor(Color.WHITE);
					Config.set.add("1");
				}else{
					tv_yizhifu.setBackgroundResource(R.color.white);
					tv_yizhifu.setTextColor(Color.BLACK);
					Config.set.remove("1");
				}
				break;

			case R.id.cusmore_tv_yiguanbi:
				if(!Config.set.contains("2")){
					tv_yiguanbi.setBackgroundResource(R.color.more_btn_select);
					tv_yiguanbi.setTextColor(Color.WHITE);
					Config.set.add("2");
				}else{
					tv_yiguanbi.setBackgroundResource(R.color.white);
					tv_yiguanbi.setTextColor(Color.BLACK);
					Config.set.remove("2");
				}
				break;

			case R.id.cusmore_tv_yijieshu:
				if(!Config.set.contains("4")){
					tv_yijieshu.setBackgroundResource(R.color.more_btn_select);
					tv_yijieshu.setTextColor(Color.WHITE);
					Config.set.add("4");
				}else{
					tv_yijieshu.setBackgroundResource(R.color.white);
					tv_yijieshu.setTextColor(Color.BLACK);
					Config.set.remove("4");
				}
				break;

			case R.id.cusmore_btn_clear:
				// 先全部标记为选中，再逐个点击使其恢复为未选中样式
				Config.set_1.add("0");
				Config.set_1.add("1");
				Config.set_1.add("2");

				Config.set.add("0");
				Config.set.add("1");
				Config.set.add("2");
				Config.set.add("3");
				Config.set.add("4");

				// performClick calls onClick synchronously. Because every code was just added,
				// each chip takes the remove branch and is painted unselected; without the adds, a
				// chip that was unselected would turn selected.
				tv_ed.performClick();
				tv_ing.performClick();
				tv_will.performClick();
				tv_tuiguangzhong.performClick();
				tv_weizhifu.performClick();
				tv_yizhifu.performClick();
				tv_yiguanbi.performClick();
				tv_yijieshu.performClick();


				// Also drops any codes outside the eight handled above, so both sets end empty.
				Config.set.clear();
				Config.set_1.clear();
				break;
			case R.id.cusmore_btn_ok:
					// The listener must already be set; it gets only the fixed label, and the
					// chosen codes are read from Config.set and Config.set_1.
					mOnSelectListener.getValue("更多");
				break;
			default:
				break;
		}
	}
	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	public interface OnSelectListener {
		void getValue(String show);
	}

}
