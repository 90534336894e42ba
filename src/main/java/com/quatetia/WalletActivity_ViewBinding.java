/*
 * Binds the wallet screen's views to fields of a WalletActivity and attaches click handlers to the
 * add-money and withdraw rows, then undoes both in unbind. Each id is looked up under the source
 * view, and a missing view or one of the wrong type makes the ButterKnife Utils call throw. The
 * binding keeps the target and the two clickable rows so that unbind can null the activity's
 * fields and detach the listeners. unbind may run only once per binding.
 */
package com.quatetia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are already cleared.
   */
  private WalletActivity target;

  /**
   * Kept only so that unbind can remove this row's click listener, since no activity field holds
   * the view.
   */
  private View linearAddMoneyView;
  private View linearWithdrawView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is the window's root, so every id in the activity's layout can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txtCredit, "field 'txtCredit'", TextView.class);
    target.txtdebit = Utils.findRequiredViewAsType(source, R.id.txtdebit, "field 'txtdebit'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Only the click is bound here; the row itself is never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.linearAddMoney, "method 'onAddMoneyClick'");
    linearAddMoneyView = view;
    // The debouncing listener ignores a second click posted before the first has been handled, so
    // one tap does not start the add-money flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMoneyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearWithdraw, "method 'onWithdrawMoneyClick'");
    linearWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdrawMoneyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind call fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStatus = null;
    target.progressBar = null;
    target.recyclerView = null;
    target.txtBalance = null;
    target.txtCredit = null;
    target.txtdebit = null;
    target.linear = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the rows
    // stop calling into it after unbind.
    linearAddMoneyView.setOnClickListener(null);
    linearAddMoneyView = null;
    linearWithdrawView.setOnClickListener(null);
    linearWithdrawView = null;
  }
}
