/*
 * Shows a non-cancelable explanation dialog from the operatordialog layout, with four fixed HTML
 * lines, each a colored term followed by its definition in black. The Builder keeps the context
 * and an optional confirm callback. create() inflates the layout, fills textView1 to textView4 in
 * order and wires button_sure to the callback. It returns the dialog without showing it, so the
 * caller must call show().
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

//运营商形象自定义dialog
public class OperatorDialog extends Dialog {

    public OperatorDialog(Context context, int theme) {
        super(context, theme);
        this.setCancelable(false);
    }

    public OperatorDialog(Context context) {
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
        TextView textView4;

        private Context context;
        private OnClickListener positiveButtonClickListener;


        public Builder(Context context, String commInter, String brokerInter) {
            this.context = context;
            this.commInter = commInter;
            this.brokerInter = brokerInter;
        }


        /**
         * Returns the Builder for chaining. The callback must be set before create(), since it is
         * read only there.
         */
        public Builder setPositiveButton(OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }


        /**
         * Suppresses the deprecation warning of the one-argument Html.fromHtml, which is used for
         * all four lines.
         */
        @SuppressWarnings("deprecation")
        public OperatorDialog create() {


            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.operatordialog, null);
            final OperatorDialog dialog = new OperatorDialog(context, R.style.Dialog);


            textView1 = (TextView) view.findViewById(R.id.textView1);

            textView2 = (TextView) view.findViewById(R.id.textView2);

            textView3 = (TextView) view.findViewById(R.id.textView3);
            textView4 = (TextView) view.findViewById(R.id.textView4);


            button = (Button) view.findViewById(R.id.button_sure);


            // Each string pairs a term in the accent color with a black definition. Html.fromHtml
            // turns the font tags into color spans, and the four pairs go to textView1 through
            // textView4 in this order.
            final String account_income = "<font color='#00A0E8'>账面收入</font><font color= 'black'>=平台在龙卷风系统上给予的充值金额总和</font>";

            textView1.setText(Html.fromHtml(account_income));


            final String account_expense = "<font color='#00A0E8'>账面支出</font><font color= 'black'>=在龙卷风系统上，给客户充值金额支出的总和</font>";
            textView2.setText(Html.fromHtml(account_expense));


            final String actual_income = "<font color='#00A0E8'>实际收入</font><font color= 'black'>=客户实际给运营商转账的金额总和</font>";
            textView3.setText(Html.fromHtml(actual_income));

            final String actual_expense = "<font color='#00A0E8'>实际支出</font><font color= 'black'>=实际转账给平台的金额总和</font>";
            textView4.setText(Html.fromHtml(actual_expense));


            // With no callback the button gets no listener. Because the dialog is not cancelable,
            // closing it is then left to code.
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
