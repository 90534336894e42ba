/*
 * Connects ViewAllResultActivity to its layout. It looks up each bound view by id, stores it in
 * the activity's field, and attaches click listeners that call onNextClick, onBackClick,
 * onResultClick and onCardClick. The views that carry listeners are kept in fields so unbind can
 * detach them. unbind also nulls the activity's fields and may run only once.
 */
package com.quatetia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewAllResultActivity_ViewBinding implements Unbinder {
  private ViewAllResultActivity target;

  private View imgNextView;
  private View imgBackView;
  private View rlResultsView;
  private View cardDateView;
  @UiThread
  public ViewAllResultActivity_ViewBinding(ViewAllResultActivity target) {
    // Without an explicit root, the lookup searches the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllResultActivity_ViewBinding(final ViewAllResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // another type, so a layout change shows up at bind time rather than as a null later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    // imgNext is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.imgNext, "field 'imgNext' and method 'onNextClick'");
    target.imgNext = Utils.castView(view, R.id.imgNext, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    // The debouncing listener drops further taps until it re-enables on the main thread, so one
    // quick double tap moves the month only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // rlResults and cardDate carry only listeners; their views are kept so that unbind can clear
    // them.
    view = Utils.findRequiredView(source, R.id.rlResults, "method 'onResultClick'");
    rlResultsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardDate, "method 'onCardClick'");
    cardDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllResultActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtStatus = null;
    target.progressBar = null;
    target.toolbar = null;
    target.txtDate = null;
    target.imgNext = null;
    target.imgBack = null;

    // Removing the listeners stops the released views from calling back into the activity.
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    rlResultsView.setOnClickListener(null);
    rlResultsView = null;
    cardDateView.setOnClickListener(null);
    cardDateView = null;
  }
}
