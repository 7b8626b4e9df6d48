/*
 * Binds VerifiedAct's five views and sends clicks on the certify button and the code text to
 * onViewClicked. The two clickable views are found once, cast to their field types with castView,
 * and also kept in fields here so that unbind can remove their listeners. The three edit fields
 * are assigned directly with findRequiredViewAsType. unbind clears all target fields and listeners
 * once; a repeat call throws IllegalStateException.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.zanliao.R;

public class VerifiedAct_ViewBinding implements Unbinder {
  private VerifiedAct target;

  private View btnCertificationView;

  private View tvCodeView;

  @UiThread
  public VerifiedAct_ViewBinding(VerifiedAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedAct_ViewBinding(final VerifiedAct target, View source) {
    this.target = target;

    View view;
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realName, "field 'editRealName'", MyClearEditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", MyClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_certification, "field 'btnCertification' and method 'onViewClicked'");
    // castView checks that the view already found is a Button, so a single lookup serves both the
    // field and the listener.
    target.btnCertification = Utils.castView(view, R.id.btn_certification, "field 'btnCertification'", Button.class);
    btnCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    // Same single-lookup approach for the code text: it is cast to a TextView and then given the
    // click listener.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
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
    // The local copy keeps the activity reachable for clearing its fields after this.target has
    // been nulled.
    VerifiedAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRealName = null;
    target.editNumber = null;
    target.btnCertification = null;
    target.editCode = null;
    target.tvCode = null;

    // Listeners are removed from the Views kept here, because the target's fields have already
    // been nulled above.
    btnCertificationView.setOnClickListener(null);
    btnCertificationView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
  }
}
