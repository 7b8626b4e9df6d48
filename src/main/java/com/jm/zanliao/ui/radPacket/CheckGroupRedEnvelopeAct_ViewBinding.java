/*
 * Binds the annotated fields of CheckGroupRedEnvelopeAct to views found by id under a source view,
 * which is the activity's decor view by default. Every lookup is required: a missing or wrongly
 * typed view throws, with the field named in the message. The wallet-link view also gets a
 * debouncing click listener that calls onViewClicked, and the view is kept so that unbind can
 * remove that listener. unbind clears all fields and works only once; a second call throws.
 */
package com.jm.zanliao.ui.radPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckGroupRedEnvelopeAct_ViewBinding implements Unbinder {
  private CheckGroupRedEnvelopeAct target;

  /**
   * This view is kept only so that unbind can detach its click listener.
   */
  private View goWalletView;

  @UiThread
  public CheckGroupRedEnvelopeAct_ViewBinding(CheckGroupRedEnvelopeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckGroupRedEnvelopeAct_ViewBinding(final CheckGroupRedEnvelopeAct target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field "
            + "'recyclerView'", RecyclerView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'",
        CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
        TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field "
            + "'tvContent'",
        TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'",
        TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'",
        TextView.class);
    // The view is looked up untyped first so the same instance serves both the field cast and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.tv_receiver_go_wallet, "field "
            + "'tvReceiverGoWallet' and method 'onViewClicked'");
    target.tvReceiverGoWallet = Utils.castView(view, R.id.tv_receiver_go_wallet, "field "
            + "'tvReceiverGoWallet'",
        TextView.class);
    goWalletView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so the wallet
    // screen is not opened twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'",
        TextView.class);
    target.llMoneyParent = Utils.findRequiredViewAsType(source, R.id.ll_money_parent, "field "
            + "'llMoneyParent'",
        LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView
        .class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout,
        "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGroupRedEnvelopeAct target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvMsg = null;
    target.tvReceiverGoWallet = null;
    target.tvName2 = null;
    target.llMoneyParent = null;
    target.tvEnd = null;
    target.smartRefreshLayout = null;
    target.backImg = null;

    // Removing the listener drops the listener's reference to the activity.
    goWalletView.setOnClickListener(null);
    goWalletView = null;
  }
}
