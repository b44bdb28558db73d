/*
 * Finds each annotated view of Hidden_trouble_DetailActivity in the given source view and stores
 * it in the matching field, and wires a tap on the recording layout to onViewClicked. Each lookup
 * fails with an exception when the id is missing or the view has the wrong type. unbind clears
 * every field and the click listener, and a second call throws. The recording layout is kept in
 * its own field so unbind can detach the listener from it.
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

public class Hidden_trouble_DetailActivity_ViewBinding<T extends Hidden_trouble_DetailActivity> implements Unbinder {
  protected T target;

  private View llPlayRecordView;

  @UiThread
  public Hidden_trouble_DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_report_state, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tv_time'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    target.tv_yhbw = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw_detail, "field 'tv_yhbw'", TextView.class);
    target.tvReportZybw = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw, "field 'tvReportZybw'", TextView.class);
    target.tv_yhms = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms_detail, "field 'tv_yhms'", TextView.class);
    target.tvReportYhms = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms, "field 'tvReportYhms'", TextView.class);
    target.ivPaly = Utils.findRequiredViewAsType(source, R.id.iv_paly, "field 'ivPaly'", ImageView.class);
    target.tvShowtime = Utils.findRequiredViewAsType(source, R.id.tv_showtime, "field 'tvShowtime'", TextView.class);
    // The recording layout is both a field and a click target, so it is looked up once, then cast
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_play_record, "field 'llPlayRecord' and method 'onViewClicked'");
    target.llPlayRecord = Utils.castView(view, R.id.ll_play_record, "field 'llPlayRecord'", LinearLayout.class);
    llPlayRecordView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not called several
    // times for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_name = null;
    target.tv_time = null;
    target.gridView = null;
    target.tv_yhbw = null;
    target.tvReportZybw = null;
    target.tv_yhms = null;
    target.tvReportYhms = null;
    target.ivPaly = null;
    target.tvShowtime = null;
    target.llPlayRecord = null;
    target.llPhoto = null;

    // Removing the listener stops a late tap from reaching the activity after its views are
    // released.
    llPlayRecordView.setOnClickListener(null);
    llPlayRecordView = null;

    this.target = null;
  }
}
