/*
 * Connects LoginActivity to its layout. It finds each required view by id and assigns it to the
 * matching activity field. It then attaches debouncing click listeners that pass taps on the
 * support card, the create-account text, the forgot-password text and the login button to the
 * activity's handlers. The four clicked views are kept in fields so that unbind can remove their
 * listeners and drop every reference. After unbind, the binding cannot be used again.
 */
package com.quatetia.credentials;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View cardSupport;

  private View txtCreateAc;

  private View txtForgotPW;

  private View btnLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The search root defaults to the window's decor view, which holds the activity's content once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or belongs to a view of another type, so mismatches
    // show up as soon as binding runs.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.lbError1 = Utils.findRequiredViewAsType(source, R.id.lbError1, "field 'lbError1'", TextView.class);
    target.lbError2 = Utils.findRequiredViewAsType(source, R.id.lbError2, "field 'lbError2'", TextView.class);
    target.lbError3 = Utils.findRequiredViewAsType(source, R.id.lbError3, "field 'lbError3'", TextView.class);
    target.lbCCode = Utils.findRequiredViewAsType(source, R.id.lbCCode, "field 'lbCCode'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.linearPass = Utils.findRequiredViewAsType(source, R.id.linearPass, "field 'linearPass'", LinearLayout.class);
    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txtSupport, "field 'txtSupport'", TextView.class);
    target.linearSupport = Utils.findRequiredViewAsType(source, R.id.linearSupport, "field 'linearSupport'", LinearLayout.class);
    // One local view variable is reused for each clickable lookup, and its value is copied to a
    // field before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.cardSupport, "method 'onSUpportClick'");
    cardSupport = view;
    // Debouncing ignores rapid repeat taps, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSUpportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCreateAc, "method 'onCreateAcClick'");
    txtCreateAc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAcClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtForgotPW, "method 'onFPWClick'");
    txtForgotPW = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFPWClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onLoginClick'");
    btnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Setting target to null first makes a second call fail at this check instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumber = null;
    target.etPassword = null;
    target.lbError1 = null;
    target.lbError2 = null;
    target.lbError3 = null;
    target.lbCCode = null;
    target.linear = null;
    target.linearPass = null;
    target.txtSupport = null;
    target.linearSupport = null;

    // Removing the listeners means the views no longer hold these click handlers, which refer to
    // the activity.
    cardSupport.setOnClickListener(null);
    cardSupport = null;
    txtCreateAc.setOnClickListener(null);
    txtCreateAc = null;
    txtForgotPW.setOnClickListener(null);
    txtForgotPW = null;
    btnLogin.setOnClickListener(null);
    btnLogin = null;
  }
}
