/*
 * Binds the fragment's RefreshRecyclerView: the constructor assigns the view found in the layout,
 * and unbind clears it and the target, throwing if called a second time.
 */
package com.garrolor.safe.newmodule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class ReportHandle_Fragment_ViewBinding<T extends ReportHandle_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReportHandle_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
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
