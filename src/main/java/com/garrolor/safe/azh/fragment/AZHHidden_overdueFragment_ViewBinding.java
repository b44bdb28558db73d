/*
 * Links the fragment's listview and layout fields to the views with ids audit_listview and
 * swipe_layout inside the given source view. unbind clears both fields and then its own target
 * reference, so a second call throws IllegalStateException.
 */
package com.garrolor.safe.azh.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

public class AZHHidden_overdueFragment_ViewBinding<T extends AZHHidden_overdueFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AZHHidden_overdueFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or of the
    // wrong type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.audit_listview, "field 'listview'", PullUpToMoreListView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.layout = null;

    this.target = null;
  }
}
