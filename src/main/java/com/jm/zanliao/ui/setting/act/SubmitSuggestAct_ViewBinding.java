/*
 * Binds SubmitSuggestAct's two edit fields, a text view and the submit button into the activity's
 * fields, and routes submit clicks to its no-argument onViewClicked. unbind clears those fields
 * and the button's listener.
 */
package com.jm.zanliao.ui.setting.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class SubmitSuggestAct_ViewBinding implements Unbinder {
  private SubmitSuggestAct target;

  private View viewBtnSubmit;

  @UiThread
  public SubmitSuggestAct_ViewBinding(SubmitSuggestAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSuggestAct_ViewBinding(final SubmitSuggestAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the stated type.
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.editMessage, "field 'editMessage'", EditText.class);
    target.tvSumFont = Utils.findRequiredViewAsType(source, R.id.tvSumFont, "field 'tvSumFont'", TextView.class);
    target.editContact = Utils.findRequiredViewAsType(source, R.id.edit_contact, "field 'editContact'", EditText.class);
    // The button is looked up once and serves both as the field and as the click source; castView
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuggestAct target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMessage = null;
    target.tvSumFont = null;
    target.editContact = null;
    target.btnSubmit = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
