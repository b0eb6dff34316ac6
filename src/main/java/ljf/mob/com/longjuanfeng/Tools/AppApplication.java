/*
 * Application subclass that, at process start, initialises the xUtils framework and the one
 * Universal Image Loader shared by the process. On termination it finishes every activity in its
 * list and then kills its own process. The list is only reachable through getActivitys, so
 * activities must be added there for onTerminate to finish them.
 */
package ljf.mob.com.longjuanfeng.Tools;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

import org.xutils.x;

public class AppApplication extends Application {

    
    /**
     * One loader for the whole process; it must be initialised in onCreate before any screen asks
     * it to display an image.
     */
    public static ImageLoader imageLoader = ImageLoader.getInstance();
    ArrayList<Activity> activitys = new ArrayList<Activity>();
    public void onCreate() {
        super.onCreate();
        // 初始化x框架
        x.Ext.init(this);
        // 初始化UIL
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        imageLoader.init(config);
    }

    public void onTerminate() {
        super.onTerminate();
        for (Activity activity : activitys) {
            activity.finish();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public ArrayList<Activity> getActivitys() {
        return activitys;
    }
}
