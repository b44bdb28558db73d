/*
 * Binds the RefreshRecyclerView with id my_recycler_view into the target fragment's myRecyclerView
 * field, and unbind clears it again. The constructor throws if that view is absent, and a second
 * unbind throws because target is already null.
 */
package com.garrolor.safe.azh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class AZHMyhidden_track_Fragment_ViewBinding<T extends AZHMyhidden_track_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public AZHMyhidden_track_Fragment_ViewBinding(T target, View source) {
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
