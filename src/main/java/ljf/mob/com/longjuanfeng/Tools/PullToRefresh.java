/*
 * Sets the hint texts of a PullToRefreshListView. init gives the pull-down header and the pull-up
 * footer their pull, refreshing and release labels plus the footer's rotate icon. RefreshOver
 * later replaces only the footer's labels with a no-more-data message.
 */
package ljf.mob.com.longjuanfeng.Tools;

import android.content.Context;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import ljf.mob.com.longjuanfeng.R;

/**
 * 类说明：设置PullToRefreshListView的上拉、下拉提示文字
 */
public class PullToRefresh {
    public static void init(Context context, PullToRefreshListView pullToRefreshListView) {
        // The flags (true, false) select only the header layout; (false, true) below selects only
        // the footer.
        ILoadingLayout startLabels = pullToRefreshListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");

        ILoadingLayout endLabels = pullToRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        endLabels.setLoadingDrawable(context.getResources().getDrawable(R.drawable.default_ptr_rotate));
    }

    public static void RefreshOver(PullToRefreshListView pullToRefreshListView) {
        ILoadingLayout endLabels = pullToRefreshListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("没有更多的数据");
        endLabels.setRefreshingLabel("没有更多的数据");
        endLabels.setReleaseLabel("没有更多的数据");
        // Clearing the drawable removes the footer's spinning icon once there is nothing more to
        // load.
        endLabels.setLoadingDrawable(null);

    }

}
