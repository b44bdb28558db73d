/*
 * Connects SelectPersonFragment's six view fields to views found by id under a root view, and
 * clears them again. The constructor assigns each field through findRequiredViewAsType, and unbind
 * sets each field and the stored target to null.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.garrolor.safe.R;

public class SelectPersonFragment_ViewBinding<T extends SelectPersonFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectPersonFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at bind time when a view id is missing or has a different type.
    target.lvDepart = Utils.findRequiredViewAsType(source, R.id.lv_depart, "field 'lvDepart'", LinearListView.class);
    target.lvUserSelector = Utils.findRequiredViewAsType(source, R.id.lv_user_selector, "field 'lvUserSelector'", LinearListView.class);
    target.llUers = Utils.findRequiredViewAsType(source, R.id.ll_uers, "field 'llUers'", LinearLayout.class);
    target.llDepart = Utils.findRequiredViewAsType(source, R.id.ll_depart, "field 'llDepart'", LinearLayout.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDepart = null;
    target.lvUserSelector = null;
    target.llUers = null;
    target.llDepart = null;
    target.tvPro = null;
    target.llProject = null;

    this.target = null;
  }
}
