/*
 * Builds a non-cancelable confirm dialog from the canceldialog layout, whose wording comes from
 * the layout itself. The Builder holds a confirm and a cancel callback, and create() wires them to
 * the layout's two buttons on a dialog themed with R.style.Dialog. The callbacks must be set
 * before create(), because they are read only there.
 */
package ljf.mob.com.longjuanfeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import ljf.mob.com.longjuanfeng.R;

//取消确认对话框
public class CancelDialog extends Dialog {

	public CancelDialog(Context context, int theme) {
		super(context, theme);
		// The back key and outside touches leave it open, so closing it is up to a button callback
		// or other code.
		this.setCancelable(false);
	}

	public CancelDialog(Context context) {
		super(context);
		this.setCancelable(false);
	}

	public static class Builder {


		Button sure;
		Button cancel;


		private Context context;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener cancelButtonClickListener;

		public Builder(Context context,String commInter,String brokerInter){
			this.context=context;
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
		public CancelDialog create() {


			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(R.layout.canceldialog, null);
			final CancelDialog dialog = new CancelDialog(context,R.style.Dialog);
			cancel=	(Button) view.findViewById(R.id.button_cancel);
			sure=	(Button)view.findViewById(R.id.button_sure);


			// Both callbacks must be non-null or neither button gets a click listener. A tap
			// passes the dialog plus BUTTON_POSITIVE or BUTTON_NEGATIVE.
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
