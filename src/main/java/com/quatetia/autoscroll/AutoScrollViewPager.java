/*
 * A ViewPager that, after startAutoScroll, advances one page per interval and wraps from the last
 * page to the first. The step Runnable posts itself again on the view's message queue each time it
 * runs, so it keeps running until removeCallbacks stops it. The loop ends on detach or is
 * restarted by another call to startAutoScroll.
 */
package com.quatetia.autoscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, once started, moves to the next page every interval and back to the first
 * after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * The delay in milliseconds between steps. It is read at each posting, so setInterval takes
     * effect from the next step.
     */
    private long interval = 1500;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With 0 or 1 pages nothing moves, but the loop keeps running, so pages added later
            // start scrolling. With 3 pages on item 2, (2 + 1) % 3 = 0 returns to the first page.
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        // Removing any pending step first stops a second call from running two loops at once,
        // which would double the speed.
        removeCallbacks(step);
        postDelayed(step, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting while the view is detached. After
        // reattaching, startAutoScroll must be called again.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
