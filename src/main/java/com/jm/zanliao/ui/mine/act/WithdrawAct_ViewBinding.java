/*
 * Connects WithdrawAct's annotated fields to views found by id and routes clicks on five views to
 * its onViewClicked, then undoes all of it in unbind. Each lookup is required, so a missing id
 * throws with the quoted field description. Views that are only clicked, not stored in the
 * activity, are kept here so their listeners can be removed later.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class WithdrawAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private WithdrawAct target;

  /**
   * Click sources held for unbind; the all-amount, protocol and select-detail views have no
   * matching field in the activity.
   */
  private View llSelectBankView;
  private View btnConfirmWithdrawView;
  private View tvAllAmountView;
  private View tvProtocolView;
  private View llSelectDetailView;

  @UiThread
  public WithdrawAct_ViewBinding(WithdrawAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAct_ViewBinding(final WithdrawAct target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    llSelectBankView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession before calling doClick,
    // which forwards the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw' and method 'onViewClicked'");
    target.btnConfirmWithdraw = Utils.castView(view, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw'", Button.class);
    btnConfirmWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBbcRecharge = Utils.findRequiredViewAsType(source, R.id.ll_bbc_recharge, "field 'llBbcRecharge'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    // This view only needs a click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_all_amount, "method 'onViewClicked'");
    tvAllAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_detail, "method 'onViewClicked'");
    llSelectDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAct target = this.target;
    // Clearing target right after this check makes any later call hit the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view references so the activity no longer points at the views.
    target.tvBankName = null;
    target.tvRemain = null;
    target.llSelectBank = null;
    target.editMoney = null;
    target.btnConfirmWithdraw = null;
    target.llBbcRecharge = null;
    target.llParent = null;
    target.tvPayMethod = null;

    // Removes the listeners because each one captures target and would keep the activity reachable
    // from the views.
    llSelectBankView.setOnClickListener(null);
    llSelectBankView = null;
    btnConfirmWithdrawView.setOnClickListener(null);
    btnConfirmWithdrawView = null;
    tvAllAmountView.setOnClickListener(null);
    tvAllAmountView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llSelectDetailView.setOnClickListener(null);
    llSelectDetailView = null;
  }
}
