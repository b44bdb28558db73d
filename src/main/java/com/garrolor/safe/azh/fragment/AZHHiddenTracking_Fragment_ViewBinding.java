/*
 * ButterKnife view binder for AZHHiddenTracking_Fragment. The constructor finds the required
 * my_recycler_view in the source view and assigns it to the target's myRecyclerView. unbind clears
 * that field and the target reference.
 */
package com.garrolor.safe.azh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class AZHHiddenTracking_Fragment_ViewBinding<T extends AZHHiddenTracking_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public AZHHiddenTracking_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerView = null;

    this.target = null;
  }
}
