/*
 * Offers a phone number in a bottom action sheet. When the user picks it, the code opens the
 * dialer with that number if the SIM is ready, or shows a toast otherwise.
 */
package ljf.mob.com.longjuanfeng.Dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;

public class DiaogAnimChoose {

    /**
     * Returns true only when TelephonyManager reports SIM_STATE_READY. Any exception while reading
     * the state, such as a null service, yields false.
     */
    public static boolean isCanUseSim(Context context) {
        try {
            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //点击联系
    public static void dissmissAnim(final Context context,final String phone) {
        ArrayList<String> itemList = new ArrayList<>();

        itemList.add(phone);

        // toArray fills this exactly sized array, so contents matches the sheet's item order and
        // can be indexed by the clicked position. With one number, position 0 maps back to phone.
        final String[] contents = new String[itemList.size()];
        final ActionSheetDialog dialog = new ActionSheetDialog(context,itemList.toArray(contents), null);
        dialog.titleTextSize_SP(14.5f).cancelText("取消").show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    String item = contents[position];

                    if (phone.equals(item)) {
                        if (isCanUseSim(context)) {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            String tel = "tel://" + phone;
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "没有SIM卡", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The sheet is dismissed after any item click. If an exception is thrown
                    // first, it is printed and the sheet stays open.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
