/*
 * Fills the eleven view fields of one add-money request row holder from its item view, and nulls
 * them again on unbind. Each id is resolved with the ButterKnife Utils lookups, which throw if the
 * view is missing or has another type, so the row layout must contain all of them. The binding
 * keeps only the holder, because no listeners are attached. The holder's constructor creates this
 * binding through ButterKnife.bind.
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

public class AddMoenyRequestlListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which makes any later call throw.
   */
  private AddMoenyRequestlListAdapter.ViewHolder target;

  @UiThread
  public AddMoenyRequestlListAdapter$ViewHolder_ViewBinding(AddMoenyRequestlListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The order of lookups does not matter, because no field depends on another.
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
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoenyRequestlListAdapter.ViewHolder target = this.target;
    // Guards against clearing the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.txtName = null;
  }
}
