/*
 * Fills the view fields of a WithdrawHistoryAdapter.ViewHolder by looking each id up in a row
 * view, and clears them again on unbind. The constructor binds all fields at once, and unbind can
 * succeed only once per binding.
 */
package com.quatetia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetia.R;

public class WithdrawHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private WithdrawHistoryAdapter.ViewHolder target;

  @UiThread
  public WithdrawHistoryAdapter$ViewHolder_ViewBinding(WithdrawHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row or is a
    // different view type, so the layout must contain all eleven ids.
    target.txtCancelReason = Utils.findRequiredViewAsType(source, R.id.txtCancelReason, "field 'txtCancelReason'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.txtRDate = Utils.findRequiredViewAsType(source, R.id.txtRDate, "field 'txtRDate'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.linearDate = Utils.findRequiredViewAsType(source, R.id.linearDate, "field 'linearDate'", LinearLayout.class);
    target.lbDate = Utils.findRequiredViewAsType(source, R.id.lbDate, "field 'lbDate'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.lbReason = Utils.findRequiredViewAsType(source, R.id.lbReason, "field 'lbReason'", TextView.class);
    target.txtMob = Utils.findRequiredViewAsType(source, R.id.txtMob, "field 'txtMob'", TextView.class);
    target.txtImg = Utils.findRequiredViewAsType(source, R.id.txtImg, "field 'txtImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawHistoryAdapter.ViewHolder target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field makes the holder drop its references to the row's views.
    target.txtCancelReason = null;
    target.txtDesc = null;
    target.txtRDate = null;
    target.txtDate = null;
    target.txtAmount = null;
    target.linearDate = null;
    target.lbDate = null;
    target.txtStatus = null;
    target.lbReason = null;
    target.txtMob = null;
    target.txtImg = null;
  }
}
