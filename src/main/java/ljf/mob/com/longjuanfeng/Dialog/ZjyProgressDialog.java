/*
 * Wraps a non-cancelable ProgressDialog that shows the given message, or a fixed loading text when
 * the message is null. start() shows the dialog and stop() closes it.
 */
package ljf.mob.com.longjuanfeng.Dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ZjyProgressDialog{
    public ProgressDialog dialog;

    public ZjyProgressDialog(Context context) {
        this(context, null);
    }

    public ZjyProgressDialog(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        message = message == null ? "加载中..." : message;
        dialog.setMessage(message);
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
