/*
 * Fills AddAlipayAct's six view fields from the layout and sends clicks on the next and unbind
 * buttons to onViewClicked, which tells them apart by id. Each required lookup throws if its id is
 * missing or, for typed fields, if the view has the wrong class. unbind nulls the activity's
 * fields and removes the two listeners; a second call throws.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class AddAlipayAct_ViewBinding implements Unbinder {
  private AddAlipayAct target;

  private View btnNextView;

  private View btnRemoveBindView;

  @UiThread
  public AddAlipayAct_ViewBinding(AddAlipayAct target) {
    // Uses the decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAlipayAct_ViewBinding(final AddAlipayAct target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_bind, "field 'btnRemoveBind' and method 'onViewClicked'");
    target.btnRemoveBind = Utils.castView(view, R.id.btn_remove_bind, "field 'btnRemoveBind'", Button.class);
    btnRemoveBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llEditAlipayRoot = Utils.findRequiredViewAsType(source, R.id.ll_edit_alipay_root, "field 'llEditAlipayRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after the binding is
    // marked released.
    AddAlipayAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.editName = null;
    target.btnNext = null;
    target.btnRemoveBind = null;
    target.viewLine = null;
    target.llEditAlipayRoot = null;

    // Removing the listeners stops the buttons from holding the activity through the anonymous
    // listener classes.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnRemoveBindView.setOnClickListener(null);
    btnRemoveBindView = null;
  }
}
