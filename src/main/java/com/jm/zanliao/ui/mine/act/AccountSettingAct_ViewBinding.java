/*
 * Wires twelve text views of the account settings screen to the activity's single onViewClicked
 * handler, and later undoes that wiring. The constructor looks up each view by id under the given
 * root, keeps it in a field and attaches a debouncing click listener that forwards the clicked
 * view. The activity tells the rows apart by the view's id. unbind may run only once: it clears
 * every field and listener so the views stop holding a reference to the activity.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class AccountSettingAct_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks. It is set to null once unbind has run, and that null is how
   * a second unbind call is detected.
   */
  private AccountSettingAct target;

  /**
   * Each View field keeps its row only so unbind can remove the listener later; the activity
   * itself gets no field for any of these rows.
   */
  private View tvAlterPswView;

  private View tvPrivacyView;

  private View tvMsgNoticeView;

  private View tvLogoutView;

  private View tvAccountSafetyView;

  private View tvAddressManagementView;

  private View tvAboutView;

  private View tvFeedbackView;

  private View tvProtocolView;

  private View tvServiceView;

  private View tvGroupSendMsgView;

  private View tvUniversallyView;

  @UiThread
  public AccountSettingAct_ViewBinding(AccountSettingAct target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // on the activity, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingAct_ViewBinding(final AccountSettingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and the description string is
    // used in that error message to name the method that needed the view.
    view = Utils.findRequiredView(source, R.id.tv_alter_psw, "method 'onViewClicked'");
    tvAlterPswView = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until it
    // re-enables itself on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_notice, "method 'onViewClicked'");
    tvMsgNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_safety, "method 'onViewClicked'");
    tvAccountSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_management, "method 'onViewClicked'");
    tvAddressManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_send_msg, "method 'onViewClicked'");
    tvGroupSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_universally, "method 'onViewClicked'");
    tvUniversallyView = view;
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
    // Guards against a second call; target doubles as the "still bound" flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's captured reference to the activity before
    // the field itself is cleared.
    tvAlterPswView.setOnClickListener(null);
    tvAlterPswView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvMsgNoticeView.setOnClickListener(null);
    tvMsgNoticeView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvAccountSafetyView.setOnClickListener(null);
    tvAccountSafetyView = null;
    tvAddressManagementView.setOnClickListener(null);
    tvAddressManagementView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvGroupSendMsgView.setOnClickListener(null);
    tvGroupSendMsgView = null;
    tvUniversallyView.setOnClickListener(null);
    tvUniversallyView = null;
  }
}
