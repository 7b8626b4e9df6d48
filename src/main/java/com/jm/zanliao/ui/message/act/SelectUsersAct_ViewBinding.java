/*
 * Looks up the views of the user-selection screen by id and stores them in that screen's fields,
 * then clears those fields again on unbind. Either constructor can be used; the single-argument
 * one searches the whole window.
 */
package com.jm.zanliao.ui.message.act;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.zanliao.R;
import com.jm.zanliao.widget.IndexBar;

/**
 * Binds SelectUsersAct's views; it has no bound clicks.
 */
public class SelectUsersAct_ViewBinding implements Unbinder {
  private SelectUsersAct target;

  @UiThread
  public SelectUsersAct_ViewBinding(SelectUsersAct target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUsersAct_ViewBinding(SelectUsersAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails here at bind time rather than later as a null field.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flParentRecyclerContent = Utils.findRequiredViewAsType(source, R.id.fl_parent_recyclerContent, "field 'flParentRecyclerContent'", FrameLayout.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.recyclerViewSelected = Utils.findRequiredViewAsType(source, R.id.recyclerView_selected, "field 'recyclerViewSelected'", RecyclerView.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.flSearchBarParent = Utils.findRequiredViewAsType(source, R.id.fl_search_bar_parent, "field 'flSearchBarParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUsersAct target = this.target;
    // A second unbind throws, because target is cleared on the first; callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding; any code that
    // touches these fields afterwards sees null.
    target.edtSearch = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.flParentRecyclerContent = null;
    target.recyclerViewContent = null;
    target.recyclerViewSearch = null;
    target.recyclerViewSelected = null;
    target.tvSideBarHint = null;
    target.indexBar = null;
    target.flSearchBarParent = null;
  }
}
