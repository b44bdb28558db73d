/*
 * Connects the detail screen's fields to the views in its layout. The constructor finds each
 * required view in source by id, casts it to the field's type and stores it on target. The save,
 * commit and transmit views also get click listeners that all call target.onViewClicked, and those
 * views are kept in private fields. unbind clears every field, detaches the three listeners and
 * drops target, and it can only run once.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class Daily_affairsDetailActivity_ViewBinding<T extends Daily_affairsDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the commit view.
   */
  private View view2131297879;

  /**
   * Kept only so unbind can remove the listener from the save view.
   */
  private View view2131298263;

  /**
   * Kept only so unbind can remove the listener from the transmit view.
   */
  private View view2131298385;

  @UiThread
  public Daily_affairsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing from source or the view has another type; the quoted text names
    // the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    target.tv_task_topic = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tv_task_topic'", TextView.class);
    target.tv_task_detail = Utils.findRequiredViewAsType(source, R.id.tv_zgyq, "field 'tv_task_detail'", TextView.class);
    target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
    target.dailyTvWcsj = Utils.findRequiredViewAsType(source, R.id.daily_tv_wcsj, "field 'dailyTvWcsj'", TextView.class);
    target.tv_jsr = Utils.findRequiredViewAsType(source, R.id.tv_jsr, "field 'tv_jsr'", TextView.class);
    target.daily_tv_jsr = Utils.findRequiredViewAsType(source, R.id.daily_tv_jsr, "field 'daily_tv_jsr'", TextView.class);
    // Lookup and cast are split here because the same view is needed afterwards to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131298263 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // step posted after the previous click, so a double tap does not send two status updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container holding the action buttons, which the screen shows or hides by task status.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_transmit, "field 'tvTransmit' and method 'onViewClicked'");
    target.tvTransmit = Utils.castView(view, R.id.tv_transmit, "field 'tvTransmit'", TextView.class);
    view2131298385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Divider between the action buttons, hidden together with the forward or accept button.
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", TextView.class);
    target.llZfsm = Utils.findRequiredViewAsType(source, R.id.ll_zfsm, "field 'llZfsm'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.llRwgz = Utils.findRequiredViewAsType(source, R.id.ll_rwgz, "field 'llRwgz'", LinearLayout.class);
    target.dailyLayoutTp = Utils.findRequiredViewAsType(source, R.id.daily_layout_tp, "field 'dailyLayoutTp'", RelativeLayout.class);
    target.tvTaskDetails = Utils.findRequiredViewAsType(source, R.id.tv_task_details, "field 'tvTaskDetails'", TextView.class);
    target.dailyLayoutTd = Utils.findRequiredViewAsType(source, R.id.daily_layout_td, "field 'dailyLayoutTd'", RelativeLayout.class);
    target.dailyLayoutFt = Utils.findRequiredViewAsType(source, R.id.daily_layout_ft, "field 'dailyLayoutFt'", RelativeLayout.class);
    target.tvZfsm = Utils.findRequiredViewAsType(source, R.id.tv_zfsm, "field 'tvZfsm'", TextView.class);
    target.tvZfsmContent = Utils.findRequiredViewAsType(source, R.id.tv_zfsm_content, "field 'tvZfsmContent'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvTaskTopic = Utils.findRequiredViewAsType(source, R.id.tv_task_topic, "field 'tvTaskTopic'", TextView.class);
    target.tvTaskFeedback = Utils.findRequiredViewAsType(source, R.id.tv_task_feedback, "field 'tvTaskFeedback'", TextView.class);
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.dailyLayoutFeedback = Utils.findRequiredViewAsType(source, R.id.daily_layout_feedback, "field 'dailyLayoutFeedback'", RelativeLayout.class);
    // The second image grid, which receives task images only when feedback images are also
    // present.
    target.gridViewDailyAffairs = Utils.findRequiredViewAsType(source, R.id.grid_view_daily_affairs, "field 'gridViewDailyAffairs'", MyGridView.class);
    target.llTaskImage = Utils.findRequiredViewAsType(source, R.id.ll_task_image, "field 'llTaskImage'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each view field so the screen no longer holds views after unbinding.
    target.toolbar = null;
    target.llPhoto = null;
    target.gridView = null;
    target.tv_task_topic = null;
    target.tv_task_detail = null;
    target.quickRatingbar = null;
    target.dailyTvWcsj = null;
    target.tv_jsr = null;
    target.daily_tv_jsr = null;
    target.tv_save = null;
    target.tv_commit = null;
    target.fab = null;
    target.tvTransmit = null;
    target.viewLine = null;
    target.llZfsm = null;
    target.swipeTarget = null;
    target.llRwgz = null;
    target.dailyLayoutTp = null;
    target.tvTaskDetails = null;
    target.dailyLayoutTd = null;
    target.dailyLayoutFt = null;
    target.tvZfsm = null;
    target.tvZfsmContent = null;
    target.layout = null;
    target.tvTaskTopic = null;
    target.tvTaskFeedback = null;
    target.tvFeedback = null;
    target.dailyLayoutFeedback = null;
    target.gridViewDailyAffairs = null;
    target.llTaskImage = null;

    // The listeners capture target, so detaching them removes those references to the screen.
    view2131298263.setOnClickListener(null);
    view2131298263 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131298385.setOnClickListener(null);
    view2131298385 = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
