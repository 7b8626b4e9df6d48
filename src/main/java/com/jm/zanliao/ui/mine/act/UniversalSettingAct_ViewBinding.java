/*
 * Connects the four setting rows of UniversalSettingAct to its onViewClicked handler and
 * disconnects them again. The one-argument constructor looks the views up in the activity's decor
 * view. Each row gets a DebouncingOnClickListener, which suppresses repeated taps, and its View is
 * kept in a field so that unbind can clear the listener. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class UniversalSettingAct_ViewBinding implements Unbinder {
  private UniversalSettingAct target;

  private View tvChatBackgroundView;

  private View tvClearCacheView;

  private View tvDeleteAllMsgView;

  private View tvFontSizeView;

  @UiThread
  public UniversalSettingAct_ViewBinding(UniversalSettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversalSettingAct_ViewBinding(final UniversalSettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
    tvClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_font_size, "method 'onViewClicked'");
    tvFontSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_background, "method 'onViewClicked'");
    tvChatBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_all_msg, "method 'onViewClicked'");
    tvDeleteAllMsgView = view;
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
    // Clearing target marks the binding as released, and that is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    tvFontSizeView.setOnClickListener(null);
    tvFontSizeView = null;
    tvChatBackgroundView.setOnClickListener(null);
    tvChatBackgroundView = null;
    tvDeleteAllMsgView.setOnClickListener(null);
    tvDeleteAllMsgView = null;
  }
}
