/*
 * Looks up each view the activity needs in the given source by id, casts it, and stores it in the
 * matching field of the target. It fails if a view is missing or has the wrong type. Only
 * iv_tracking gets a click listener, which passes clicks on to onViewClicked, and that view is
 * kept so unbind can detach it. unbind clears every field and the listener, and it may run only
 * once.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class CheckTaskActivityNew_ViewBinding<T extends CheckTaskActivityNew> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View ivTrackingView;

  @UiThread
  public CheckTaskActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception message if no view with this id exists in
    // source.
    view = Utils.findRequiredView(source, R.id.iv_tracking, "field 'ivTracking' and method 'onViewClicked'");
    target.ivTracking = Utils.castView(view, R.id.iv_tracking, "field 'ivTracking'", ImageView.class);
    ivTrackingView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", RelativeLayout.class);
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", TabLayout.class);
    target.vpMytask = Utils.findRequiredViewAsType(source, R.id.vp_mytask, "field 'vpMytask'", ViewPager.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivTracking = null;
    target.toolbar = null;
    target.ivPlaceholder = null;
    target.tlTablayout = null;
    target.vpMytask = null;
    target.tvScreen = null;

    ivTrackingView.setOnClickListener(null);
    ivTrackingView = null;

    this.target = null;
  }
}
