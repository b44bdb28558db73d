/*
 * Butter Knife binding for SelectUserDeepFragment. The constructor finds each of the nine views by
 * id in source and assigns it to the matching package-private field of the target;
 * findRequiredViewAsType throws if a view is absent or of another type. unbind nulls those fields
 * and then the stored target.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SelectUserDeepFragment_ViewBinding<T extends SelectUserDeepFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectUserDeepFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.reDept = Utils.findRequiredViewAsType(source, R.id.re_dept, "field 'reDept'", RecyclerView.class);
    target.llDept = Utils.findRequiredViewAsType(source, R.id.ll_dept, "field 'llDept'", LinearLayout.class);
    target.reEnt = Utils.findRequiredViewAsType(source, R.id.re_ent, "field 'reEnt'", RecyclerView.class);
    target.llEnt = Utils.findRequiredViewAsType(source, R.id.ll_ent, "field 'llEnt'", LinearLayout.class);
    target.rePro = Utils.findRequiredViewAsType(source, R.id.re_pro, "field 'rePro'", RecyclerView.class);
    target.llPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'llPro'", LinearLayout.class);
    target.rePerson = Utils.findRequiredViewAsType(source, R.id.re_person, "field 'rePerson'", RecyclerView.class);
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.activityMyInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_info, "field 'activityMyInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so unbinding only works once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reDept = null;
    target.llDept = null;
    target.reEnt = null;
    target.llEnt = null;
    target.rePro = null;
    target.llPro = null;
    target.rePerson = null;
    target.llPerson = null;
    target.activityMyInfo = null;

    this.target = null;
  }
}
