/*
 * Binds rl_place and lv_special from the source view into the target fragment's fields, failing
 * through findRequiredViewAsType if either view is missing or has the wrong type. unbind nulls
 * those fields and drops the target.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SpecialProgrameFragment_ViewBinding<T extends SpecialProgrameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SpecialProgrameFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rlPlace = Utils.findRequiredViewAsType(source, R.id.rl_place, "field 'rlPlace'", RelativeLayout.class);
    target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlPlace = null;
    target.lvSpecial = null;

    this.target = null;
  }
}
