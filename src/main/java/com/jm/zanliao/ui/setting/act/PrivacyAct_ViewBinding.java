/*
 * Wires PrivacyAct's views in the ButterKnife manner. The constructor looks up the six switches,
 * assigns them into the activity's fields and hooks both text rows to onViewClicked. unbind undoes
 * all of this. The two row views are kept in fields so unbind can detach their listeners.
 */
package com.jm.zanliao.ui.setting.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.zanliao.R;

public class PrivacyAct_ViewBinding implements Unbinder {
  private PrivacyAct target;

  private View viewTvBlackList;

  private View viewTvDeviceList;

  @UiThread
  public PrivacyAct_ViewBinding(PrivacyAct target) {
    // The one-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAct_ViewBinding(final PrivacyAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every switch.
    target.sbIsSearchQianxun = Utils.findRequiredViewAsType(source, R.id.sb_is_search_qianxun, "field 'sbIsSearchQianxun'", SwitchButton.class);
    target.sbIsSearchPhone = Utils.findRequiredViewAsType(source, R.id.sb_is_search_phone, "field 'sbIsSearchPhone'", SwitchButton.class);
    target.sbIsSearchCard = Utils.findRequiredViewAsType(source, R.id.sb_is_search_card, "field 'sbIsSearchCard'", SwitchButton.class);
    target.sbIsSearchQrcode = Utils.findRequiredViewAsType(source, R.id.sb_is_search_qrcode, "field 'sbIsSearchQrcode'", SwitchButton.class);
    target.sbIsEncrypt = Utils.findRequiredViewAsType(source, R.id.sb_is_encrypt, "field 'sbIsEncrypt'", SwitchButton.class);
    target.sbIsVerify = Utils.findRequiredViewAsType(source, R.id.sb_is_verify, "field 'sbIsVerify'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_black_list, "method 'onViewClicked'");
    viewTvBlackList = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_list, "method 'onViewClicked'");
    viewTvDeviceList = view;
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
    PrivacyAct target = this.target;
    // A second unbind throws; clearing target right after the check is what makes a repeat call
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbIsSearchQianxun = null;
    target.sbIsSearchPhone = null;
    target.sbIsSearchCard = null;
    target.sbIsSearchQrcode = null;
    target.sbIsEncrypt = null;
    target.sbIsVerify = null;

    // Listeners are removed before the references are dropped, so the rows no longer call back
    // into the cleared activity.
    viewTvBlackList.setOnClickListener(null);
    viewTvBlackList = null;
    viewTvDeviceList.setOnClickListener(null);
    viewTvDeviceList = null;
  }
}
