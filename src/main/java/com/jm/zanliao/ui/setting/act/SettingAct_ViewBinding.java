/*
 * Binds five rows of SettingAct to its single onViewClicked, each through a debouncing listener,
 * and keeps each row so unbind can remove the listeners. No fields of the activity are assigned,
 * so the activity tells the rows apart only by the view it is passed.
 */
package com.jm.zanliao.ui.setting.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View viewTvAlterPsw;

  private View viewTvBindPhone;

  private View viewTvSuggestion;

  private View viewTvAboutUs;

  private View viewTvLogout;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // The one-argument form searches the window's whole decor view for every row.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // Every row is required: if the layout lacks one of these ids, the constructor throws.
    view = Utils.findRequiredView(source, R.id.tv_alter_psw, "method 'onViewClicked'");
    viewTvAlterPsw = view;
    // Debouncing drops a repeat click that comes before the first is handled, so one tap on a row
    // fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "method 'onViewClicked'");
    viewTvBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_suggestion, "method 'onViewClicked'");
    viewTvSuggestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    viewTvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    viewTvLogout = view;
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
    SettingAct target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Each stored row loses its listener and reference so the activity can be released.
    viewTvAlterPsw.setOnClickListener(null);
    viewTvAlterPsw = null;
    viewTvBindPhone.setOnClickListener(null);
    viewTvBindPhone = null;
    viewTvSuggestion.setOnClickListener(null);
    viewTvSuggestion = null;
    viewTvAboutUs.setOnClickListener(null);
    viewTvAboutUs = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
