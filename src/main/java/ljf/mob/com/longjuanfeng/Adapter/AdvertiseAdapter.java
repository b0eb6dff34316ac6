/*
 * Feeds banner images to an adapter view, mapping each position onto the address list by
 * remainder. With the loop flag off, the count is the list size. setInfiniteLoop returns the
 * adapter so it can be chained after construction.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import ljf.mob.com.longjuanfeng.Tools.MyImageLoader;

/**
 * Banner images by address. With an infinite loop the count has no real end and each position
 * shows image position % size, so the banner goes round.
 */
public class AdvertiseAdapter extends BaseAdapter {
    private Context context;
    private List<String> imageUrls;
    private MyImageLoader imageLoader;
    private boolean isInfiniteLoop;

    public AdvertiseAdapter(Context context, List<String> imageUrls, MyImageLoader imageLoader) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.imageLoader = imageLoader;
    }

    public AdvertiseAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // With the loop on, position 7 of three images gives 7 % 3 = 1, the second image.
        return imageUrls.get(position % imageUrls.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids are the raw position, not the image index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, and only its scale type and image are set again.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage((String) getItem(position), imageView);
        return imageView;
    }
}
