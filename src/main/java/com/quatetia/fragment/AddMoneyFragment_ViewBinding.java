/*
 * Binds AddMoneyFragment's views with Butter Knife utilities. The constructor looks up every ID in
 * source, assigns each view to a fragment field, and attaches debounced click listeners that call
 * the fragment's handler methods. unbind sets all fields back to null and detaches the five
 * listeners. It must be built after the fragment's view is inflated and unbound before that view
 * is dropped.
 */
package com.quatetia.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quatetia.R;

public class AddMoneyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddMoneyFragment target;
  /**
   * These five fields keep the clicked views so unbind can remove their listeners. btnBack,
   * btnNext and cardSupport have no field on the fragment, so these references are the only
   * handles to them.
   */
  private View rlAddMoneyView;
  private View rlWithdrawMoneyView;
  private View btnBackView;
  private View btnNextView;
  private View cardSupportView;

  /**
   * Unlike the activity binder there is no single-argument form, so the caller must pass the
   * fragment's root view.
   */
  @UiThread
  public AddMoneyFragment_ViewBinding(final AddMoneyFragment target, View source) {
    this.target = target;

    // Holds views that need both a field and a click listener, or a listener only.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // The view in the layout must really be a ContentLoadingProgressBar, or the typed lookup
    // throws.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.recyclerViewPaymentMethods = Utils.findRequiredViewAsType(source, R.id.recyclerViewPaymentMethods, "field 'recyclerViewPaymentMethods'", RecyclerView.class);
    target.lbAddMoney = Utils.findRequiredViewAsType(source, R.id.lbAddMoney, "field 'lbAddMoney'", TextView.class);
    target.lbWithdraw = Utils.findRequiredViewAsType(source, R.id.lbWithdraw, "field 'lbWithdraw'", TextView.class);
    // findRequiredView followed by castView lets the same view serve as both a field and a click
    // target. The description string names both so an error message points to the right member.
    view = Utils.findRequiredView(source, R.id.rlAddMoney, "field 'rlAddMoney' and method 'onAddMoneyClick'");
    target.rlAddMoney = Utils.castView(view, R.id.rlAddMoney, "field 'rlAddMoney'", RelativeLayout.class);
    rlAddMoneyView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls onAddMoneyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMoneyClick();
      }
    });
    // Same pattern for the withdraw tile, whose handler is onWIthdrawClick.
    view = Utils.findRequiredView(source, R.id.rlWithdrawMoney, "field 'rlWithdrawMoney' and method 'onWIthdrawClick'");
    target.rlWithdrawMoney = Utils.castView(view, R.id.rlWithdrawMoney, "field 'rlWithdrawMoney'", RelativeLayout.class);
    rlWithdrawMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWIthdrawClick();
      }
    });
    // The remaining fields are plain typed lookups. Each throws if its ID is missing or the view
    // has a different type.
    target.linearEnterAmount = Utils.findRequiredViewAsType(source, R.id.linearEnterAmount, "field 'linearEnterAmount'", LinearLayout.class);
    target.linearPaymentMethod = Utils.findRequiredViewAsType(source, R.id.linearPaymentMethod, "field 'linearPaymentMethod'", LinearLayout.class);
    target.linearDepositView = Utils.findRequiredViewAsType(source, R.id.linearDepositView, "field 'linearDepositView'", LinearLayout.class);
    target.btnAddAmount = Utils.findRequiredViewAsType(source, R.id.btnAddAmount, "field 'btnAddAmount'", Button.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtPaymentDesc = Utils.findRequiredViewAsType(source, R.id.txtPaymentDesc, "field 'txtPaymentDesc'", TextView.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txtCode, "field 'txtCode'", TextView.class);
    // btnInviteCode is bound as a RelativeLayout, so the layout must use that type for this ID.
    target.btnInviteCode = Utils.findRequiredViewAsType(source, R.id.btnInviteCode, "field 'btnInviteCode'", RelativeLayout.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txtAlert, "field 'txtAlert'", TextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etTxId = Utils.findRequiredViewAsType(source, R.id.etTxId, "field 'etTxId'", EditText.class);
    target.txtImagePath = Utils.findRequiredViewAsType(source, R.id.txtImagePath, "field 'txtImagePath'", TextView.class);
    target.btnBack2 = Utils.findRequiredViewAsType(source, R.id.btnBack2, "field 'btnBack2'", Button.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.rlAddMoneyMain = Utils.findRequiredViewAsType(source, R.id.rlAddMoneyMain, "field 'rlAddMoneyMain'", RelativeLayout.class);
    target.rlWithdrawMoneyMain = Utils.findRequiredViewAsType(source, R.id.rlWithdrawMoneyMain, "field 'rlWithdrawMoneyMain'", RelativeLayout.class);
    // The withdraw form's views are looked up here as well, so the layout must contain both the
    // deposit form and the withdraw form.
    target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.etWithdrawAmount, "field 'etWithdrawAmount'", EditText.class);
    target.txtWithdrawDesc = Utils.findRequiredViewAsType(source, R.id.txtWithdrawDesc, "field 'txtWithdrawDesc'", TextView.class);
    target.btnWithdrawSubmit = Utils.findRequiredViewAsType(source, R.id.btnWithdrawSubmit, "field 'btnWithdrawSubmit'", Button.class);
    target.txtAmountNote = Utils.findRequiredViewAsType(source, R.id.txtAmountNote, "field 'txtAmountNote'", TextView.class);
    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txtSupport, "field 'txtSupport'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.linearUpload = Utils.findRequiredViewAsType(source, R.id.linearUpload, "field 'linearUpload'", LinearLayout.class);
    // Binds a method only: the back button gets a listener but no field on the fragment.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The next button calls onNextClick through the same debounced listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The support card calls onSUpportClick.
    view = Utils.findRequiredView(source, R.id.cardSupport, "method 'onSUpportClick'");
    cardSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSUpportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoneyFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.toolbar = null;
    target.spinner = null;
    target.progressBar = null;
    target.txtStatus = null;
    target.recyclerViewPaymentMethods = null;
    target.lbAddMoney = null;
    target.lbWithdraw = null;
    target.rlAddMoney = null;
    target.rlWithdrawMoney = null;
    target.linearEnterAmount = null;
    target.linearPaymentMethod = null;
    target.linearDepositView = null;
    target.btnAddAmount = null;
    target.etAmount = null;
    target.img = null;
    target.txtPaymentDesc = null;
    target.txtCode = null;
    target.btnInviteCode = null;
    target.txtAlert = null;
    target.txtDesc = null;
    target.nestedScroll = null;
    target.txt = null;
    target.txtAmount = null;
    target.etName = null;
    target.etTxId = null;
    target.txtImagePath = null;
    target.btnBack2 = null;
    target.btnSubmit = null;
    target.rlAddMoneyMain = null;
    target.rlWithdrawMoneyMain = null;
    target.etWithdrawAmount = null;
    target.txtWithdrawDesc = null;
    target.btnWithdrawSubmit = null;
    target.txtAmountNote = null;
    target.txtSupport = null;
    target.etMobile = null;
    target.etDesc = null;
    target.linearUpload = null;

    // Removing the listeners stops views that outlive the binding from calling back into the
    // fragment after unbind.
    rlAddMoneyView.setOnClickListener(null);
    rlAddMoneyView = null;
    rlWithdrawMoneyView.setOnClickListener(null);
    rlWithdrawMoneyView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    cardSupportView.setOnClickListener(null);
    cardSupportView = null;
  }
}
