package ljf.mob.com.longjuanfeng.Tools;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import ljf.mob.com.longjuanfeng.R;

/**
 * The app's image loader over the Universal Image Loader that AppApplication initialises. An image
 * shows R.drawable.loading while it loads and R.drawable.ic_error when it cannot be loaded. Loaded
 * images stay in memory, so a list that binds its rows again shows them at once.
 */
public class MyImageLoader {

    private static MyImageLoader instance;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loading)
            .showImageForEmptyUri(R.drawable.ic_error)
            .showImageOnFail(R.drawable.ic_error)
            .cacheInMemory(true)
            .build();

    public static MyImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new MyImageLoader();
        }
        return instance;
    }

    public void displayImage(String url, ImageView imageView) {
        AppApplication.imageLoader.displayImage(url, imageView, options);
    }
}
