/*
 * Binds the two ListView fields lvWorkgroup and lvUserSelector of a Vp_WorkGroup_Fragment to the
 * views with ids lv_workgroup and lv_user_selector. It fails if either view is missing or of the
 * wrong type. unbind nulls both fields and the target.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class Vp_WorkGroup_Fragment_ViewBinding<T extends Vp_WorkGroup_Fragment> implements Unbinder {
  protected T target;

  @UiThread
  public Vp_WorkGroup_Fragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvWorkgroup = Utils.findRequiredViewAsType(source, R.id.lv_workgroup, "field 'lvWorkgroup'", ListView.class);
    target.lvUserSelector = Utils.findRequiredViewAsType(source, R.id.lv_user_selector, "field 'lvUserSelector'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvWorkgroup = null;
    target.lvUserSelector = null;

    this.target = null;
  }
}
