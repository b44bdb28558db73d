/*
 * Binds the widgets of a HiddenTrackingActivity to its fields and routes their clicks, in the
 * Butter Knife binding style. The constructor looks up each view by resource id inside the given
 * source view and assigns it to the matching field on the target. The clickable CheckedTextView
 * and TextView items also get a DebouncingOnClickListener that forwards to target.onViewClicked.
 * Each clickable view is kept in a private field of this class so that unbind can detach its
 * listener later. The constructor runs first and unbind once after it; unbind clears the target's
 * fields, the listeners and the stored target.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

/**
 * The type parameter lets a subclass of HiddenTrackingActivity reuse this binding. The target must
 * expose every field assigned below and an onViewClicked(View) method, since the constructor
 * writes and calls them directly.
 */
public class HiddenTrackingActivity_ViewBinding<T extends HiddenTrackingActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that it has already run.
   */
  protected T target;

  /**
   * Each private View field from here on holds one clickable view found in the constructor, kept
   * only so that unbind can call setOnClickListener(null) on it. Views with no click handler, such
   * as the toolbar and the layouts, have no such field.
   */
  private View tvStateAllView;

  private View tvDaizhenggaiView;

  private View tvDaishenheView;

  private View tvZhenggaiyuqiView;

  private View tvYuqiguanbiView;

  private View tvZhenggaiwanchengView;

  private View tvZhenggaizhongView;

  private View tvPassView;

  private View tvBohuidaizhenggaiView;

  private View tvCheckTimeStartView;

  private View tvCheckTimeEndView;

  private View tvZgTimeStartView;

  private View tvZgTimeEndView;

  private View tvDqTimeStartView;

  private View tvDqTimeEndView;

  private View tvLevelAllView;

  private View tvLevelOneView;

  private View tvLevelTwoView;

  private View tvLevelThreeView;

  private View tvLevelFourView;

  private View tvLevelFiveView;

  private View tvDegreeAllView;

  private View tvDegreeOneView;

  private View tvDegreeTwoView;

  private View tvReView;

  private View tvCommitView;

  private View tvDegreeThreeView;

  /**
   * Must run on the UI thread, as the annotation marks, because it reads views and sets listeners.
   * Every id used here must exist in source. Binding stops with an exception at the first missing
   * or wrong-typed view, and fields assigned before that point stay set.
   */
  @UiThread
  public HiddenTrackingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup with a type check. The quoted text only names the
    // field in the exception message when the view is absent or of another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", RelativeLayout.class);
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", TabLayout.class);
    target.vpHiddenCorrection = Utils.findRequiredViewAsType(source, R.id.vp_hidden_correction, "field 'vpHiddenCorrection'", ViewPager.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutData'", LinearLayout.class);
    // One local is reused for every clickable view. Each view is fetched untyped first so that the
    // same reference can be cast into the target field, stored in this class, and given a
    // listener.
    View view;
    // The description names both the field and onViewClicked because this one view serves both
    // bindings, so a failure message shows which bindings needed it.
    view = Utils.findRequiredView(source, R.id.tv_state_all, "field 'tvStateAll' and method 'onViewClicked'");
    target.tvStateAll = Utils.castView(view, R.id.tv_state_all, "field 'tvStateAll'", CheckedTextView.class);
    // Kept so that unbind can remove this listener; the target field alone would be nulled before
    // the listener could be cleared.
    tvStateAllView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners and re-enables
    // it on the next main-thread loop. A second tap on any of these views within that window is
    // ignored. The anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 27 listeners call this same method with the clicked view, so onViewClicked must tell
        // them apart from p0 alone.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daizhenggai, "field 'tvDaizhenggai' and method 'onViewClicked'");
    target.tvDaizhenggai = Utils.castView(view, R.id.tv_daizhenggai, "field 'tvDaizhenggai'", CheckedTextView.class);
    tvDaizhenggaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daishenhe, "field 'tvDaishenhe' and method 'onViewClicked'");
    target.tvDaishenhe = Utils.castView(view, R.id.tv_daishenhe, "field 'tvDaishenhe'", CheckedTextView.class);
    tvDaishenheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers get only a typed lookup, with no listener and no private field, so unbind
    // just nulls them on the target.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhenggaiyuqi, "field 'tvZhenggaiyuqi' and method 'onViewClicked'");
    target.tvZhenggaiyuqi = Utils.castView(view, R.id.tv_zhenggaiyuqi, "field 'tvZhenggaiyuqi'", CheckedTextView.class);
    tvZhenggaiyuqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuqiguanbi, "field 'tvYuqiguanbi' and method 'onViewClicked'");
    target.tvYuqiguanbi = Utils.castView(view, R.id.tv_yuqiguanbi, "field 'tvYuqiguanbi'", CheckedTextView.class);
    tvYuqiguanbiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhenggaiwancheng, "field 'tvZhenggaiwancheng' and method 'onViewClicked'");
    target.tvZhenggaiwancheng = Utils.castView(view, R.id.tv_zhenggaiwancheng, "field 'tvZhenggaiwancheng'", CheckedTextView.class);
    tvZhenggaiwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBoom = Utils.findRequiredViewAsType(source, R.id.layout_boom, "field 'layoutBoom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zhenggaizhong, "field 'tvZhenggaizhong' and method 'onViewClicked'");
    target.tvZhenggaizhong = Utils.castView(view, R.id.tv_zhenggaizhong, "field 'tvZhenggaizhong'", CheckedTextView.class);
    tvZhenggaizhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
    target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", CheckedTextView.class);
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bohuidaizhenggai, "field 'tvBohuidaizhenggai' and method 'onViewClicked'");
    target.tvBohuidaizhenggai = Utils.castView(view, R.id.tv_bohuidaizhenggai, "field 'tvBohuidaizhenggai'", CheckedTextView.class);
    tvBohuidaizhenggaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPass = Utils.findRequiredViewAsType(source, R.id.layout_pass, "field 'layoutPass'", LinearLayout.class);
    // The start and end views of each time range get separate listeners, and both land in
    // onViewClicked with their own view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_check_time_start, "field 'tvCheckTimeStart' and method 'onViewClicked'");
    target.tvCheckTimeStart = Utils.castView(view, R.id.tv_check_time_start, "field 'tvCheckTimeStart'", CheckedTextView.class);
    tvCheckTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_time_end, "field 'tvCheckTimeEnd' and method 'onViewClicked'");
    target.tvCheckTimeEnd = Utils.castView(view, R.id.tv_check_time_end, "field 'tvCheckTimeEnd'", CheckedTextView.class);
    tvCheckTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCheckTime = Utils.findRequiredViewAsType(source, R.id.layout_check_time, "field 'layoutCheckTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zg_time_start, "field 'tvZgTimeStart' and method 'onViewClicked'");
    target.tvZgTimeStart = Utils.castView(view, R.id.tv_zg_time_start, "field 'tvZgTimeStart'", CheckedTextView.class);
    tvZgTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zg_time_end, "field 'tvZgTimeEnd' and method 'onViewClicked'");
    target.tvZgTimeEnd = Utils.castView(view, R.id.tv_zg_time_end, "field 'tvZgTimeEnd'", CheckedTextView.class);
    tvZgTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutZgTime = Utils.findRequiredViewAsType(source, R.id.layout_zg_time, "field 'layoutZgTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_dq_time_start, "field 'tvDqTimeStart' and method 'onViewClicked'");
    target.tvDqTimeStart = Utils.castView(view, R.id.tv_dq_time_start, "field 'tvDqTimeStart'", CheckedTextView.class);
    tvDqTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dq_time_end, "field 'tvDqTimeEnd' and method 'onViewClicked'");
    target.tvDqTimeEnd = Utils.castView(view, R.id.tv_dq_time_end, "field 'tvDqTimeEnd'", CheckedTextView.class);
    tvDqTimeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDqTime = Utils.findRequiredViewAsType(source, R.id.layout_dq_time, "field 'layoutDqTime'", LinearLayout.class);
    // The level options, from all through five, are bound as separate CheckedTextViews. The
    // binding sets no checked state and links none of them, so any exclusive selection has to be
    // done by the target.
    view = Utils.findRequiredView(source, R.id.tv_level_all, "field 'tvLevelAll' and method 'onViewClicked'");
    target.tvLevelAll = Utils.castView(view, R.id.tv_level_all, "field 'tvLevelAll'", CheckedTextView.class);
    tvLevelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_one, "field 'tvLevelOne' and method 'onViewClicked'");
    target.tvLevelOne = Utils.castView(view, R.id.tv_level_one, "field 'tvLevelOne'", CheckedTextView.class);
    tvLevelOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_two, "field 'tvLevelTwo' and method 'onViewClicked'");
    target.tvLevelTwo = Utils.castView(view, R.id.tv_level_two, "field 'tvLevelTwo'", CheckedTextView.class);
    tvLevelTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLevel = Utils.findRequiredViewAsType(source, R.id.layout_level, "field 'layoutLevel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_level_three, "field 'tvLevelThree' and method 'onViewClicked'");
    target.tvLevelThree = Utils.castView(view, R.id.tv_level_three, "field 'tvLevelThree'", CheckedTextView.class);
    tvLevelThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_four, "field 'tvLevelFour' and method 'onViewClicked'");
    target.tvLevelFour = Utils.castView(view, R.id.tv_level_four, "field 'tvLevelFour'", CheckedTextView.class);
    tvLevelFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_five, "field 'tvLevelFive' and method 'onViewClicked'");
    target.tvLevelFive = Utils.castView(view, R.id.tv_level_five, "field 'tvLevelFive'", CheckedTextView.class);
    tvLevelFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLevel2 = Utils.findRequiredViewAsType(source, R.id.layout_level2, "field 'layoutLevel2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_degree_all, "field 'tvDegreeAll' and method 'onViewClicked'");
    target.tvDegreeAll = Utils.castView(view, R.id.tv_degree_all, "field 'tvDegreeAll'", CheckedTextView.class);
    tvDegreeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_degree_one, "field 'tvDegreeOne' and method 'onViewClicked'");
    target.tvDegreeOne = Utils.castView(view, R.id.tv_degree_one, "field 'tvDegreeOne'", CheckedTextView.class);
    tvDegreeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_degree_two, "field 'tvDegreeTwo' and method 'onViewClicked'");
    target.tvDegreeTwo = Utils.castView(view, R.id.tv_degree_two, "field 'tvDegreeTwo'", CheckedTextView.class);
    tvDegreeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", LinearLayout.class);
    // tvRe and tvCommit are cast to TextView rather than CheckedTextView, so the matching target
    // fields must accept a TextView.
    view = Utils.findRequiredView(source, R.id.tv_re, "field 'tvRe' and method 'onViewClicked'");
    target.tvRe = Utils.castView(view, R.id.tv_re, "field 'tvRe'", TextView.class);
    tvReView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
    // tvDegreeThree is bound after the bottom and select layouts, apart from the other degree
    // options. The lookups are independent, so this order only affects which missing view is
    // reported first.
    view = Utils.findRequiredView(source, R.id.tv_degree_three, "field 'tvDegreeThree' and method 'onViewClicked'");
    target.tvDegreeThree = Utils.castView(view, R.id.tv_degree_three, "field 'tvDegreeThree'", CheckedTextView.class);
    tvDegreeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here with a clear message, instead of a NullPointerException on the
    // stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the target's hold on the view tree. After unbind, code in
    // the target that reads these fields sees null.
    target.toolbar = null;
    target.ivPlaceholder = null;
    target.tlTablayout = null;
    target.vpHiddenCorrection = null;
    target.layoutData = null;
    target.tvStateAll = null;
    target.tvDaizhenggai = null;
    target.tvDaishenhe = null;
    target.layoutTop = null;
    target.tvZhenggaiyuqi = null;
    target.tvYuqiguanbi = null;
    target.tvZhenggaiwancheng = null;
    target.layoutBoom = null;
    target.tvZhenggaizhong = null;
    target.tvPass = null;
    target.tvBohuidaizhenggai = null;
    target.layoutPass = null;
    target.tvCheckTimeStart = null;
    target.tvCheckTimeEnd = null;
    target.layoutCheckTime = null;
    target.tvZgTimeStart = null;
    target.tvZgTimeEnd = null;
    target.layoutZgTime = null;
    target.tvDqTimeStart = null;
    target.tvDqTimeEnd = null;
    target.layoutDqTime = null;
    target.tvLevelAll = null;
    target.tvLevelOne = null;
    target.tvLevelTwo = null;
    target.layoutLevel = null;
    target.tvLevelThree = null;
    target.tvLevelFour = null;
    target.tvLevelFive = null;
    target.layoutLevel2 = null;
    target.tvDegreeAll = null;
    target.tvDegreeOne = null;
    target.tvDegreeTwo = null;
    target.layoutDegree = null;
    target.tvRe = null;
    target.tvCommit = null;
    target.layoutBottom = null;
    target.layoutSelect = null;
    target.tvDegreeThree = null;

    // Each listener captures the target, so it is removed before the reference is dropped.
    // Otherwise the view would keep the target reachable, and a late click would call
    // onViewClicked with every field already null.
    tvStateAllView.setOnClickListener(null);
    tvStateAllView = null;
    tvDaizhenggaiView.setOnClickListener(null);
    tvDaizhenggaiView = null;
    tvDaishenheView.setOnClickListener(null);
    tvDaishenheView = null;
    tvZhenggaiyuqiView.setOnClickListener(null);
    tvZhenggaiyuqiView = null;
    tvYuqiguanbiView.setOnClickListener(null);
    tvYuqiguanbiView = null;
    tvZhenggaiwanchengView.setOnClickListener(null);
    tvZhenggaiwanchengView = null;
    tvZhenggaizhongView.setOnClickListener(null);
    tvZhenggaizhongView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvBohuidaizhenggaiView.setOnClickListener(null);
    tvBohuidaizhenggaiView = null;
    tvCheckTimeStartView.setOnClickListener(null);
    tvCheckTimeStartView = null;
    tvCheckTimeEndView.setOnClickListener(null);
    tvCheckTimeEndView = null;
    tvZgTimeStartView.setOnClickListener(null);
    tvZgTimeStartView = null;
    tvZgTimeEndView.setOnClickListener(null);
    tvZgTimeEndView = null;
    tvDqTimeStartView.setOnClickListener(null);
    tvDqTimeStartView = null;
    tvDqTimeEndView.setOnClickListener(null);
    tvDqTimeEndView = null;
    tvLevelAllView.setOnClickListener(null);
    tvLevelAllView = null;
    tvLevelOneView.setOnClickListener(null);
    tvLevelOneView = null;
    tvLevelTwoView.setOnClickListener(null);
    tvLevelTwoView = null;
    tvLevelThreeView.setOnClickListener(null);
    tvLevelThreeView = null;
    tvLevelFourView.setOnClickListener(null);
    tvLevelFourView = null;
    tvLevelFiveView.setOnClickListener(null);
    tvLevelFiveView = null;
    tvDegreeAllView.setOnClickListener(null);
    tvDegreeAllView = null;
    tvDegreeOneView.setOnClickListener(null);
    tvDegreeOneView = null;
    tvDegreeTwoView.setOnClickListener(null);
    tvDegreeTwoView = null;
    tvReView.setOnClickListener(null);
    tvReView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvDegreeThreeView.setOnClickListener(null);
    tvDegreeThreeView = null;

    // Cleared last, so if any step above throws, target stays set; this is the value the guard at
    // the start of unbind checks.
    this.target = null;
  }
}
