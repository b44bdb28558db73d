/*
 * Binds the views of a ReportReportedActivity to its fields and sends clicks on six of them to the
 * activity's onViewClicked. unbind reverses the work. Each lookup goes through Butter Knife's
 * Utils, which throws with the quoted field description when an id is missing or the view has the
 * wrong type. Every clickable view is stored in a private field of this class, because unbind
 * first nulls the activity's fields and then needs these references to remove listeners. The order
 * of calls is construction first, then exactly one unbind.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class ReportReportedActivity_ViewBinding<T extends ReportReportedActivity> implements Unbinder {
  /**
   * Set to null as the final step of unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View ivPhotoView;

  private View tvYhmsClickView;

  /**
   * tvJsrView and tvSbsmClickView are clickable here but not in the pass-correct binding, which is
   * why this class holds six view references instead of four.
   */
  private View tvJsrView;

  private View tvSbsmClickView;

  private View tvSendView;

  private View llJclbView;

  @UiThread
  public ReportReportedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    View view;
    // Looked up as a plain View first so the same object can be both cast into target.ivPhoto and
    // kept in ivPhotoView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so one
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onViewClicked, so the activity separates them by the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    // A binding with no click handler, so unbind only nulls the field and keeps no extra reference
    // to it.
    target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
    target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onViewClicked'");
    target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
    tvYhmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
    // tvJsr is both a field and a click source, unlike tvJsrBack above, which is bound only as a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_jsr, "field 'tvJsr' and method 'onViewClicked'");
    target.tvJsr = Utils.castView(view, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
    tvJsrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sbsm_click, "field 'tvSbsmClick' and method 'onViewClicked'");
    target.tvSbsmClick = Utils.castView(view, R.id.tv_sbsm_click, "field 'tvSbsmClick'", TextView.class);
    tvSbsmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'llAbove'", LinearLayout.class);
    target.tvSbsm = Utils.findRequiredViewAsType(source, R.id.tv_sbsm, "field 'tvSbsm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a RelativeLayout; the cast fails with an exception if the layout declares
    // layout_yhms as another view type.
    target.layoutYhms = Utils.findRequiredViewAsType(source, R.id.layout_yhms, "field 'layoutYhms'", RelativeLayout.class);
    target.tvJclb = Utils.findRequiredViewAsType(source, R.id.tv_jclb, "field 'tvJclb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jclb, "field 'llJclb' and method 'onViewClicked'");
    target.llJclb = Utils.castView(view, R.id.ll_jclb, "field 'llJclb'", LinearLayout.class);
    llJclbView = view;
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
    T target = this.target;
    // Reached on a second unbind, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.currentNum = null;
    target.ivPhoto = null;
    target.llGradview = null;
    target.llPhoto = null;
    target.quickRatingbar = null;
    target.tvJsrBack = null;
    target.tvYhmsClick = null;
    target.tvYhms = null;
    target.tvJsr = null;
    target.tvSbsmClick = null;
    target.llAbove = null;
    target.tvSbsm = null;
    target.tvSend = null;
    target.layoutYhms = null;
    target.tvJclb = null;
    target.llJclb = null;

    // Runs after the target fields are nulled and still works, because it uses this class's own
    // references; clearing the listener also releases the anonymous listener's link to target.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvYhmsClickView.setOnClickListener(null);
    tvYhmsClickView = null;
    tvJsrView.setOnClickListener(null);
    tvJsrView = null;
    tvSbsmClickView.setOnClickListener(null);
    tvSbsmClickView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llJclbView.setOnClickListener(null);
    llJclbView = null;

    // Must stay last so the null check above catches any further unbind.
    this.target = null;
  }
}
