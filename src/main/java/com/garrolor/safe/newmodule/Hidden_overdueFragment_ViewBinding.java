/*
 * Binds the list view and swipe layout of the given root to the fragment's fields, failing if
 * either id is missing or has another type, and unbind clears them again.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

public class Hidden_overdueFragment_ViewBinding<T extends Hidden_overdueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Hidden_overdueFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.audit_listview, "field 'listview'", PullUpToMoreListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.layout = null;

    // Clearing target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
