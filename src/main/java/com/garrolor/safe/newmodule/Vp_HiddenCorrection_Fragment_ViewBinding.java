/*
 * Binds myRecyclerView in a Vp_HiddenCorrection_Fragment to the view with id my_recycler_view and
 * fails if that view is missing or of another type. unbind clears the field and the stored target.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class Vp_HiddenCorrection_Fragment_ViewBinding<T extends Vp_HiddenCorrection_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Vp_HiddenCorrection_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerView = null;

    this.target = null;
  }
}
