/*
 * Finds the transfer detail screen's views by id, stores them in that screen's fields, and routes
 * taps on check money, confirm and back to the screen's onViewClicked. It keeps its own references
 * to the three clickable views so that unbind can remove their listeners as well as null the
 * fields.
 */
package com.jm.zanliao.ui.message.act;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

/**
 * Binds TransferMsgAct's views and sends clicks on back, confirm and check-money to onViewClicked.
 */
public class TransferMsgAct_ViewBinding implements Unbinder {
  private TransferMsgAct target;

  private View viewBack;

  private View viewConfirm;

  private View viewCheckMoney;

  @UiThread
  public TransferMsgAct_ViewBinding(TransferMsgAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferMsgAct_ViewBinding(final TransferMsgAct target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves all three views, so a quick second tap on any of them is
    // ignored while the first is being handled, which keeps confirm from firing twice.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    // findRequiredView is used instead of the typed lookup because the raw view is also kept for
    // its listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_check_money, "field 'tvCheckMoney' and method 'onViewClicked'");
    target.tvCheckMoney = Utils.castView(view, R.id.tv_check_money, "field 'tvCheckMoney'", TextView.class);
    viewCheckMoney = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(click);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Back has a click but no field on the screen, so only this binding holds it.
    viewBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferMsgAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvCheckMoney = null;
    target.btnConfirm = null;
    target.ivStatus = null;
    target.tvTip = null;

    // Removing the listeners drops their reference to the screen, so the view tree no longer keeps
    // the finished activity reachable through them.
    viewCheckMoney.setOnClickListener(null);
    viewCheckMoney = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
