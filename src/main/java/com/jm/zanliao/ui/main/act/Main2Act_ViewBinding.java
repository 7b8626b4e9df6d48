/*
 * Wires Main2Act's view fields and four tab click handlers from a view hierarchy, then clears them
 * again. The constructor assigns each required view by id into the target's fields, then attaches
 * a debouncing click listener to four container views that forwards to target.onViewClicked. Those
 * containers are kept in fields only so unbind can detach their listeners. Calls must run in
 * order: construct once, then unbind at most once.
 */
package com.jm.zanliao.ui.main.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.zanliao.R;

public class Main2Act_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null value is what marks the bindings as
   * already cleared.
   */
  private Main2Act target;

  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewFour;

  @UiThread
  public Main2Act_ViewBinding(Main2Act target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Main2Act_ViewBinding(final Main2Act target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvUnreadNumOne = Utils.findRequiredViewAsType(source, R.id.tv_unread_num_one, "field 'tvUnreadNumOne'", TextView.class);
    target.tvUnreadNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_unread_num_two, "field 'tvUnreadNumTwo'", TextView.class);
    target.tvUnreadNumThree = Utils.findRequiredViewAsType(source, R.id.tv_unread_num_three, "field 'tvUnreadNumThree'", TextView.class);
    target.tvUnreadNumFour = Utils.findRequiredViewAsType(source, R.id.tv_unread_num_four, "field 'tvUnreadNumFour'", TextView.class);
    // All four containers share one handler and receive the clicked view, which is the only way
    // the target can tell the tabs apart.
    view = Utils.findRequiredView(source, R.id.ll_one, "method 'onViewClicked'");
    viewOne = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "method 'onViewClicked'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "method 'onViewClicked'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_four, "method 'onViewClicked'");
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Main2Act target = this.target;
    // A second unbind call fails here instead of clearing fields that no longer belong to a live
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.ivOne = null;
    target.tvOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.ivThree = null;
    target.tvThree = null;
    target.ivFour = null;
    target.tvFour = null;
    target.tvUnreadNumOne = null;
    target.tvUnreadNumTwo = null;
    target.tvUnreadNumThree = null;
    target.tvUnreadNumFour = null;

    // The anonymous listeners capture target, so removing them lets the activity be released once
    // unbound.
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
  }
}
