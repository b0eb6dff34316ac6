/*
 * Wraps a ProgressDialog that the back key cannot cancel, showing the given message or a default
 * loading text when none is given; start shows it and stop dismisses it.
 */
package ljf.mob.com.longjuanfeng.View;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadProgressDialog {


	public ProgressDialog dialog;


	public LoadProgressDialog(Context ctx) {
		this(ctx, null);
		
	}
	public LoadProgressDialog(Context ctx, String msg) {
		dialog = new ProgressDialog(ctx);
		dialog.setCancelable(false);
		if (msg == null) {
			msg = "加载中...";
		}
		dialog.setMessage(msg);
	}
	
	public void start() {
		dialog.show();
	}
	public void stop() {
		if (dialog != null) {
			dialog.dismiss();
			dialog.cancel();
		}
	}
}
