/*
 * Binds AddBankCardNumAct's fields by id under the window's decor view or a given root. Clicks on
 * Next, the protocol text and the supported-banks text go to onViewClicked through debouncing
 * listeners. unbind clears the fields and those three listeners and may be called only once.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class AddBankCardNumAct_ViewBinding implements Unbinder {
  private AddBankCardNumAct target;

  private View btnNextView;

  private View tvProtocolView;

  private View tvSupportBankCardView;

  @UiThread
  public AddBankCardNumAct_ViewBinding(AddBankCardNumAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardNumAct_ViewBinding(final AddBankCardNumAct target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // Next is both a field and a click source, so one lookup serves both; the protocol and
    // supported-banks views are looked up only for their clicks.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_bank_card, "method 'onViewClicked'");
    tvSupportBankCardView = view;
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
    AddBankCardNumAct target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.btnNext = null;
    target.editUserName = null;
    target.llUserName = null;
    target.viewLine = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvSupportBankCardView.setOnClickListener(null);
    tvSupportBankCardView = null;
  }
}
