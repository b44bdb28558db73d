/*
 * Finds the recycler view of Myhidden_Fragment in the given source view and stores it in its
 * field; the swipe layout and placeholder are looked up by hand in initData. unbind clears the
 * field, and a second call throws.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class Myhidden_Fragment_ViewBinding<T extends Myhidden_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Myhidden_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception when the layout lacks this id or the view is not a
    // RefreshRecyclerView.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so calling it again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerView = null;

    this.target = null;
  }
}
