/*
 * Binds ReportCorrectionActivity's views through ButterKnife. The constructor looks up each view
 * by id in the source view, casts it to the expected widget type, and stores it in the target's
 * field. For nine clickable views it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. Those nine views are kept in this class's own fields so that unbind can detach
 * their listeners after the target's fields are cleared. Unbinding is allowed once, and a second
 * call throws.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class ReportCorrectionActivity_ViewBinding<T extends ReportCorrectionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept separately from the target's fields so unbind can still reach these views to remove their
   * listeners.
   */
  private View llPhotoView;
  private View tvYhmsClickView;
  private View ivPhotoView;
  private View tvZgrView;
  private View tvZgsjView;
  private View tvZgyqClickView;
  private View tvCommitView;
  private View tvYhcdClickView;
  private View llJclbView;

  /**
   * Must run on the main thread. The source must contain every listed id, because a missing one
   * makes the required lookup fail with the quoted field description.
   */
  @UiThread
  public ReportCorrectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Clickable views take two steps: a plain lookup returns the View kept for the listener, then
    // castView checks its type for the target field.
    View view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    // The debouncing listener drops rapid repeat clicks. All nine clickable views call the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onClick'");
    target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
    tvYhmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSherCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_sher_canbedel, "field 'tvSherCanbedel'", TextView.class);
    target.gvShr = Utils.findRequiredViewAsType(source, R.id.gv_shr, "field 'gvShr'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_zgr, "field 'tvZgr' and method 'onClick'");
    target.tvZgr = Utils.castView(view, R.id.tv_zgr, "field 'tvZgr'", TextView.class);
    tvZgrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_zgsj, "field 'tvZgsj' and method 'onClick'");
    target.tvZgsj = Utils.castView(view, R.id.tv_zgsj, "field 'tvZgsj'", TextView.class);
    tvZgsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zgyq_click, "field 'tvZgyqClick' and method 'onClick'");
    target.tvZgyqClick = Utils.castView(view, R.id.tv_zgyq_click, "field 'tvZgyqClick'", TextView.class);
    tvZgyqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZgyq = Utils.findRequiredViewAsType(source, R.id.tv_zgyq, "field 'tvZgyq'", TextView.class);
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
    target.llAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'llAbove'", LinearLayout.class);
    target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
    // The layout id ll_gradview is bound to the field gridView, so the layout widget must actually
    // be a MyGridView or the cast fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCsrCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_csr_canbedel, "field 'tvCsrCanbedel'", TextView.class);
    target.gvCsr = Utils.findRequiredViewAsType(source, R.id.gv_csr, "field 'gvCsr'", GridView.class);
    target.layoutYhms = Utils.findRequiredViewAsType(source, R.id.layout_yhms, "field 'layoutYhms'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    // This field keeps its underscore name, and the description string uses the same name.
    view = Utils.findRequiredView(source, R.id.tv_yhcd_click, "field 'tv_yhcd_click' and method 'onClick'");
    target.tv_yhcd_click = Utils.castView(view, R.id.tv_yhcd_click, "field 'tv_yhcd_click'", TextView.class);
    tvYhcdClickView = view;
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
    // Guards against a second unbind, because target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops every view reference from the activity. Code that reads these fields after unbind gets
    // null.
    target.currentNum = null;
    target.scrollView = null;
    target.llPhoto = null;
    target.tvYhmsClick = null;
    target.ivPhoto = null;
    target.tvSherCanbedel = null;
    target.gvShr = null;
    target.tvZgr = null;
    target.tvJsrBack = null;
    target.toolbar = null;
    target.tvZgsj = null;
    target.tvZgyqClick = null;
    target.tvZgyq = null;
    target.tvShr = null;
    target.quickRatingbar = null;
    target.llAbove = null;
    target.tvYhms = null;
    target.gridView = null;
    target.tvCommit = null;
    target.tvCsrCanbedel = null;
    target.gvCsr = null;
    target.layoutYhms = null;
    target.layout = null;
    target.fab = null;
    target.tv_yhcd_click = null;
    target.tvJclb = null;
    target.llJclb = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    tvYhmsClickView.setOnClickListener(null);
    tvYhmsClickView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvZgrView.setOnClickListener(null);
    tvZgrView = null;
    tvZgsjView.setOnClickListener(null);
    tvZgsjView = null;
    tvZgyqClickView.setOnClickListener(null);
    tvZgyqClickView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvYhcdClickView.setOnClickListener(null);
    tvYhcdClickView = null;
    llJclbView.setOnClickListener(null);
    llJclbView = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
