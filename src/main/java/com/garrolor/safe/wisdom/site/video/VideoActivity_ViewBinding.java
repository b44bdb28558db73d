/*
 * Connects VideoActivity's fields to views found by id in the source view and routes clicks on the
 * two action buttons to target.onClick. unbind reverses it: it nulls the fields and removes both
 * click listeners.
 */
package com.garrolor.safe.wisdom.site.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

/**
 * Holds the activity until unbind, which is the only place target becomes null.
 */
public class VideoActivity_ViewBinding<T extends VideoActivity> implements Unbinder {
  protected T target;

  /**
   * These keep the two clickable views so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View view2131296433;

  private View view2131296432;

  @UiThread
  public VideoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so a layout change fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'view'", SurfaceView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.cbVoice = Utils.findRequiredViewAsType(source, R.id.cb_voice, "field 'cbVoice'", CheckBox.class);
    target.tbCon = Utils.findRequiredViewAsType(source, R.id.tb_con, "field 'tbCon'", ToggleButton.class);
    // The view is looked up once and used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.button_luxiang, "field 'buttonLuxiang' and method 'onClick'");
    target.buttonLuxiang = Utils.castView(view, R.id.button_luxiang, "field 'buttonLuxiang'", FloatingActionButton.class);
    view2131296433 = view;
    // The debouncing listener drops further clicks until the current one is handled, so a fast
    // double tap on record sends one toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jieping, "field 'buttonJieping' and method 'onClick'");
    target.buttonJieping = Utils.castView(view, R.id.button_jieping, "field 'buttonJieping'", FloatingActionButton.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.fullLayout = Utils.findRequiredViewAsType(source, R.id.full_layout, "field 'fullLayout'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.content_video, "field 'llVideo'", LinearLayout.class);
    target.frameFull = Utils.findRequiredViewAsType(source, R.id.frame_layout_full, "field 'frameFull'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appbar = null;
    target.view = null;
    target.layout = null;
    target.cbVoice = null;
    target.tbCon = null;
    target.buttonLuxiang = null;
    target.buttonJieping = null;
    target.chronometer = null;
    target.fullLayout = null;
    target.llVideo = null;
    target.frameFull = null;

    // Removing the listeners stops clicks from reaching the activity after it is unbound.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;

    this.target = null;
  }
}
