/*
 * Shows the promotion-results page: sets the action bar title and makes three views open
 * PlanActivity. Each view passes a different "num" extra, so PlanActivity can tell which section
 * was asked for. The activity stays on the back stack under it.
 */
package ljf.mob.com.longjuanfeng.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ljf.mob.com.longjuanfeng.Activity.PlanActivity;
import ljf.mob.com.longjuanfeng.R;
import ljf.mob.com.longjuanfeng.Tools.IntentUtil;
import ljf.mob.com.longjuanfeng.View.Action_bar;

public class EffectPager extends Fragment implements View.OnClickListener {

    private View view;
    private Action_bar actionBar;
    private View view1;
    private View view2;
    private View view3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_effect,null);
        findview();
        return view;
    }

    private void findview() {
        actionBar= (Action_bar) view.findViewById(R.id.effect_bar);
        actionBar.setTitleName("推广效果");
        view1=view.findViewById(R.id.effect_data);
        view1.setOnClickListener(this);
        view2=view.findViewById(R.id.effect_report);
        view2.setOnClickListener(this);
        view3=view.findViewById(R.id.effect_screenshot);
        view3.setOnClickListener(this);
    }


    /**
     * Maps each clicked view id to a "num" value: report sends "1", screenshot sends "2" and data
     * sends "3". The value goes as a string extra to PlanActivity. Any other id falls through and
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.effect_report:
                IntentUtil.startnofinishwithbundle(getActivity(), PlanActivity.class,"num","1");
                break;
            case R.id.effect_screenshot:
                IntentUtil.startnofinishwithbundle(getActivity(),PlanActivity.class,"num","2");
                break;
            case R.id.effect_data:
                IntentUtil.startnofinishwithbundle(getActivity(),PlanActivity.class,"num","3");
                break;
        }
    }
}
