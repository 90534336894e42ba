/*
 * Connects the views of the add and withdraw money screen to fields of an AddMoneyActivity and
 * sends taps on five of them to its handler methods. The constructor looks up each view by id
 * under the source view, casts it to the field's type and stores it on the target. The five tapped
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind may run only once: it clears the target's fields and listeners, and a second call throws.
 */
package com.quatetia;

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

public class AddMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings are already cleared.
   */
  private AddMoneyActivity target;

  /**
   * This and the next four fields hold the uncast views that got click listeners, because unbind
   * needs them to remove those listeners after the target's fields are gone.
   */
  private View rlAddMoneyView;

  private View rlWithdrawMoneyView;

  private View btnBackView;

  private View btnNextView;

  private View cardSupportView;

  @UiThread
  public AddMoneyActivity_ViewBinding(AddMoneyActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window; setContentView must already have run or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoneyActivity_ViewBinding(AddMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted description appears only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearEnterAmount = Utils.findRequiredViewAsType(source, R.id.linearEnterAmount, "field 'linearEnterAmount'", LinearLayout.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.txtAmountNote = Utils.findRequiredViewAsType(source, R.id.txtAmountNote, "field 'txtAmountNote'", TextView.class);
    target.btnAddAmount = Utils.findRequiredViewAsType(source, R.id.btnAddAmount, "field 'btnAddAmount'", Button.class);
    target.txtSupport = Utils.findRequiredViewAsType(source, R.id.txtSupport, "field 'txtSupport'", TextView.class);
    target.linearPaymentMethod = Utils.findRequiredViewAsType(source, R.id.linearPaymentMethod, "field 'linearPaymentMethod'", LinearLayout.class);
    target.linearDepositView = Utils.findRequiredViewAsType(source, R.id.linearDepositView, "field 'linearDepositView'", LinearLayout.class);
    target.recyclerViewPaymentMethods = Utils.findRequiredViewAsType(source, R.id.recyclerViewPaymentMethods, "field 'recyclerViewPaymentMethods'", RecyclerView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast, so the same View object can be stored on the target, kept for unbind and given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.rlAddMoney, "field 'rlAddMoney' and method 'onAddMoneyClick'");
    target.rlAddMoney = Utils.castView(view, R.id.rlAddMoney, "field 'rlAddMoney'", RelativeLayout.class);
    rlAddMoneyView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onAddMoneyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's target parameter, not the field, so it
        // keeps calling the activity until unbind removes it.
        target.onAddMoneyClick();
      }
    });
    target.lbAddMoney = Utils.findRequiredViewAsType(source, R.id.lbAddMoney, "field 'lbAddMoney'", TextView.class);
    // The handler name onWIthdrawClick, with its capital I, must match the activity's method
    // exactly.
    view = Utils.findRequiredView(source, R.id.rlWithdrawMoney, "field 'rlWithdrawMoney' and method 'onWIthdrawClick'");
    target.rlWithdrawMoney = Utils.castView(view, R.id.rlWithdrawMoney, "field 'rlWithdrawMoney'", RelativeLayout.class);
    rlWithdrawMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWIthdrawClick();
      }
    });
    target.lbWithdraw = Utils.findRequiredViewAsType(source, R.id.lbWithdraw, "field 'lbWithdraw'", TextView.class);
    target.rlAddMoneyMain = Utils.findRequiredViewAsType(source, R.id.rlAddMoneyMain, "field 'rlAddMoneyMain'", RelativeLayout.class);
    target.rlWithdrawMoneyMain = Utils.findRequiredViewAsType(source, R.id.rlWithdrawMoneyMain, "field 'rlWithdrawMoneyMain'", RelativeLayout.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.etWithdrawAmount, "field 'etWithdrawAmount'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.btnWithdrawSubmit = Utils.findRequiredViewAsType(source, R.id.btnWithdrawSubmit, "field 'btnWithdrawSubmit'", Button.class);
    target.txtWithdrawDesc = Utils.findRequiredViewAsType(source, R.id.txtWithdrawDesc, "field 'txtWithdrawDesc'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtPaymentDesc = Utils.findRequiredViewAsType(source, R.id.txtPaymentDesc, "field 'txtPaymentDesc'", TextView.class);
    // Bound as a RelativeLayout despite its name, so the layout must declare this id as a
    // RelativeLayout or the cast fails.
    target.btnInviteCode = Utils.findRequiredViewAsType(source, R.id.btnInviteCode, "field 'btnInviteCode'", RelativeLayout.class);
    target.txtCode = Utils.findRequiredViewAsType(source, R.id.txtCode, "field 'txtCode'", TextView.class);
    target.txtAlert = Utils.findRequiredViewAsType(source, R.id.txtAlert, "field 'txtAlert'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.linearUpload = Utils.findRequiredViewAsType(source, R.id.linearUpload, "field 'linearUpload'", LinearLayout.class);
    target.txtImagePath = Utils.findRequiredViewAsType(source, R.id.txtImagePath, "field 'txtImagePath'", TextView.class);
    target.etTxId = Utils.findRequiredViewAsType(source, R.id.etTxId, "field 'etTxId'", EditText.class);
    // btnBack2 is only stored on the target and gets no listener here, unlike btnBack below.
    target.btnBack2 = Utils.findRequiredViewAsType(source, R.id.btnBack2, "field 'btnBack2'", Button.class);
    // btnBack, btnNext and cardSupport are click targets only: the target gets no field for them,
    // just the listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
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
    AddMoneyActivity target = this.target;
    // Clearing this.target before touching the fields makes any later unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity stop holding views after the layout is torn
    // down.
    target.toolbar = null;
    target.linearEnterAmount = null;
    target.etAmount = null;
    target.txtAmountNote = null;
    target.btnAddAmount = null;
    target.txtSupport = null;
    target.linearPaymentMethod = null;
    target.linearDepositView = null;
    target.recyclerViewPaymentMethods = null;
    target.nestedScroll = null;
    target.btnSubmit = null;
    target.txtDesc = null;
    target.rlAddMoney = null;
    target.lbAddMoney = null;
    target.rlWithdrawMoney = null;
    target.lbWithdraw = null;
    target.rlAddMoneyMain = null;
    target.rlWithdrawMoneyMain = null;
    target.etMobile = null;
    target.etWithdrawAmount = null;
    target.spinner = null;
    target.etDesc = null;
    target.btnWithdrawSubmit = null;
    target.txtWithdrawDesc = null;
    target.txtStatus = null;
    target.progressBar = null;
    target.img = null;
    target.txtPaymentDesc = null;
    target.btnInviteCode = null;
    target.txtCode = null;
    target.txtAlert = null;
    target.txt = null;
    target.txtAmount = null;
    target.etName = null;
    target.linearUpload = null;
    target.txtImagePath = null;
    target.etTxId = null;
    target.btnBack2 = null;

    // Listeners are removed because they would otherwise still call the activity's handlers after
    // unbind.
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
