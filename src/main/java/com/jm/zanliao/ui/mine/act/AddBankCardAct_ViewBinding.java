/*
 * Wires AddBankCardAct's view fields and click handling. The two-argument constructor looks each
 * id up under the given root and stores the view in the activity's package-visible field. For the
 * bank-name row, protocol text, region text and finish button it also attaches a listener that
 * calls onViewClicked. The one-argument form uses the activity window's decor view as that root,
 * so the layout must already be set. unbind reverses all of this once, clearing the fields and the
 * four listeners; a second call throws.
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

public class AddBankCardAct_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind so that a repeated call can be detected.
   */
  private AddBankCardAct target;

  /**
   * This and the next three view references are kept only so unbind can remove the listeners
   * installed on them.
   */
  private View btnFinishView;

  private View tvProtocolView;

  private View tvStateView;

  private View llBankNameView;

  @UiThread
  public AddBankCardAct_ViewBinding(AddBankCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardAct_ViewBinding(final AddBankCardAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent under source or
    // the view is of another type.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editBankName = Utils.findRequiredViewAsType(source, R.id.edit_bank_name, "field 'editBankName'", TextView.class);
    target.editBankBranchName = Utils.findRequiredViewAsType(source, R.id.edit_bank_branch_name, "field 'editBankBranchName'", EditText.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap on finish does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.viewLine0 = Utils.findRequiredView(source, R.id.view_line_0, "field 'viewLine0'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    // The bank-name row has no field in the activity; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.ll_bank_name, "method 'onViewClicked'");
    llBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to its views. Removing the listeners drops
   * the views' references to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddBankCardAct target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editNumber = null;
    target.editBankName = null;
    target.editBankBranchName = null;
    target.btnFinish = null;
    target.tvProtocol = null;
    target.editIdCard = null;
    target.editMobile = null;
    target.llName = null;
    target.viewLine0 = null;
    target.viewLine1 = null;
    target.llIdCard = null;
    target.tvState = null;
    target.editAddress = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvStateView.setOnClickListener(null);
    tvStateView = null;
    llBankNameView.setOnClickListener(null);
    llBankNameView = null;
  }
}
