/*
 * Looks up the list and swipe-refresh views by id from the given root and stores them in
 * IssuesTrackFragment's fields, then sets them back to null in unbind.
 */
package com.garrolor.safe.newmodule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

public class IssuesTrackFragment_ViewBinding<T extends IssuesTrackFragment> implements Unbinder {
  protected T target;

  @UiThread
  public IssuesTrackFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.audit_listview, "field 'listview'", PullUpToMoreListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled after the first unbind, a second call throws instead of clearing
    // anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.layout = null;

    this.target = null;
  }
}
