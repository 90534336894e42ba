/*
 * Connects ReferralsFragment's five annotated view fields to its layout and wires three click
 * targets to its handlers. btnInvite and txtYourReferrals get listeners only, with no field, while
 * btnInviteCode is both a field and a click target. Each listener's view is kept so unbind can
 * detach it after clearing the fragment's fields. ButterKnife's required lookups throw if any id
 * is missing or has the wrong type.
 */
package com.quatetia.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetia.R;

public class ReferralsFragment_ViewBinding implements Unbinder {
  private ReferralsFragment target;

  private View btnInviteCodeView;

  private View btnInviteView;

  private View txtYourReferralsView;

  @UiThread
  public ReferralsFragment_ViewBinding(final ReferralsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btnInviteCode, "field 'btnInviteCode' and method 'onInviteCodeClick'");
    target.btnInviteCode = Utils.castView(view, R.id.btnInviteCode, "field 'btnInviteCode'", RelativeLayout.class);
    btnInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteCodeClick();
      }
    });
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txtCode, "field 'txtCode'", TextView.class);
    target.referTerms = Utils.findRequiredViewAsType(source, R.id.referTerms, "field 'referTerms'", TextView.class);
    target.earnCommission = Utils.findRequiredViewAsType(source, R.id.earnCommission, "field 'earnCommission'", TextView.class);
    // Only a listener is attached here; the fragment has no field for this button, so the view is
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.btnInvite, "method 'onInviteClick'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtYourReferrals, "method 'onReferralClick'");
    txtYourReferralsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReferralClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralsFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnInviteCode = null;
    target.txtCode = null;
    target.referTerms = null;
    target.earnCommission = null;

    // Listeners are detached through the stored views, since two of them have no fragment field to
    // reach them by.
    btnInviteCodeView.setOnClickListener(null);
    btnInviteCodeView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    txtYourReferralsView.setOnClickListener(null);
    txtYourReferralsView = null;
  }
}
