/*
 * Binds a MyTaskFragment's myRecyclerView to R.id.my_recycler_view in the given source view and
 * fails at once if that view is missing. unbind() clears both the field and the target, so a
 * second call throws IllegalStateException.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class MyTaskFragment_ViewBinding<T extends MyTaskFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyTaskFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerView = null;

    this.target = null;
  }
}
