/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on its OnGestureListener.
 * Every event goes first to a ScaleGestureDetector for pinches, then through a down, move, up or
 * cancel path that tracks the last point and the velocity. setOnGestureListener must be called
 * before the first touch, since the callbacks use the listener without a null check.
 */
package ljf.mob.com.longjuanfeng.volley;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Reads drag, fling and pinch-scale gestures from touch events and reports them to its
 * OnGestureListener.
 */
public class ScaleDragDetector implements GestureDetector {
    private final ScaleGestureDetector scaleDetector;
    private final float touchSlop;
    private final float minimumVelocity;
    private OnGestureListener listener;
    private VelocityTracker velocityTracker;
    private float lastX, lastY;
    /**
     * Becomes true once a move exceeds the touch slop and stays true until the gesture ends.
     */
    private boolean dragging;

    public ScaleDragDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // A factor such as 1.1 per event grows the image by 10% about the focus; the
                // listener applies it cumulatively.
                listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public void setOnGestureListener(OnGestureListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed every event, including moves, so it can detect a second finger at any time.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker per gesture; it is recycled on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX, dy = event.getY() - lastY;
                if (!dragging) {
                    // Distance from the last point against the slop; for example, slop 24 and a
                    // move of (15, 20) gives 25, so dragging starts.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                // Drags are not reported during a pinch, so scaling does not also pan the image.
                if (dragging && !isScaling()) {
                    listener.onDrag(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    // Units of 1000 give velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity(), vy = velocityTracker.getYVelocity();
                    // A fling fires when either axis reaches the platform's minimum fling
                    // velocity.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity) {
                        // Velocities are passed negated; PhotoView negates them back.
                        listener.onFling(lastX, lastY, -vx, -vy);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached by both up and cancel, so the tracker is freed and the drag state reset
                // however the gesture ends.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                break;
        }
        // Always claims the event so the rest of the gesture arrives here.
        return true;
    }
}
