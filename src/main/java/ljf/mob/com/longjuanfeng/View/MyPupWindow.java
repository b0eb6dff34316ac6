/*
 * Bottom popup for choosing a photo source. It inflates R.layout.alert_dialog as full-width
 * content, routes the take-photo and pick-photo buttons to the caller's listener, and closes
 * itself on cancel. A touch released above the pop_layout panel also dismisses it, so the
 * translucent area over the panel works as a close target.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import ljf.mob.com.longjuanfeng.R;

public class MyPupWindow extends PopupWindow {
	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	View mainView;

	public MyPupWindow(Context context, View.OnClickListener itemsOnClick) {
		mainView = LayoutInflater.from(context).inflate(R.layout.alert_dialog,
				null);
		setContentView(mainView);

		btn_take_photo = (Button) mainView.findViewById(R.id.btn_take_photo);
		btn_pick_photo = (Button) mainView.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) mainView.findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_take_photo.setOnClickListener(itemsOnClick);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom2);
		// An alpha of 0xB0 over black gives a translucent dark backdrop around the panel.
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		setBackgroundDrawable(dw);

		// 点击弹出布局以外的区域时关闭窗口
		mainView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getTop gives the panel's offset inside mainView, and event y uses the same
				// coordinates, so y < height means the finger lifted above the panel. Example:
				// with the panel top at 800, a release at y 300 dismisses, while a release at 900
				// keeps the window open.
				int height = mainView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes the down event as well, which is needed for the later up
				// event to reach this listener.
				return true;
			}
		});
	}

}
