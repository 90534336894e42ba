/*
 * Stand-in for FlycoPageIndicator's RoundCornerIndicaor (not served by a Maven registry): a row of
 * dots, one per real page of a ViewPager, with the current page's dot filled; it follows the pager.
 * Only the members the app calls.
 */
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RoundCornerIndicaor extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dot;
    private final float gap;
    private ViewPager viewPager;
    private int count;

    private final ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public RoundCornerIndicaor(Context context) {
        this(context, null);
    }

    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dot = 8 * density;
        gap = 6 * density;
    }

    /**
     * Shows realCount dots for the pager; a looping pager's page p is dot p % realCount.
     */
    public void setViewPager(ViewPager viewPager, int realCount) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(listener);
        }
        this.viewPager = viewPager;
        this.count = realCount;
        viewPager.addOnPageChangeListener(listener);
        requestLayout();
        invalidate();
    }

    /**
     * The dot that is marked, or -1 with no pages.
     */
    private int getCurrentDot() {
        return count <= 0 || viewPager == null ? -1 : viewPager.getCurrentItem() % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * dot + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) dot + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * dot + Math.max(0, count - 1) * gap;
        float x = (getWidth() - total) / 2 + dot / 2;
        float y = getHeight() / 2f;
        int current = getCurrentDot();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x + i * (dot + gap), y, i == current ? dot / 2 : dot / 3, paint);
        }
    }
}
