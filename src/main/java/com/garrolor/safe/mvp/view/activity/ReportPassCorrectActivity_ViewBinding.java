/*
 * Binds the views of a ReportPassCorrectActivity to its fields and sends clicks on four of them
 * (photo, the tvYhmsClick text, send and the llJclb row) to the activity's onClick. unbind later
 * undoes all of this. The constructor looks up each view by id under the given source view, and
 * Butter Knife's Utils throws if a required view is missing or has the wrong type. It keeps its
 * own reference to each clickable view so unbind can detach the listener later. unbind may run
 * only once after construction, because a second call finds target cleared and throws.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class ReportPassCorrectActivity_ViewBinding<T extends ReportPassCorrectActivity> implements Unbinder {
  /**
   * The activity whose fields are filled here; set to null at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.ivPhoto because unbind nulls the target's fields before it removes
   * listeners.
   */
  private View ivPhotoView;

  private View tvYhmsClickView;

  private View tvSendView;

  private View llJclbView;

  @UiThread
  public ReportPassCorrectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    View view;
    // Uses findRequiredView plus castView rather than findRequiredViewAsType because the raw View
    // is also needed for listener removal; the description string only appears in the error
    // message when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick, so the activity has to tell them apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onClick'");
    target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
    tvYhmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'llAbove'", LinearLayout.class);
    target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJclb = Utils.findRequiredViewAsType(source, R.id.tv_jclb, "field 'tvJclb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jclb, "field 'llJclb' and method 'onClick'");
    target.llJclb = Utils.castView(view, R.id.ll_jclb, "field 'llJclb'", LinearLayout.class);
    llJclbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // end of unbind sets target to null, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.currentNum = null;
    target.ivPhoto = null;
    target.llGradview = null;
    target.llPhoto = null;
    target.tvJsrBack = null;
    target.tvYhmsClick = null;
    target.llAbove = null;
    target.tvYhms = null;
    target.tvSend = null;
    target.tvJclb = null;
    target.llJclb = null;

    // Listeners are removed through the kept references, since the target's fields were already
    // nulled above; this also drops the anonymous listeners' hold on target.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvYhmsClickView.setOnClickListener(null);
    tvYhmsClickView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llJclbView.setOnClickListener(null);
    llJclbView = null;

    // Cleared last so the guard at the top fires on any later call.
    this.target = null;
  }
}
