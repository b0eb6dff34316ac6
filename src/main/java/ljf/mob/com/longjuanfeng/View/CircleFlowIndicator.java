/*
 * Draws a row of dots under a ViewFlow, centred horizontally, one dot per count that the flow's
 * getViewsCount returns. The flow calls onSwitched with each new position and this view redraws so
 * the matching dot is filled white.
 */
package ljf.mob.com.longjuanfeng.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per image of its ViewFlow; the dot of the image shown is filled white.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
    private ViewFlow viewFlow;
    private int currentPosition;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set to 4 dp in pixels; for example, density 2 gives radius 8 and dots 16 px across.
     */
    private final float radius;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        viewFlow = view;
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one dot's diameter plus vertical padding; width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (radius * 2) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no flow or a count of 0 the loop never runs, so the modulo below is never evaluated
        // with zero.
        int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
        float step = radius * 3;
        // Dot centres are 3 radii apart; for example, width 300, radius 8 and 3 dots give step 24,
        // left 118 and centres at 126, 150 and 174, centred on 150.
        float left = (getWidth() - step * count + radius) / 2;
        for (int i = 0; i < count; i++) {
            // The modulo wraps a position past the dot count; for example, with 3 dots position 4
            // fills dot 1. The other dots are drawn in semi-transparent white.
            paint.setColor(i == currentPosition % count ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(left + i * step + radius, getPaddingTop() + radius, radius, paint);
        }
    }
}
