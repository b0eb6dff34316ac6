/*
 * Builds a non-cancelable dialog that shows a given text with confirm and cancel buttons. The
 * Builder keeps the text and two click callbacks, and create() inflates the calldialog layout into
 * a dialog themed with R.style.Dialog, fills textView1 and wires both buttons. The callbacks are
 * read only inside create(), so set them before calling it.
 */
package ljf.mob.com.longjuanfeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ljf.mob.com.longjuanfeng.R;

//拨打电话的自定义dialog
public class CallDialog extends Dialog {

	public CallDialog(Context context, int theme) {
		super(context, theme);
		// Not cancelable, so the back key and outside touches leave it open; a button callback or
		// other code has to dismiss it.
		this.setCancelable(false);
	}

	public CallDialog(Context context) {
		super(context);
		this.setCancelable(false);
	}

	public static class Builder {

		String content;
		Button sure;
		Button cancel;


		TextView textView;
		private Context context;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener cancelButtonClickListener;

		public Builder(Context context,String commInter,String brokerInter){
			this.context=context;
			// The commInter argument becomes the message text that create() puts into textView1.
			this.content=commInter;
		}


		public Builder setPositiveButton(OnClickListener listener) {
			this.positiveButtonClickListener = listener;
			return this;
		}
		public Builder setCancelButton(OnClickListener listener) {
			this.cancelButtonClickListener = listener;
			return this;
		}


		@SuppressWarnings("deprecation")
		public CallDialog create() {


			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.calldialog, null);
			final CallDialog dialog = new CallDialog(context,R.style.Dialog);
			cancel=	(Button) view.findViewById(R.id.button_cancel);
			sure=	(Button)view.findViewById(R.id.button_sure);

			textView=	(TextView) view.findViewById(R.id.textView1);
			textView.setText(content);


			// Listeners are attached only when both callbacks are set; if either is null, neither
			// button reacts to taps. Each tap passes the dialog plus BUTTON_POSITIVE or
			// BUTTON_NEGATIVE, so one listener can tell them apart and dismiss the dialog.
			if (positiveButtonClickListener != null&&cancelButtonClickListener!=null) {

				sure.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

					}
				});
				//取消
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cancelButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

					}
				});
			}
			dialog.setContentView(view);
			return dialog;
		}
	}
}
