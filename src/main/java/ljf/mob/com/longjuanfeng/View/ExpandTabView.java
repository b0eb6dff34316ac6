/*
 * Stacks a tab bar, a panel and a dim shade vertically, and gives each tab a filter view to show
 * in the panel. A tab click closes any open view and, unless that tab was already open, opens its
 * own. openPosition records which tab is open, with -1 meaning none. Each view passed to setValue
 * must implement ViewBaseAction, since open and onPressBack cast to it to call show and hide.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ljf.mob.com.longjuanfeng.R;

/**
 * 筛选栏：一个标题一个标签，点击标签在栏下展开对应的筛选View（盖在列表上），再点一次、按返回或点空白处收起。
 */
public class ExpandTabView extends LinearLayout {
	private LinearLayout tabBar;
	private FrameLayout panel;	//展开的筛选View
	private View shade;			//筛选View下方的空白处
	private ArrayList<TextView> tabs = new ArrayList<TextView>();
	private ArrayList<View> views = new ArrayList<View>();
	/**
	 * Index into tabs and views of the open tab, or -1 when closed; onPressBack tests it before
	 * doing anything.
	 */
	private int openPosition = -1;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		tabBar = new LinearLayout(context);
		tabBar.setBackgroundResource(R.color.white);
		addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		panel = new FrameLayout(context);
		panel.setBackgroundResource(R.color.white);
		panel.setVisibility(GONE);
		addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		shade = new View(context);
		shade.setBackgroundColor(0x80000000);
		shade.setVisibility(GONE);
		shade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onPressBack();
			}
		});
		// Weight 1 makes the shade fill the height left under the bar and panel, so a tap anywhere
		// below the panel closes it.
		addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * 设置标签：textArray[i]为第i个标签的标题，viewArray[i]为点击它时展开的View
	 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		tabBar.removeAllViews();
		tabs.clear();
		views.clear();
		// views[i] must pair with textArray[i], because a tab's click uses its own index into
		// views.
		views.addAll(viewArray);
		for (int i = 0; i < textArray.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(textArray.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(15);
			tab.setTextColor(getResources().getColor(R.color.text));
			// Padding of 12 dp in pixels; for example, density 3 gives 36 px above and below the
			// title.
			int padding = (int) (12 * getResources().getDisplayMetrics().density);
			tab.setPadding(0, padding, 0, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read before onPressBack, since that call resets openPosition to -1; tapping
					// the open tab therefore only closes it.
					boolean wasOpen = openPosition == position;
					onPressBack();
					if (!wasOpen) {
						open(position);
					}
				}
			});
			tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			tabs.add(tab);
		}
	}

	/**
	 * Moves the chosen view into the panel, shows the panel and shade, colours the tab blue and
	 * records the position, then calls the view's ViewBaseAction.show.
	 */
	private void open(int position) {
		View view = views.get(position);
		// A view can have only one parent, so it is detached from any earlier parent before being
		// added here.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		panel.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		panel.setVisibility(VISIBLE);
		shade.setVisibility(VISIBLE);
		tabs.get(position).setTextColor(getResources().getColor(R.color.blue));
		openPosition = position;
		((ViewBaseAction) view).show();
	}

	/**
	 * 收起展开的View；有展开的返回true，否则返回false
	 */
	public boolean onPressBack() {
		// Returning false lets a caller's back handling go on when nothing is open.
		if (openPosition < 0) {
			return false;
		}
		View view = views.get(openPosition);
		// Removes the filter view from the panel, so the next open can attach the same view again.
		panel.removeAllViews();
		panel.setVisibility(GONE);
		shade.setVisibility(GONE);
		tabs.get(openPosition).setTextColor(getResources().getColor(R.color.text));
		openPosition = -1;
		((ViewBaseAction) view).hide();
		return true;
	}

	public String getTitle(int position) {
		return tabs.get(position).getText().toString();
	}

	public void setTitle(String valueText, int position) {
		tabs.get(position).setText(valueText);
	}
}
