/*
 * Connects the screen's bound fields and its onViewClicked handler to views. The two-argument
 * constructor finds each id under the source view, casts it to the field's type and stores it on
 * the target. For each of the five clickable views, it installs a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses this: it nulls every field and removes the five
 * listeners, using the references kept in the view fields below.
 */
package com.jm.zanliao.ui.radPacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class SendGroupExclusiveRedEnvelopeAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  private SendGroupExclusiveRedEnvelopeAct target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View tvTip2View;
  private View btnSubmitView;
  private View llAddView;
  private View llUserView;
  private View llRedEnvelopeRootView;

  @UiThread
  public SendGroupExclusiveRedEnvelopeAct_ViewBinding(SendGroupExclusiveRedEnvelopeAct target) {
    // Uses the window's decor view as the root, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGroupExclusiveRedEnvelopeAct_ViewBinding(final SendGroupExclusiveRedEnvelopeAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", EditText.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip2, "field 'mTvTip2' and method 'onViewClicked'");
    target.mTvTip2 = Utils.castView(view, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    tvTip2View = view;
    // DebouncingOnClickListener passes on only the first of a quick burst of clicks, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.tvRedEnvelopeMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_money, "field 'tvRedEnvelopeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recyclerView_user, "field 'recyclerViewUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot' and method 'onViewClicked'");
    target.llRedEnvelopeRoot = Utils.castView(view, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot'", LinearLayout.class);
    llRedEnvelopeRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupExclusiveRedEnvelopeAct target = this.target;
    // A second call to unbind throws IllegalStateException instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditNum = null;
    target.mEditMoney = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mEditContent = null;
    target.mTvMoney = null;
    target.tvRedEnvelopeMoney = null;
    target.btnSubmit = null;
    target.tvGroupNum = null;
    target.llAdd = null;
    target.recyclerViewUser = null;
    target.llUser = null;
    target.llRedEnvelopeRoot = null;

    // Removing the listeners drops the references that the anonymous listener classes hold to the
    // target.
    tvTip2View.setOnClickListener(null);
    tvTip2View = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llRedEnvelopeRootView.setOnClickListener(null);
    llRedEnvelopeRootView = null;
  }
}
