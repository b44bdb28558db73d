/*
 * Connects the fragment's myRecyclerView field to the RefreshRecyclerView with id my_recycler_view
 * inside the given root view; findRequiredViewAsType takes the field name for its messages. unbind
 * clears the stored target and the field, and a second unbind throws IllegalStateException.
 */
package com.garrolor.safe.azh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class AZHMyhidden_pass_Fragment_ViewBinding<T extends AZHMyhidden_pass_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public AZHMyhidden_pass_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
  }
}
