/*
 * Connects MyCardListAct's fields to its views. The constructor finds the recycler view and the
 * add button under a root view and sends button clicks to onViewClicked through a debouncing
 * listener. unbind clears those fields and the listener, and it may run only once.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class MyCardListAct_ViewBinding implements Unbinder {
  private MyCardListAct target;

  private View btnGetCodeView;

  @UiThread
  public MyCardListAct_ViewBinding(MyCardListAct target) {
    // Uses the activity window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardListAct_ViewBinding(final MyCardListAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // Throws if the id is not found; the message names both the field and the click method bound
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardListAct target = this.target;
    // Because target is set to null below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnGetCode = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
  }
}
