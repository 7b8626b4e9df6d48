/*
 * Wires ChargeMoneyAct's layout to its fields for the ButterKnife library. The constructor looks
 * up each view by id, stores it in the activity's field and attaches listeners. It also keeps the
 * views that carry listeners in its own fields. unbind later clears the activity's fields and
 * detaches exactly those listeners, and a second unbind throws.
 */
package com.jm.zanliao.ui.mine.act;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

/**
 * Binds ChargeMoneyAct's views by id, routes the confirm button and the four channel rows to onViewClicked,
 * and the amount field's after-text changes to afterTextChanged.
 */
public class ChargeMoneyAct_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks for that null to refuse a second call.
   */
  private ChargeMoneyAct target;

  /**
   * The five click views and the amount field are kept so unbind can detach their listeners
   * without looking the views up again.
   */
  private View btnConfirmRechargeView;
  private View flAliPayView;
  private View flWechatPayView;
  private View flUnionPayView;
  private View flPayTianxiaView;
  private View editMoneyView;
  /**
   * Held so unbind can remove this same instance; removeTextChangedListener matches by instance,
   * so a new watcher would not detach it.
   */
  private TextWatcher editMoneyTextWatcher;

  @UiThread
  public ChargeMoneyAct_ViewBinding(ChargeMoneyAct target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMoneyAct_ViewBinding(final ChargeMoneyAct target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw IllegalStateException, naming the field, when the id is
    // absent or the view has the wrong type, so a layout change fails at bind time.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_money, "field 'editMoney' and method 'afterTextChanged'");
    target.editMoney = Utils.castView(view, R.id.edit_money, "field 'editMoney'", EditText.class);
    editMoneyView = view;
    // Only afterTextChanged is forwarded; the other two callbacks are empty, so the activity sees
    // the amount text once per edit, after the change.
    editMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge' and method 'onViewClicked'");
    target.btnConfirmRecharge = Utils.castView(view, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge'", Button.class);
    btnConfirmRechargeView = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicking,
    // which guards the confirm button against a rapid double tap. All five clickable views share
    // onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRechargeRoot = Utils.findRequiredViewAsType(source, R.id.ll_recharge_root, "field 'llRechargeRoot'", LinearLayout.class);
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
    target.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    flAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wechat_pay, "field 'flWechatPay' and method 'onViewClicked'");
    target.flWechatPay = Utils.castView(view, R.id.fl_wechat_pay, "field 'flWechatPay'", FrameLayout.class);
    flWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_union_pay, "field 'ivUnionPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_union_pay, "field 'flUnionPay' and method 'onViewClicked'");
    // This row is cast to RelativeLayout while the other three channel rows are FrameLayouts; each
    // cast must match the view type in the layout.
    target.flUnionPay = Utils.castView(view, R.id.fl_union_pay, "field 'flUnionPay'", RelativeLayout.class);
    flUnionPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPayTianxia = Utils.findRequiredViewAsType(source, R.id.iv_pay_tianxia, "field 'ivPayTianxia'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_pay_tianxia, "field 'flPayTianxia' and method 'onViewClicked'");
    target.flPayTianxia = Utils.castView(view, R.id.fl_pay_tianxia, "field 'flPayTianxia'", FrameLayout.class);
    flPayTianxiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAlipayTitle = Utils.findRequiredViewAsType(source, R.id.tv_alipay_title, "field 'tvAlipayTitle'", TextView.class);
    target.tvWxpayTitle = Utils.findRequiredViewAsType(source, R.id.tv_wxpay_title, "field 'tvWxpayTitle'", TextView.class);
    target.tvPayTianxia = Utils.findRequiredViewAsType(source, R.id.tv_pay_tianxia, "field 'tvPayTianxia'", TextView.class);
    target.llBbcRecharge = Utils.findRequiredViewAsType(source, R.id.ll_bbc_recharge, "field 'llBbcRecharge'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMoneyAct target = this.target;
    // The binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds views after unbinding.
    target.tvMoney = null;
    target.editMoney = null;
    target.btnConfirmRecharge = null;
    target.llRechargeRoot = null;
    target.ivAliPay = null;
    target.flAliPay = null;
    target.ivWechatPay = null;
    target.flWechatPay = null;
    target.ivUnionPay = null;
    target.flUnionPay = null;
    target.ivPayTianxia = null;
    target.flPayTianxia = null;
    target.tvAlipayTitle = null;
    target.tvWxpayTitle = null;
    target.tvPayTianxia = null;
    target.llBbcRecharge = null;
    target.tvBankName = null;

    // Listeners are detached from the saved views so they stop calling into the activity.
    btnConfirmRechargeView.setOnClickListener(null);
    btnConfirmRechargeView = null;
    flAliPayView.setOnClickListener(null);
    flAliPayView = null;
    flWechatPayView.setOnClickListener(null);
    flWechatPayView = null;
    flUnionPayView.setOnClickListener(null);
    flUnionPayView = null;
    flPayTianxiaView.setOnClickListener(null);
    flPayTianxiaView = null;
    ((TextView) editMoneyView).removeTextChangedListener(editMoneyTextWatcher);
    // The watcher is removed just above, before this reference is dropped, because removal needs
    // the same instance.
    editMoneyTextWatcher = null;
    editMoneyView = null;
  }
}
