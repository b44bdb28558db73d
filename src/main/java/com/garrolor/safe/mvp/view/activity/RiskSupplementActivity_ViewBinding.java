/*
 * Connects RiskSupplementActivity's annotated view fields and its click handler to an inflated
 * layout. The constructor looks up each view by id, requires it to exist and to have the declared
 * type, and stores it in the target's field. It attaches a debouncing listener to the five
 * clickable views that forwards to target.onClick. It also keeps its own references to those five
 * views so unbind can detach their listeners after nulling the target's fields; unbind may run
 * only once.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class RiskSupplementActivity_ViewBinding<T extends RiskSupplementActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's fields because unbind nulls those fields first and still needs
   * these views afterwards to remove their listeners.
   */
  private View viewTvZybw;
  private View viewLayoutZylx;
  private View viewLayoutYhlx;
  private View viewLayoutJcd;
  private View viewBtnCommit;

  @UiThread
  public RiskSupplementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // Clickable views use findRequiredView and then castView, so the raw View can be kept for
    // unbind while the typed one goes into the field. The description string names the field and
    // method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onClick'");
    target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    viewTvZybw = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a rapid double tap does not start a picker or a submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvZybwDetail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tvZybwDetail'", TextView.class);
    target.layoutWbs = Utils.findRequiredViewAsType(source, R.id.layout_wbs, "field 'layoutWbs'", LinearLayout.class);
    target.tvZylx = Utils.findRequiredViewAsType(source, R.id.tv_zylx, "field 'tvZylx'", TextView.class);
    target.tvZylxDetail = Utils.findRequiredViewAsType(source, R.id.tv_zylx_detail, "field 'tvZylxDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_zylx, "field 'layoutZylx' and method 'onClick'");
    target.layoutZylx = Utils.castView(view, R.id.layout_zylx, "field 'layoutZylx'", LinearLayout.class);
    viewLayoutZylx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYhlx = Utils.findRequiredViewAsType(source, R.id.tv_yhlx, "field 'tvYhlx'", TextView.class);
    target.tvYhlxDetail = Utils.findRequiredViewAsType(source, R.id.tv_yhlx_detail, "field 'tvYhlxDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_yhlx, "field 'layoutYhlx' and method 'onClick'");
    target.layoutYhlx = Utils.castView(view, R.id.layout_yhlx, "field 'layoutYhlx'", LinearLayout.class);
    viewLayoutYhlx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jcd, "field 'layoutJcd' and method 'onClick'");
    target.layoutJcd = Utils.castView(view, R.id.layout_jcd, "field 'layoutJcd'", RelativeLayout.class);
    viewLayoutJcd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivStandard = Utils.findRequiredViewAsType(source, R.id.iv_standard, "field 'ivStandard'", ImageView.class);
    target.tvJcdDetail = Utils.findRequiredViewAsType(source, R.id.tv_jcd_detail, "field 'tvJcdDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvZybw = null;
    target.tvZybwDetail = null;
    target.layoutWbs = null;
    target.tvZylx = null;
    target.tvZylxDetail = null;
    target.layoutZylx = null;
    target.tvYhlx = null;
    target.tvYhlxDetail = null;
    target.layoutYhlx = null;
    target.tvJcd = null;
    target.layoutJcd = null;
    target.ivStandard = null;
    target.tvJcdDetail = null;
    target.btnCommit = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, each of which
    // references the activity.
    viewTvZybw.setOnClickListener(null);
    viewTvZybw = null;
    viewLayoutZylx.setOnClickListener(null);
    viewLayoutZylx = null;
    viewLayoutYhlx.setOnClickListener(null);
    viewLayoutYhlx = null;
    viewLayoutJcd.setOnClickListener(null);
    viewLayoutJcd = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    this.target = null;
  }
}
