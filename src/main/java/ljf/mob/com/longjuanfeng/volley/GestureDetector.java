package ljf.mob.com.longjuanfeng.volley;

import android.view.MotionEvent;

/**
 * Detects drag, fling and scale gestures from touch events.
 */
public interface GestureDetector {

    /**
     * @return true if the user is currently dragging
     */
    public boolean isDragging();

    /**
     *
     * @return true if the user is currently scaling e.g. using his two fingers
     */
    public boolean isScaling();

    /**
     * Registers a callback to be invoked when a gesture is detected.
     *
     * @param l The callback that will run
     */
    void setOnGestureListener(OnGestureListener l);

    /**
     * Passes a touch screen motion event to the detector.
     *
     * @param event The motion event to be processed.
     * @return True if the event was handled, false otherwise.
     */
    boolean onTouchEvent(MotionEvent event);
}
