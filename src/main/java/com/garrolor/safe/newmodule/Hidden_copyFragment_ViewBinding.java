/*
 * Copies the two views with ids audit_listview and swipe_layout from the root view into the
 * fragment's listview and layout fields, failing if either is missing or of another type. unbind
 * nulls both fields and the target, so a second unbind throws.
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

public class Hidden_copyFragment_ViewBinding<T extends Hidden_copyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Hidden_copyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.audit_listview, "field 'listview'", PullUpToMoreListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.layout = null;

    this.target = null;
  }
}
