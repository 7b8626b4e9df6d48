/*
 * Wires ScanQRcodeAct's five views, routes clicks on four of them to onViewClicked, and undoes all
 * of it on unbind. Lookups are required, so a missing id fails during binding. Each clickable view
 * is kept in a field so its listener can be removed later.
 */
package com.jm.zanliao.ui.mine.act;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jm.zanliao.R;

public class ScanQRcodeAct_ViewBinding implements Unbinder {
  private ScanQRcodeAct target;

  private View btnQRcodeView;

  private View llBackView;

  private View llPhotoView;

  private View tvLightView;

  @UiThread
  public ScanQRcodeAct_ViewBinding(ScanQRcodeAct target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRcodeAct_ViewBinding(final ScanQRcodeAct target, View source) {
    this.target = target;

    View view;
    // The scanner view is bound as a field only and gets no click listener.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.btn_QRcode, "field 'btnQRcode' and method 'onViewClicked'");
    target.btnQRcode = Utils.castView(view, R.id.btn_QRcode, "field 'btnQRcode'", Button.class);
    // Kept so unbind can detach the listener after the activity field is cleared.
    btnQRcodeView = view;
    // DebouncingOnClickListener filters clicks repeated in quick succession, then forwards the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'onViewClicked'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    tvLightView = view;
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
    ScanQRcodeAct target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingview = null;
    target.btnQRcode = null;
    target.llBack = null;
    target.llPhoto = null;
    target.tvLight = null;

    // Listeners are detached and the held views dropped, so the binding keeps no reference to the
    // activity's views.
    btnQRcodeView.setOnClickListener(null);
    btnQRcodeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    tvLightView.setOnClickListener(null);
    tvLightView = null;
  }
}
