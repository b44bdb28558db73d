/*
 * Looks up the view with id my_recycler_view in the given source view and assigns it to the
 * fragment's myRecyclerView field. unbind nulls that field and the stored target, and throws
 * IllegalStateException if it is called again.
 */
package com.garrolor.safe.azh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class AZHMyhidden_Fragment_ViewBinding<T extends AZHMyhidden_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public AZHMyhidden_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myRecyclerView = null;

    this.target = null;
  }
}
