/*
 * Binds TransferAct's views by id from a root view into the activity's fields and routes events to
 * it. Focus changes on the amount field go to onFocusChangeNum, and clicks on the submit button
 * and the remark link go to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root. unbind nulls every bound field, detaches the three listeners and throws if
 * called twice.
 */
package com.jm.zanliao.ui.message.act;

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

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;

public class TransferAct_ViewBinding implements Unbinder {
  private TransferAct target;

  /**
   * Only views that carry listeners are kept here, because unbind must detach those listeners
   * after the activity's fields are nulled.
   */
  private View viewEtNum;

  private View viewSubmit;

  private View viewMark;

  @UiThread
  public TransferAct_ViewBinding(TransferAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAct_ViewBinding(final TransferAct target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'onFocusChangeNum'");
    target.etNum = Utils.castView(view, R.id.et_num, "field 'etNum'", EditText.class);
    viewEtNum = view;
    // This focus listener is not debounced, so every gain and loss of focus reaches
    // onFocusChangeNum, which updates the divider.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeNum(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // Submit and the remark link share onViewClicked, which tells them apart by view id.
    // Debouncing keeps a rapid double tap from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTransferRoot = Utils.findRequiredViewAsType(source, R.id.ll_transfer_root, "field 'llTransferRoot'", LinearLayout.class);
    target.tvRemarkInfo = Utils.findRequiredViewAsType(source, R.id.tv_remark_info, "field 'tvRemarkInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = Utils.castView(view, R.id.tv_mark, "field 'tvMark'", TextView.class);
    viewMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider and spacer are stored as plain View, so no cast is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call hits the exception above.
    this.target = null;

    target.ivHead = null;
    target.etNum = null;
    target.btnSubmit = null;
    target.llTransferRoot = null;
    target.tvRemarkInfo = null;
    target.tvMark = null;
    target.viewDivider = null;
    target.viewBlank = null;
    target.tvName = null;

    viewEtNum.setOnFocusChangeListener(null);
    viewEtNum = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewMark.setOnClickListener(null);
    viewMark = null;
  }
}
