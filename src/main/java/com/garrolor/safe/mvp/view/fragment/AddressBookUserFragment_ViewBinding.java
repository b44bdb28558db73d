/*
 * Binds the host's breadcrumb list and content container by id and sets them to null on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class AddressBookUserFragment_ViewBinding<T extends AddressBookUserFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AddressBookUserFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required, so a missing or mistyped view makes the lookup fail here rather
    // than later in the fragment.
    target.reNav = Utils.findRequiredViewAsType(source, R.id.re_nav, "field 'reNav'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reNav = null;
    target.rootLayout = null;

    this.target = null;
  }
}
