/*
 * Binds three SetAccountAct fields to views found under a root view and sets them back to null on
 * unbind.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;

public class SetAccountAct_ViewBinding implements Unbinder {
  private SetAccountAct target;

  @UiThread
  public SetAccountAct_ViewBinding(SetAccountAct target) {
    // With no root given, the activity window's decor view is searched, so this constructor needs
    // the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAccountAct_ViewBinding(SetAccountAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // missing or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccountAct target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivHead = null;
    target.editAccount = null;
  }
}
