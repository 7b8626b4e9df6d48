/*
 * Fills AddAddressAct's five view fields from the layout and routes clicks on the region text and
 * the save button to onViewClicked. Views that have both a field and a click method are looked up
 * once, cast to the field type and also kept here, so unbind can remove their listeners. unbind
 * clears the activity's fields and both listeners, and throws if it is called a second time.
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

import com.jm.core.common.widget.edittext.ContainsEmojiEditText;
import com.jm.zanliao.R;

public class AddAddressAct_ViewBinding implements Unbinder {
  private AddAddressAct target;

  private View tvStateView;

  private View btnSaveView;

  @UiThread
  public AddAddressAct_ViewBinding(AddAddressAct target) {
    // Searches the decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressAct_ViewBinding(final AddAddressAct target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    // castView throws if the view found under tv_state is not a TextView, naming the field in the
    // message.
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    tvStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled,
    // which marks the binding as released.
    AddAddressAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editName = null;
    target.editMobile = null;
    target.tvState = null;
    target.editAddress = null;
    target.btnSave = null;

    tvStateView.setOnClickListener(null);
    tvStateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
