/*
 * Callback that reports a progress value as an image download advances.
 */
package ljf.mob.com.longjuanfeng.volley;

/**
 * 监听加载到外网进度
 */
public interface ImageDownloadListener {
    void onUpdate(final int progress);
}
