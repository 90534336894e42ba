/*
 * Binds PlayGameOldFragment's status text, list and refresh layout from the inflated view and sets
 * no click handlers; unbind clears those three fields once.
 */
package com.quatetia.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetia.R;

public class PlayGameOldFragment_ViewBinding implements Unbinder {
    private PlayGameOldFragment target;

    /**
     * Each lookup throws if its id is missing from source or has another type, so a layout without
     * these views fails at bind time.
     */
    @UiThread
    public PlayGameOldFragment_ViewBinding(PlayGameOldFragment target, View source) {
        this.target = target;

        target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields are cleared, so a second unbind finds null and
        // throws.
        PlayGameOldFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtStatus = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
