/*
 * Shows a non-cancelable explanation dialog from the platdialog layout, with two fixed HTML lines,
 * each a colored term and its black definition. One confirm button sends its tap to the callback
 * set through setPositiveButton. create() builds and returns the dialog but does not show it.
 */
package ljf.mob.com.longjuanfeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ljf.mob.com.longjuanfeng.R;

//平台形象自定义dialog
public class PlatDialog extends Dialog {

	public PlatDialog(Context context, int theme) {
		super(context, theme);
		// The back key and outside touches won't dismiss it, so dismissal has to come from the
		// callback or other code.
		this.setCancelable(false);
	}

	public PlatDialog(Context context) {
		super(context);
		this.setCancelable(false);
	}


	public static class Builder {

		String commInter;
		String brokerInter;

		Button button;

		TextView textView1;
		TextView textView2;
	    
		private Context context;
		private OnClickListener positiveButtonClickListener;


		public Builder(Context context,String commInter,String brokerInter){
			this.context=context;
			this.commInter=commInter;
			this.brokerInter=brokerInter;
		}


		public Builder setPositiveButton(OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}



		@SuppressWarnings("deprecation")
		public PlatDialog create() {


			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.platdialog, null);
			final PlatDialog dialog = new PlatDialog(context,R.style.Dialog);


			textView1=	(TextView) view.findViewById(R.id.textView1);

			textView2=	(TextView) view.findViewById(R.id.textView2);


			button=	(Button)view.findViewById(R.id.button_sure);


			// Html.fromHtml turns these font tags into color spans: the term takes the accent
			// color and its definition stays black.
			final String actual_income = "<font color='#00A0E8'>实际收入</font><font color= 'black'>=运营商实际转账给平台的金额总和</font>";
			
			textView1.setText(Html.fromHtml(actual_income));



			final String cost = "<font color='#00A0E8'>成本</font><font color= 'black'>=平台在各个广告渠道消耗的金额总和</font>";
			textView2.setText(Html.fromHtml(cost));



			// The listener is attached only for a non-null callback. It receives the dialog and
			// BUTTON_POSITIVE, so it can call dismiss() on its first argument.
			if (positiveButtonClickListener != null) {
				
				button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						
					}
				});
			}
			
			dialog.setContentView(view);
			return dialog;
		}
	}
}
