/*
 * Looks up the search row, the search bar container and the message list in a SystemMessageAct's
 * view tree, stores them in the activity's fields, and routes clicks on the search row and the
 * list to its onViewClicked. The one-argument constructor uses the window's decor view as the
 * lookup root. unbind undoes each step and can run only once per binding.
 */
package com.jm.zanliao.ui.message.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class SystemMessageAct_ViewBinding implements Unbinder {
  private SystemMessageAct target;

  private View viewLlSearch;

  /**
   * Kept so unbind can detach the list's click listener after the activity's own field has been
   * cleared.
   */
  private View viewMessageList;

  @UiThread
  public SystemMessageAct_ViewBinding(SystemMessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageAct_ViewBinding(final SystemMessageAct target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is missing from the
    // layout, so a missing view fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    // A debounced listener ignores a second click that arrives while the first is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearchBarParent = Utils.findRequiredViewAsType(source, R.id.fl_search_bar_parent, "field 'flSearchBarParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerView_message_list, "field 'recyclerViewMessageList' and method 'onViewClicked'");
    target.recyclerViewMessageList = Utils.castView(view, R.id.recyclerView_message_list, "field 'recyclerViewMessageList'", RecyclerView.class);
    viewMessageList = view;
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
    SystemMessageAct target = this.target;
    // The first call sets target to null, so any later call ends here with the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.flSearchBarParent = null;
    target.recyclerViewMessageList = null;

    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewMessageList.setOnClickListener(null);
    viewMessageList = null;
  }
}
