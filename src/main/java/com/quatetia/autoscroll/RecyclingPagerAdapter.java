/*
 * A PagerAdapter whose pages come from the subclass's getView. destroyItem removes a page from the
 * container and pushes it onto a stack. instantiateItem passes the most recently removed page as
 * convertView, or null when the stack is empty.
 */
package com.quatetia.autoscroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;

/**
 * A PagerAdapter whose pages come from getView, as in a ListView: a page the pager drops is kept
 * and handed back as convertView for the next page it needs.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayDeque<View> recycled = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // poll returns null when nothing has been recycled, so getView must build a new view in
        // that case. The pool is shared by all positions, so the view passed in may have shown any
        // page.
        View view = getView(position, recycled.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // push and poll both work on the head of the deque, so views are reused last-in first-out.
        // The pool has no size limit.
        recycled.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by getView is itself the key object, so an identity check is enough.
        return view == object;
    }
}
