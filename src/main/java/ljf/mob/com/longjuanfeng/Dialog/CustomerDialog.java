/*
 * Shows a non-cancelable explanation dialog from the customerdialog layout. create() fills two
 * text views with fixed HTML strings, each a colored term followed by its definition in black. It
 * also links the single confirm button to the callback given by setPositiveButton. It returns the
 * dialog without showing it, so the caller must call show().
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

//客户端形象自定义dialog
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context, int theme) {
        super(context, theme);
        this.setCancelable(false);
    }

    public CustomerDialog(Context context) {
        super(context);
        this.setCancelable(false);
    }

    public static class Builder {
        String commInter;
        String brokerInter;
        Button button;

        TextView textView1;
        TextView textView2;
        TextView textView3;

        private Context context;
        private OnClickListener positiveButtonClickListener;

        public Builder(Context context, String commInter, String brokerInter) {
            this.context = context;
            this.commInter = commInter;
            this.brokerInter = brokerInter;
        }


        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * The suppressed deprecation warning comes from the single-argument Html.fromHtml, which
         * parses the font tags into colored text spans.
         */
        @SuppressWarnings("deprecation")
        public CustomerDialog create() {


            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.customerdialog, null);
            final CustomerDialog dialog = new CustomerDialog(context, R.style.Dialog);


            textView1 = (TextView) view.findViewById(R.id.textView1);
            textView3 = (TextView) view.findViewById(R.id.textView3);


            button = (Button) view.findViewById(R.id.button_sure);


            // The wording is fixed here. When editing it, keep both font tags so the term and its
            // definition keep their separate colors.
            final String charge_income = "<font color='#00A0E8'>充值收入</font><font color= 'black'>=运营商在龙卷风系统上给予的充值金额总和</font>";

            textView1.setText(Html.fromHtml(charge_income));


            final String charge_expense = "<font color='#00A0E8'>充值支出</font><font color= 'black'>=客户制定推广计划时支付的订单金额总和</font>";
            // textView3 gets the second definition; the layout's other text views keep whatever
            // the layout gives them.
            textView3.setText(Html.fromHtml(charge_expense));


            // Without a callback the button gets no listener and taps do nothing. Because the
            // dialog is not cancelable, it must then be closed from code.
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
