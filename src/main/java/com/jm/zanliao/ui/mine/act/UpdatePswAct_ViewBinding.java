/*
 * Assigns UpdatePswAct's three password EditText fields from the layout and nulls them on unbind.
 * findRequiredViewAsType fails if an id is missing or the view is not an EditText. A second unbind
 * throws IllegalStateException.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class UpdatePswAct_ViewBinding implements Unbinder {
  private UpdatePswAct target;

  @UiThread
  public UpdatePswAct_ViewBinding(UpdatePswAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePswAct_ViewBinding(UpdatePswAct target, View source) {
    this.target = target;

    target.editPswOld = Utils.findRequiredViewAsType(source, R.id.edit_psw_old, "field 'editPswOld'", EditText.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
    target.editPsw2 = Utils.findRequiredViewAsType(source, R.id.edit_psw2, "field 'editPsw2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been nulled.
    UpdatePswAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPswOld = null;
    target.editPsw = null;
    target.editPsw2 = null;
  }
}
