/*
 * Binds the views of a MyTaskCorrectionActivity layout into the activity's fields and sends clicks
 * on twelve of them to the activity's onClick. The constructor looks up each view by id under the
 * given root and assigns it to the matching target field. Each clickable view gets a debouncing
 * listener and is also kept in a private field of this class. unbind reverses all of this: it
 * nulls every target field, removes the twelve listeners, then drops target, so a second unbind
 * throws.
 */
package com.garrolor.safe.newmodule.activity;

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

public class MyTaskCorrectionActivity_ViewBinding<T extends MyTaskCorrectionActivity> implements Unbinder {
  /**
   * Activity being bound; becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the ll_photo view so unbind can remove its click listener; each of the following view
   * fields does the same for one clickable view.
   */
  private View view2131297233;

  /**
   * Holds the tv_yhms_click view.
   */
  private View view2131298423;

  /**
   * Holds the iv_photo view.
   */
  private View view2131296961;

  private View view2131298440;

  private View view2131298441;

  private View view2131298445;

  /**
   * Holds the tv_commit view.
   */
  private View view2131297879;

  private View view2131298458;

  private View view2131297038;

  private View view2131296987;

  private View view2131298419;

  private View view2131297194;

  /**
   * Must run on the UI thread. source is the root view under which every id is looked up.
   */
  @UiThread
  public MyTaskCorrectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not of the
    // given class.
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Temporary view reused for each clickable view, since each one is needed both as a field
    // value and as a listener holder.
    View view;
    // The description names both the field and the onClick method, so a missing view yields a
    // message that points at both.
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    view2131297233 = view;
    // The debouncing listener passes the first click and ignores further clicks until a posted
    // re-enable runs on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same target.onClick, which must tell the views apart from
        // the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onClick'");
    target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
    view2131298423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296961 = view;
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
    view2131298440 = view;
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
    view2131298441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zgyq_click, "field 'tvZgyqClick' and method 'onClick'");
    target.tvZgyqClick = Utils.castView(view, R.id.tv_zgyq_click, "field 'tvZgyqClick'", TextView.class);
    view2131298445 = view;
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
    // The field gridView is bound to the id ll_gradview, and the view must be a MyGridView or the
    // cast fails.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCsrCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_csr_canbedel, "field 'tvCsrCanbedel'", TextView.class);
    target.gvCsr = Utils.findRequiredViewAsType(source, R.id.gv_csr, "field 'gvCsr'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onClick'");
    target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    view2131298458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZybwDetail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tvZybwDetail'", TextView.class);
    target.layoutWbs = Utils.findRequiredViewAsType(source, R.id.layout_wbs, "field 'layoutWbs'", LinearLayout.class);
    target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jcd, "field 'layoutJcd' and method 'onClick'");
    target.layoutJcd = Utils.castView(view, R.id.layout_jcd, "field 'layoutJcd'", RelativeLayout.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJcdDetail = Utils.findRequiredViewAsType(source, R.id.tv_jcd_detail, "field 'tvJcdDetail'", TextView.class);
    target.layoutYhms = Utils.findRequiredViewAsType(source, R.id.layout_yhms, "field 'layoutYhms'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // The view with id fab is bound as a LinearLayout, so the layout must declare it as one.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_standard, "field 'ivStandard' and method 'onClick'");
    target.ivStandard = Utils.castView(view, R.id.iv_standard, "field 'ivStandard'", ImageView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This field keeps its underscore name, tv_yhcd_click, exactly as the activity declares it.
    view = Utils.findRequiredView(source, R.id.tv_yhcd_click, "field 'tv_yhcd_click' and method 'onClick'");
    target.tv_yhcd_click = Utils.castView(view, R.id.tv_yhcd_click, "field 'tv_yhcd_click'", TextView.class);
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJclb = Utils.findRequiredViewAsType(source, R.id.tv_jclb, "field 'tvJclb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_jclb, "field 'llJclb' and method 'onClick'");
    target.llJclb = Utils.castView(view, R.id.ll_jclb, "field 'llJclb'", LinearLayout.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity drop its references to the views.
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
    target.tvZybw = null;
    target.tvZybwDetail = null;
    target.layoutWbs = null;
    target.tvJcd = null;
    target.layoutJcd = null;
    target.tvJcdDetail = null;
    target.layoutYhms = null;
    target.layout = null;
    target.fab = null;
    target.ivStandard = null;
    target.tv_yhcd_click = null;
    target.tvJclb = null;
    target.llJclb = null;

    // Removing each listener breaks the link from the view back to target; each holder field is
    // then cleared too.
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131298423.setOnClickListener(null);
    view2131298423 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131298440.setOnClickListener(null);
    view2131298440 = null;
    view2131298441.setOnClickListener(null);
    view2131298441 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131298458.setOnClickListener(null);
    view2131298458 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;

    // Cleared last so that any later unbind trips the guard above.
    this.target = null;
  }
}
