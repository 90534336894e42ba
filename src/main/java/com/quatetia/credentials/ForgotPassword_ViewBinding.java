/*
 * Connects ForgotPassword to its layout. It looks up each required view by id, stores it in the
 * activity's field, and sends clicks on the reset button to onFPWClick. unbind later removes all
 * of this.
 */
package com.quatetia.credentials;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetia.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  private View btnFPW;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    // With no source given, the search starts at the window's decor view, so binding must happen
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout mismatch fails as soon as binding runs.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.lbError1 = Utils.findRequiredViewAsType(source, R.id.lbError1, "field 'lbError1'", TextView.class);
    target.lbError2 = Utils.findRequiredViewAsType(source, R.id.lbError2, "field 'lbError2'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnFPW, "method 'onFPWClick'");
    btnFPW = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap starts only one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFPWClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.lbError1 = null;
    target.lbError2 = null;
    target.toolbar = null;
    target.linear = null;

    btnFPW.setOnClickListener(null);
    btnFPW = null;
  }
}
