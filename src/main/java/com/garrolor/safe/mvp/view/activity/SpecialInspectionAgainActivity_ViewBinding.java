/*
 * Connects SpecialInspectionAgainActivity's annotated fields and click handler to the views of the
 * inflated layout, following the ButterKnife Unbinder contract. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it to the target. For the time row
 * and the commit button it also installs a debouncing click listener that forwards to
 * onViewClicked. These two views are kept in their own fields so unbind can detach their
 * listeners; unbind then nulls every bound field and the target, and a second call throws.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class SpecialInspectionAgainActivity_ViewBinding<T extends SpecialInspectionAgainActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Time-row view, kept only so unbind can remove its click listener.
   */
  private View view2131296546;

  /**
   * Commit-button view, kept only so unbind can remove its click listener.
   */
  private View view2131297879;

  @UiThread
  public SpecialInspectionAgainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception naming the field when the id is missing or has a different
    // view type, so the layout and the field types must agree.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
    target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
    target.tvTaskDetails = Utils.findRequiredViewAsType(source, R.id.tv_task_details, "field 'tvTaskDetails'", TextView.class);
    target.tvZgyq = Utils.findRequiredViewAsType(source, R.id.tv_zgyq, "field 'tvZgyq'", TextView.class);
    target.layoutGrades = Utils.findRequiredViewAsType(source, R.id.layout_grades, "field 'layoutGrades'", RelativeLayout.class);
    target.tv_grades = Utils.findRequiredViewAsType(source, R.id.tv_grades, "field 'tv_grades'", TextView.class);
    target.tvZgr = Utils.findRequiredViewAsType(source, R.id.tv_zgr, "field 'tvZgr'", TextView.class);
    target.dailyTvWcsj = Utils.findRequiredViewAsType(source, R.id.daily_tv_wcsj, "field 'dailyTvWcsj'", TextView.class);
    // A view that is both a field and a click target is fetched once and then cast, so the
    // listener goes on the same instance that is assigned to the field.
    view = Utils.findRequiredView(source, R.id.daily_layout_ft, "field 'dailyLayoutFt' and method 'onViewClicked'");
    target.dailyLayoutFt = Utils.castView(view, R.id.daily_layout_ft, "field 'dailyLayoutFt'", RelativeLayout.class);
    view2131296546 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCorrectionRequirement = Utils.findRequiredViewAsType(source, R.id.tv_correction_requirement, "field 'tvCorrectionRequirement'", TextView.class);
    target.correctionRequirement = Utils.findRequiredViewAsType(source, R.id.correction_requirement, "field 'correctionRequirement'", TextView.class);
    target.gvShr = Utils.findRequiredViewAsType(source, R.id.gv_shr, "field 'gvShr'", GridView.class);
    target.tvJcr = Utils.findRequiredViewAsType(source, R.id.tv_jcr, "field 'tvJcr'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.llGradview = null;
    target.quickRatingbar = null;
    target.tvTaskDetails = null;
    target.tvZgyq = null;
    target.layoutGrades = null;
    target.tv_grades = null;
    target.tvZgr = null;
    target.dailyTvWcsj = null;
    target.dailyLayoutFt = null;
    target.tvCorrectionRequirement = null;
    target.correctionRequirement = null;
    target.gvShr = null;
    target.tvJcr = null;
    target.layout = null;
    target.tvCommit = null;
    target.fab = null;

    // Clearing the listeners stops the views from holding references back to the activity.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;

    this.target = null;
  }
}
