/*
 * Shows an image loaded from a uri and moves it with a Matrix that ScaleDragDetector drives. Drag
 * and fling translate the matrix and a pinch scales it about the pinch focus, each change adding
 * to the earlier ones.
 */
package ljf.mob.com.longjuanfeng.volley;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.widget.ImageView;

import ljf.mob.com.longjuanfeng.Tools.AppApplication;

/**
 * Shows the image at an address; a pinch zooms it and a drag moves it.
 */
public class PhotoView extends ImageView implements OnGestureListener {
    /**
     * Holds every pan and zoom applied so far; each callback post-multiplies it and reapplies it.
     */
    private final Matrix matrix = new Matrix();
    private final GestureDetector detector;

    public PhotoView(Context context) {
        super(context);
        // MATRIX scale type makes the view draw the image through setImageMatrix instead of
        // fitting it.
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleDragDetector(context);
        detector.setOnGestureListener(this);
    }

    public void setImageUri(String uri) {
        // Loads through the app's shared image loader without display options.
        AppApplication.imageLoader.displayImage(uri, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, which always returns true, so this view keeps the
        // whole gesture.
        return detector.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    /**
     * The detector reports negated velocities, and negating them again moves the image in the
     * direction of the finger; for example, a rightward flick at 1000 px/s adds a 100 px shift
     * right.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // 松手后按速度再滑动一小段
        onDrag(-velocityX / 10, -velocityY / 10);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Scaling is about the pinch focus point, so that point stays fixed on screen.
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        setImageMatrix(matrix);
    }
}
