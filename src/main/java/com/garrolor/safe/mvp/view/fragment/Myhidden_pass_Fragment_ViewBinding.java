/*
 * Binds myRecyclerView from the inflated view by its id and fails at bind time if that view is
 * missing or of another type. unbind clears the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class Myhidden_pass_Fragment_ViewBinding<T extends Myhidden_pass_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Myhidden_pass_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerView = null;

    this.target = null;
  }
}
