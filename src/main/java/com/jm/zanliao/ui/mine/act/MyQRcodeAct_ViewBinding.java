/*
 * Connects MyQRcodeAct's layout to its fields for ButterKnife. The constructor finds each view by
 * id and stores it in the activity. It routes clicks on four views (the right title icon, save,
 * share and the title back area) to onViewClicked and keeps those four views here. unbind nulls
 * every activity field it set and removes the four click listeners, and a second call throws.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.zanliao.R;

/**
 * Holds only the target and the four clickable views, all cleared by unbind.
 */
public class MyQRcodeAct_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeat call is detected.
   */
  private MyQRcodeAct target;
  /**
   * Kept only so unbind can detach its click listener; the same holds for the next three.
   */
  private View llTitleBackView;
  private View llIvRightView;
  private View btnSaveView;
  private View btnShareView;

  @UiThread
  public MyQRcodeAct_ViewBinding(MyQRcodeAct target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRcodeAct_ViewBinding(final MyQRcodeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is missing, and
    // castView throws when the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.ll_iv_right, "field 'llIvRight' and method 'onViewClicked'");
    target.llIvRight = Utils.castView(view, R.id.ll_iv_right, "field 'llIvRight'", LinearLayout.class);
    llIvRightView = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicking,
    // guarding against a rapid double tap. All four bound views share onViewClicked and are told
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flTitleParent = Utils.findRequiredViewAsType(source, R.id.fl_title_parent, "field 'flTitleParent'", FrameLayout.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QRCode, "field 'ivQRCode'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.ivHeadQrcode = Utils.findRequiredViewAsType(source, R.id.iv_head_qrcode, "field 'ivHeadQrcode'", ImageView.class);
    // Cast to the library's CircleImageView, so the layout must use that type for this id.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQRcodeParent = Utils.findRequiredViewAsType(source, R.id.ll_QRcode_parent, "field 'llQRcodeParent'", LinearLayout.class);
    target.qrcodeBack = Utils.findRequiredViewAsType(source, R.id.qrcode_back, "field 'qrcodeBack'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.flQRCode = Utils.findRequiredViewAsType(source, R.id.fl_QRCode, "field 'flQRCode'", FrameLayout.class);
    // The back area is bound last; the order does not matter because each lookup is independent.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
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
    MyQRcodeAct target = this.target;
    // The binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity stops holding views.
    target.llIvRight = null;
    target.flTitleParent = null;
    target.ivQRCode = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvHint = null;
    target.tvHint2 = null;
    target.ivHeadQrcode = null;
    target.ivUserHead = null;
    target.btnSave = null;
    target.btnShare = null;
    target.llQRcodeParent = null;
    target.qrcodeBack = null;
    target.tvTitleRight = null;
    target.flBg = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.llTitleRight = null;
    target.flQRCode = null;
    target.llTitleBack = null;

    // Removing the listeners drops the references to the activity that they captured.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    llIvRightView.setOnClickListener(null);
    llIvRightView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
