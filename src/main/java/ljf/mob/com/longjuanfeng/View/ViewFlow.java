/*
 * Shows one view of its adapter at a time as its only child. setSelection clamps the position,
 * asks the adapter for that view, swaps it in and tells the FlowIndicator. A horizontal swipe
 * longer than a quarter of the width, or the auto-flow Runnable every timeSpan ms, calls
 * setSelection with the next or previous position. getViewsCount returns mSideBuffer, not the
 * adapter count, and the indicator uses it as its dot count.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one view of its adapter at a time. A horizontal swipe, or the auto-flow timer, moves to
 * the next or previous position, and the flow indicator is told of each switch.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Told which view and position the flow has switched to.
     */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter mAdapter;
    private int mCurrentPosition;
    // 实际图片张数
    private int mSideBuffer = 1;
    private long timeSpan = 3000;
    private FlowIndicator mIndicator;
    private float mDownX;

    /**
     * Advances one position and posts itself again, so it repeats every timeSpan ms until removed.
     */
    private final Runnable autoFlow = new Runnable() {
        @Override
        public void run() {
            setSelection(mCurrentPosition + 1);
            postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context) {
        super(context);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Shows position 0 of the new adapter; an empty or null adapter leaves the current child
        // in place.
        setSelection(0);
    }

    @Override
    public View getSelectedView() {
        // The flow holds at most one child, so child 0 is the one on screen.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Shows the adapter's view at position, kept within the adapter's range.
     */
    @Override
    public void setSelection(int position) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Keeps the position within 0 to count - 1; for example, with 5 items -1 becomes 0 and 7
        // becomes 4.
        mCurrentPosition = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        // The current child is passed as the convert view so the adapter can reuse it; the child
        // is swapped only when the adapter returns a different view.
        View child = mAdapter.getView(mCurrentPosition, getSelectedView(), this);
        if (child != getSelectedView()) {
            removeAllViewsInLayout();
            addViewInLayout(child, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
        invalidate();
        if (mIndicator != null) {
            mIndicator.onSwitched(child, mCurrentPosition);
        }
    }

    public int getSelectedItemPosition() {
        return mCurrentPosition;
    }

    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = sideBuffer;
    }

    /**
     * Returns the set side buffer rather than the adapter's count; CircleFlowIndicator draws this
     * many dots.
     */
    public int getViewsCount() {
        return mSideBuffer;
    }

    public void setFlowIndicator(FlowIndicator flowIndicator) {
        mIndicator = flowIndicator;
        // Links the indicator back to this flow so it can read getViewsCount when drawing.
        mIndicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        // Removing first keeps repeated calls from stacking several timers that would advance
        // faster than timeSpan.
        removeCallbacks(autoFlow);
        postDelayed(autoFlow, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer once the view leaves the window.
        removeCallbacks(autoFlow);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = getSelectedView();
        if (child != null) {
            // The child is measured to exactly this view's size, and onLayout places it to fill
            // the view.
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = getSelectedView();
        if (child != null) {
            child.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // Claiming the down event is what makes the later up event arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                // The threshold is a quarter of the width in integer pixels; for example, width
                // 400 needs more than 100 px. A leftward swipe (dx < 0) goes to the next position.
                if (Math.abs(dx) > getWidth() / 4) {
                    setSelection(mCurrentPosition + (dx < 0 ? 1 : -1));
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
