/*
 * Connects ReportDetailActivity's view fields to the views under a given root, and later undoes
 * that link. The constructor looks up each id, checks the view's type and assigns it to the
 * target's field, and wires the show icon's click to onViewClicked. unbind nulls every field and
 * removes that listener. The constructor runs first, and unbind may succeed only once.
 */
package com.garrolor.safe.newmodule;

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

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The show view, kept so unbind can detach its click listener after the target's field has been
   * cleared.
   */
  private View view2131297655;

  @UiThread
  public ReportDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing under
    // source or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The show view needs both a field binding and a method binding, so it is found as a plain
    // View first and cast separately, keeping the reference for the listener.
    view = Utils.findRequiredView(source, R.id.show, "field 'show' and method 'onViewClicked'");
    target.show = Utils.castView(view, R.id.show, "field 'show'", ImageView.class);
    view2131297655 = view;
    // Taps go through DebouncingOnClickListener, which ignores a click that follows another too
    // quickly, before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvReportedusername = Utils.findRequiredViewAsType(source, R.id.tv_reportedusername, "field 'tvReportedusername'", TextView.class);
    target.tvReportedtime = Utils.findRequiredViewAsType(source, R.id.tv_reportedtime, "field 'tvReportedtime'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvReportZybw = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw, "field 'tvReportZybw'", TextView.class);
    target.tvReportZybwDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw_detail, "field 'tvReportZybwDetail'", TextView.class);
    target.tvReportYhnr = Utils.findRequiredViewAsType(source, R.id.tv_report_yhnr, "field 'tvReportYhnr'", TextView.class);
    target.tvReportYhnrDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_yhnr_detail, "field 'tvReportYhnrDetail'", TextView.class);
    target.tvReportYhms = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms, "field 'tvReportYhms'", TextView.class);
    target.tvReportYhmsDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms_detail, "field 'tvReportYhmsDetail'", TextView.class);
    target.tvReportSbsm = Utils.findRequiredViewAsType(source, R.id.tv_report_sbsm, "field 'tvReportSbsm'", TextView.class);
    target.tvReportSbsmDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_sbsm_detail, "field 'tvReportSbsmDetail'", TextView.class);
    target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
    target.tv_tbcz = Utils.findRequiredViewAsType(source, R.id.tv_tbcz, "field 'tv_tbcz'", TextView.class);
    target.tv_operateusername = Utils.findRequiredViewAsType(source, R.id.tv_operateusername, "field 'tv_operateusername'", TextView.class);
    target.tv_operatetime = Utils.findRequiredViewAsType(source, R.id.tv_operatetime, "field 'tv_operatetime'", TextView.class);
    target.tvOperatedescribe = Utils.findRequiredViewAsType(source, R.id.tv_operatedescribe, "field 'tvOperatedescribe'", TextView.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", LinearLayout.class);
    target.tvReportDetail = Utils.findRequiredViewAsType(source, R.id.tv_report_detail, "field 'tvReportDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views, so the view tree is no
    // longer held through them after unbinding.
    target.toolbar = null;
    target.show = null;
    target.tvReportedusername = null;
    target.tvReportedtime = null;
    target.gridView = null;
    target.llPhoto = null;
    target.tvReportZybw = null;
    target.tvReportZybwDetail = null;
    target.tvReportYhnr = null;
    target.tvReportYhnrDetail = null;
    target.tvReportYhms = null;
    target.tvReportYhmsDetail = null;
    target.tvReportSbsm = null;
    target.tvReportSbsmDetail = null;
    target.layout_1 = null;
    target.tv_tbcz = null;
    target.tv_operateusername = null;
    target.tv_operatetime = null;
    target.tvOperatedescribe = null;
    target.layout_2 = null;
    target.tvReportDetail = null;

    // Removing the listener breaks the view's link back to target through the anonymous class.
    view2131297655.setOnClickListener(null);
    view2131297655 = null;

    this.target = null;
  }
}
