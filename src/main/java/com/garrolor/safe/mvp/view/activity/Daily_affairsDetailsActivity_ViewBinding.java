/*
 * Binds the views of the daily-affair details layout to fields of the target activity and sends
 * clicks on three of them to its onViewClicked. The constructor finds each view by id in source
 * and casts it to the widget type of its field, failing at once if a required view is missing. The
 * three clicked views are kept so that unbind can detach their listeners. unbind clears every
 * bound field, each listener and then the target, so it can run only once.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

/**
 * T lets the same binding serve the activity or a subclass of it, and the constructor writes
 * straight into T's fields.
 */
public class Daily_affairsDetailsActivity_ViewBinding<T extends Daily_affairsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * ivPhotoView, tvCommitView and dailyLayoutResOpinionView keep the clicked views, so unbind can
   * remove their listeners without looking them up again.
   */
  private View ivPhotoView;

  private View tvCommitView;

  private View dailyLayoutResOpinionView;

  @UiThread
  public Daily_affairsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source by id and casts to the given class. The quoted text only names
    // the field in the exception raised when the view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.layout_photo = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layout_photo'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    // The photo view is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The debouncing listener drops clicks that come right after another one, then passes the
    // clicked view to the activity's single onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    target.ll_affairs = Utils.findRequiredViewAsType(source, R.id.ll_affairs, "field 'll_affairs'", LinearLayout.class);
    target.grid_view_affairs = Utils.findRequiredViewAsType(source, R.id.grid_view_affairs, "field 'grid_view_affairs'", MyGridView.class);
    target.tv_task_opinion = Utils.findRequiredViewAsType(source, R.id.tv_task_opinion, "field 'tv_task_opinion'", TextView.class);
    target.tv_resOpinion = Utils.findRequiredViewAsType(source, R.id.tv_resOpinion, "field 'tv_resOpinion'", TextView.class);
    // For the topic and detail views the field names and the ids differ, and only the id decides
    // which layout view is bound.
    target.tv_task_topic = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tv_task_topic'", TextView.class);
    target.tv_task_detail = Utils.findRequiredViewAsType(source, R.id.tv_zgyq, "field 'tv_task_detail'", TextView.class);
    target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
    target.dailyTvWcsj = Utils.findRequiredViewAsType(source, R.id.daily_tv_wcsj, "field 'dailyTvWcsj'", TextView.class);
    target.daily_tv_jsr = Utils.findRequiredViewAsType(source, R.id.daily_tv_jsr, "field 'daily_tv_jsr'", TextView.class);
    target.tv_jsr = Utils.findRequiredViewAsType(source, R.id.tv_jsr, "field 'tv_jsr'", TextView.class);
    target.grid_view_daily_affairs = Utils.findRequiredViewAsType(source, R.id.grid_view_daily_affairs, "field 'grid_view_daily_affairs'", MyGridView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onViewClicked'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    // This view has no field. It is looked up only to attach a click listener, so only the method
    // is named in the error text.
    view = Utils.findRequiredView(source, R.id.daily_layout_resOpinion, "method 'onViewClicked'");
    dailyLayoutResOpinionView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.llPhoto = null;
    target.layout_photo = null;
    target.gridView = null;
    target.ivPhoto = null;
    target.currentNum = null;
    target.ll_affairs = null;
    target.grid_view_affairs = null;
    target.tv_task_opinion = null;
    target.tv_resOpinion = null;
    target.tv_task_topic = null;
    target.tv_task_detail = null;
    target.quickRatingbar = null;
    target.dailyTvWcsj = null;
    target.daily_tv_jsr = null;
    target.tv_jsr = null;
    target.grid_view_daily_affairs = null;
    target.tv_save = null;
    target.tv_commit = null;
    target.fab = null;

    // The anonymous listeners capture target, so they are removed here. Without this the views
    // would keep the activity reachable after unbind.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    dailyLayoutResOpinionView.setOnClickListener(null);
    dailyLayoutResOpinionView = null;

    // Clearing target last makes the null check above fire on any later call.
    this.target = null;
  }
}
