/*
 * Binds a fragment's pull-up list view and swipe-refresh layout from an inflated view by id,
 * checking each view's type, and later detaches them. The constructor must run before unbind, and
 * unbind works only once.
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

public class Hidden_report_trackFragment_ViewBinding<T extends Hidden_report_trackFragment> implements Unbinder {
  protected T target;

  @UiThread
  public Hidden_report_trackFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.audit_listview, "field 'listview'", PullUpToMoreListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.layout = null;

    this.target = null;
  }
}
