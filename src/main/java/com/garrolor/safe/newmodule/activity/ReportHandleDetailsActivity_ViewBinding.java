/*
 * Connects ReportHandleDetailsActivity's annotated fields to the views found under a given root
 * view. It also routes clicks on the show and tv_send views to the activity's onViewClicked.
 * unbind undoes every assignment and listener, and can run only once.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class ReportHandleDetailsActivity_ViewBinding<T extends ReportHandleDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the show view so that unbind can detach its click listener.
   */
  private View view2131297655;

  /**
   * Holds the tv_send view for the same purpose, since that view has no field on the activity.
   */
  private View view2131298275;

  /**
   * Each lookup is required. A view that is missing from the layout, or that has the wrong type,
   * fails during construction, so the activity never holds a half-bound set of fields.
   */
  @UiThread
  public ReportHandleDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // show is both a field and a click source. It is therefore found as a plain View, kept for
    // unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.show, "field 'show' and method 'onViewClicked'");
    target.show = Utils.castView(view, R.id.show, "field 'show'", ImageView.class);
    view2131297655 = view;
    // The debouncing listener drops clicks that come too quickly after one another, which reduces
    // duplicate submissions or double toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_report_state, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tv_time'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    target.tvReportZybwDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw_detail, "field 'tvReportZybwDetail'", TextView.class);
    target.tvReportYhnrDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_yhnr_detail, "field 'tvReportYhnrDetail'", TextView.class);
    target.tvReportYhmsDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms_detail, "field 'tvReportYhmsDetail'", TextView.class);
    target.tvReportSbsmDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_sbsm_detail, "field 'tvReportSbsmDetail'", TextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", EditText.class);
    target.tv_tbcz = Utils.findRequiredViewAsType(source, R.id.tv_tbcz, "field 'tv_tbcz'", TextView.class);
    target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", LinearLayout.class);
    // tv_send is bound only for clicks. No activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131298275 = view;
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
    // A second call finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.show = null;
    target.tv_name = null;
    target.tv_time = null;
    target.gridView = null;
    target.tvReportZybwDetail = null;
    target.tvReportYhnrDetail = null;
    target.tvReportYhmsDetail = null;
    target.tvReportSbsmDetail = null;
    target.textContent = null;
    target.tv_tbcz = null;
    target.layout_1 = null;
    target.layout_2 = null;

    // Both click listeners are removed before the view references are dropped, so the views no
    // longer call back into the activity.
    view2131297655.setOnClickListener(null);
    view2131297655 = null;
    view2131298275.setOnClickListener(null);
    view2131298275 = null;

    this.target = null;
  }
}
