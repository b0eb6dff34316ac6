/*
 * Stand-in for FlycoDialog's OnOperItemClickL (the library is not served by Maven Central): the
 * listener ActionSheetDialog calls when one of its rows is tapped.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
