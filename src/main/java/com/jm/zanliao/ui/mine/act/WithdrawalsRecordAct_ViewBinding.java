/*
 * Finds the record screen's list and refresh layout by id, throwing if either is missing, and
 * assigns them to WithdrawalsRecordAct's fields; unbind clears both.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.zanliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawalsRecordAct_ViewBinding implements Unbinder {
  private WithdrawalsRecordAct target;

  @UiThread
  public WithdrawalsRecordAct_ViewBinding(WithdrawalsRecordAct target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsRecordAct_ViewBinding(WithdrawalsRecordAct target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsRecordAct target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
