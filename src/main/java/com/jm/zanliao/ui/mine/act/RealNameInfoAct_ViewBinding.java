/*
 * Binds the three text views of RealNameInfoAct to their layout ids and clears them again on
 * unbind. The lookups are required ones, so an id missing from the layout fails during binding.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class RealNameInfoAct_ViewBinding implements Unbinder {
  private RealNameInfoAct target;

  @UiThread
  public RealNameInfoAct_ViewBinding(RealNameInfoAct target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameInfoAct_ViewBinding(RealNameInfoAct target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNoType = Utils.findRequiredViewAsType(source, R.id.tv_no_type, "field 'tvNoType'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameInfoAct target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNoType = null;
    target.tvNo = null;
  }
}
