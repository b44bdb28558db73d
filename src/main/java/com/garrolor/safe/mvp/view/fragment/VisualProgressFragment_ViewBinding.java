/*
 * Connects VisualProgressFragment's annotated view fields to views found by id in an inflated
 * layout, and clears them again. The constructor looks up each required view in source, checks its
 * type and assigns it to the target's field. unbind sets those same fields back to null and drops
 * the target, so it may run only once.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.app.utils.definedview.CustomCircleProgressBar;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class VisualProgressFragment_ViewBinding<T extends VisualProgressFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, which also marks the
   * binding as used up.
   */
  protected T target;

  @UiThread
  public VisualProgressFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so the layout must contain every listed view.
    target.amProgressbarOne = Utils.findRequiredViewAsType(source, R.id.am_progressbar_one, "field 'amProgressbarOne'", CustomCircleProgressBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSatrttime = Utils.findRequiredViewAsType(source, R.id.tv_satrttime, "field 'tvSatrttime'", TextView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tv_proName, "field 'tvProName'", TextView.class);
    target.tvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tvCom'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finishTime, "field 'tvFinishTime'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
    // The fragment's initData later looks up swipe_layout again by id and assigns the result to
    // this same field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvDesigin = Utils.findRequiredViewAsType(source, R.id.tv_desigin, "field 'tvDesigin'", TextView.class);
    target.tvprogress = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'tvprogress'", TextView.class);
    target.llDesign = Utils.findRequiredViewAsType(source, R.id.ll_design, "field 'llDesign'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field leaves the fragment without references to the views it was bound to.
    target.amProgressbarOne = null;
    target.tvScore = null;
    target.tvSatrttime = null;
    target.tvProName = null;
    target.tvCom = null;
    target.tvProject = null;
    target.tvFinishTime = null;
    target.tv1 = null;
    target.myRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvDesigin = null;
    target.tvprogress = null;
    target.llDesign = null;
    target.tvComplete = null;
    target.llComplete = null;
    target.llStart = null;
    target.llFinish = null;

    this.target = null;
  }
}
