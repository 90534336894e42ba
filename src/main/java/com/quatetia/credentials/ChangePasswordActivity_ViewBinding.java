/*
 * Binds ChangePasswordActivity's views with Butter Knife utilities. The constructor looks up each
 * ID in source and assigns the view to the activity's fields, and unbind sets those fields back to
 * null. The fields must not be private, because they are assigned directly from this class.
 */
package com.quatetia.credentials;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetia.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binds against the window's decor view, so setContentView must have run first or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type, and the
    // error message names the field.
    target.etOPW = Utils.findRequiredViewAsType(source, R.id.etOPW, "field 'etOPW'", EditText.class);
    target.etNPW = Utils.findRequiredViewAsType(source, R.id.etNPW, "field 'etNPW'", EditText.class);
    target.etNCPW = Utils.findRequiredViewAsType(source, R.id.etNCPW, "field 'etNCPW'", EditText.class);
    target.lbError1 = Utils.findRequiredViewAsType(source, R.id.lbError1, "field 'lbError1'", TextView.class);
    target.lbError2 = Utils.findRequiredViewAsType(source, R.id.lbError2, "field 'lbError2'", TextView.class);
    target.lbError3 = Utils.findRequiredViewAsType(source, R.id.lbError3, "field 'lbError3'", TextView.class);
    target.lbError4 = Utils.findRequiredViewAsType(source, R.id.lbError4, "field 'lbError4'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields, so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOPW = null;
    target.etNPW = null;
    target.etNCPW = null;
    target.lbError1 = null;
    target.lbError2 = null;
    target.lbError3 = null;
    target.lbError4 = null;
    target.toolbar = null;
  }
}
