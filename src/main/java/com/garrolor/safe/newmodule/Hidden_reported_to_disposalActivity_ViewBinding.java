/*
 * Wires an activity's views to its fields. The constructor looks up each view by id in the source
 * hierarchy, casts it to the field's type and assigns it on the target. For ten of those views it
 * also installs a click listener that forwards to target.onViewClicked, and keeps the view in a
 * private field so unbind can detach that listener later. unbind nulls every target field, removes
 * the listeners and clears target, and may be called once, after the constructor.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class Hidden_reported_to_disposalActivity_ViewBinding<T extends Hidden_reported_to_disposalActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the same is true of every private View
   * field below, including the four action views that have no field on the target.
   */
  private View showView;

  private View layoutJcbwView;

  private View layoutJcnrView;

  private View llPlayRecordView;

  private View ivStandardView;

  private View llJclbView;

  private View tvPassView;

  private View tvCorrectedView;

  private View tvReportView;

  private View tvCorrectionView;

  @UiThread
  public Hidden_reported_to_disposalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Clickable views are first fetched untyped so the same View object goes both into the private
    // field and, after the cast, into the target field. The description string names both the
    // field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.show, "field 'show' and method 'onViewClicked'");
    target.show = Utils.castView(view, R.id.show, "field 'show'", ImageView.class);
    showView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, using a flag shared by all such listeners, so fast taps across these views yield
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names do not always match ids: tv_name reads tv_report_state, tv_yhbw reads
    // tv_report_zybw_detail and tv_jcbw reads tv_zybw_detail. Layout edits must follow the ids
    // used here.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_report_state, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tv_time'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    target.layout_1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout_1'", LinearLayout.class);
    target.tv_yhbw = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw_detail, "field 'tv_yhbw'", TextView.class);
    target.tv_yhms = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms_detail, "field 'tv_yhms'", TextView.class);
    target.tv_tbcz = Utils.findRequiredViewAsType(source, R.id.tv_tbcz, "field 'tv_tbcz'", TextView.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_jcbw, "field 'layout_jcbw' and method 'onViewClicked'");
    target.layout_jcbw = Utils.castView(view, R.id.layout_jcbw, "field 'layout_jcbw'", LinearLayout.class);
    layoutJcbwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_jcbw = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tv_jcbw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jcnr, "field 'layout_jcnr' and method 'onViewClicked'");
    target.layout_jcnr = Utils.castView(view, R.id.layout_jcnr, "field 'layout_jcnr'", LinearLayout.class);
    layoutJcnrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_yhnr = Utils.findRequiredViewAsType(source, R.id.layout_yhnr, "field 'layout_yhnr'", LinearLayout.class);
    target.tv_yhnr = Utils.findRequiredViewAsType(source, R.id.tv_yhnr, "field 'tv_yhnr'", TextView.class);
    target.tv_yhnr_detail = Utils.findRequiredViewAsType(source, R.id.tv_yhnr_detail, "field 'tv_yhnr_detail'", TextView.class);
    target.ivPaly = Utils.findRequiredViewAsType(source, R.id.iv_paly, "field 'ivPaly'", ImageView.class);
    target.tvShowtime = Utils.findRequiredViewAsType(source, R.id.tv_showtime, "field 'tvShowtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_play_record, "field 'llPlayRecord' and method 'onViewClicked'");
    target.llPlayRecord = Utils.castView(view, R.id.ll_play_record, "field 'llPlayRecord'", LinearLayout.class);
    llPlayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_standard, "field 'ivStandard' and method 'onViewClicked'");
    target.ivStandard = Utils.castView(view, R.id.iv_standard, "field 'ivStandard'", ImageView.class);
    ivStandardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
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
    target.layoutJclb = Utils.findRequiredViewAsType(source, R.id.layout_jclb, "field 'layoutJclb'", RelativeLayout.class);
    // These four views get only a click listener and no target field, so the activity sees them
    // only as the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_corrected, "method 'onViewClicked'");
    tvCorrectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_correction, "method 'onViewClicked'");
    tvCorrectionView = view;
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
    // target is nulled at the end of unbind, so a repeated call throws here rather than touching
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views, so nothing reached through these fields after
    // unbind points at the old hierarchy.
    target.toolbar = null;
    target.show = null;
    target.tv_name = null;
    target.tv_time = null;
    target.gridView = null;
    target.layout_1 = null;
    target.tv_yhbw = null;
    target.tv_yhms = null;
    target.tv_tbcz = null;
    target.layout_2 = null;
    target.layout_jcbw = null;
    target.tv_jcbw = null;
    target.layout_jcnr = null;
    target.layout_yhnr = null;
    target.tv_yhnr = null;
    target.tv_yhnr_detail = null;
    target.ivPaly = null;
    target.tvShowtime = null;
    target.llPlayRecord = null;
    target.llPhoto = null;
    target.ivStandard = null;
    target.tvZybw = null;
    target.tvJclb = null;
    target.llJclb = null;
    target.layoutJclb = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target; a view that outlived the activity would otherwise keep the activity
    // reachable.
    showView.setOnClickListener(null);
    showView = null;
    layoutJcbwView.setOnClickListener(null);
    layoutJcbwView = null;
    layoutJcnrView.setOnClickListener(null);
    layoutJcnrView = null;
    llPlayRecordView.setOnClickListener(null);
    llPlayRecordView = null;
    ivStandardView.setOnClickListener(null);
    ivStandardView = null;
    llJclbView.setOnClickListener(null);
    llJclbView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvCorrectedView.setOnClickListener(null);
    tvCorrectedView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvCorrectionView.setOnClickListener(null);
    tvCorrectionView = null;

    // Cleared last, so the guard above only trips after every earlier step has run.
    this.target = null;
  }
}
