/*
 * Custom title bar that inflates R.layout.action_bar into itself and looks up its title and its
 * left and right button areas. Callers set the title text and fill each side with a LeftAction or
 * Action object. That object is stored as the side's view tag, and the bar's single onClick reads
 * the tag back by view id and calls performAction. Each side is made visible only when its setter
 * runs.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ljf.mob.com.longjuanfeng.R;

public class Action_bar extends LinearLayout implements View.OnClickListener {



    LayoutInflater inflter;

    TextView titleName;

    ImageView right_img;
    TextView right_text;
    View rightview;

    ImageView left_img;
    TextView left_text;
    View leftview;

    /**
     * Supplies the right side's background resource, label text and click behaviour.
     */
    public interface Action{
        int getRBgimg();
        String getRText();
        void performAction();
    }


    public Action_bar(Context context) {
        super(context);
        init(context);
    }

    public Action_bar(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to the bar, so the findViewById
        // calls below search the bar itself.
        inflter.inflate(R.layout.action_bar,this);
        titleName= (TextView) findViewById(R.id.titleName);

        right_img = (ImageView) findViewById(R.id.right_img);
        right_text = (TextView) findViewById(R.id.right_text);
        rightview = findViewById(R.id.right_view);

        left_img = (ImageView) findViewById(R.id.left_img);
        left_text = (TextView) findViewById(R.id.left_text);
        leftview = findViewById(R.id.left_view);


    }

    public void setRightBgResource(Action action){
        right_img.setBackgroundResource(action.getRBgimg());
        right_text.setText(action.getRText());
        rightview.setOnClickListener(this);
        // onClick casts this tag back to Action; the listener is attached only here, so a click
        // never finds a missing tag.
        rightview.setTag(action);
        rightview.setVisibility(View.VISIBLE);
    }

    public interface LeftAction{
        int getLBgimg();
        String getLText();
        void performAction();

        int getTextSize();
    }


    public void setLeftBgResource(LeftAction action){
        left_img.setBackgroundResource(action.getLBgimg());
        left_text.setText(action.getLText());
        leftview.setOnClickListener(this);
        leftview.setTag(action);
        leftview.setVisibility(View.VISIBLE);

        // setTextSize with a plain number reads it as scaled pixels (sp).
        left_text.setTextSize(action.getTextSize());
    }

    public void setTitleName(String name){
        titleName.setText(name);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()){
            case R.id.left_view:
                final LeftAction laction = (LeftAction) v.getTag();
                laction.performAction();
                break;
            case R.id.right_view:
                final Action raction = (Action) v.getTag();
                raction.performAction();
                break;

        }
    }
}
