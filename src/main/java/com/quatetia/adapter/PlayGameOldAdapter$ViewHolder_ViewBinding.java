/*
 * Fills the three view fields of one game-time row holder from its item view and clears them on
 * unbind. The ButterKnife Utils lookups throw if any id is missing or has the wrong type. No
 * listeners are bound here, so unbind only nulls the fields.
 */
package com.quatetia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetia.R;

public class PlayGameOldAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which makes a second unbind throw.
   */
  private PlayGameOldAdapter.ViewHolder target;

  @UiThread
  public PlayGameOldAdapter$ViewHolder_ViewBinding(PlayGameOldAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.txtGameTime = Utils.findRequiredViewAsType(source, R.id.txtGameTime, "field 'txtGameTime'", TextView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGameOldAdapter.ViewHolder target = this.target;
    // Guards against clearing the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;
    target.txtGameTime = null;
    target.btnPlay = null;
  }
}
