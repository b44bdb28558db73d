/*
 * Binds the crane list fragment's my_recycler_view view to myRecyclerView, requiring it to be a
 * RefreshRecyclerView. unbind clears that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.garrolor.safe.newmodule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class CraneListFragment_ViewBinding<T extends CraneListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CraneListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerView = null;

    this.target = null;
  }
}
