/*
 * Fills and clears the two TextView fields of FunctionCustomAdapter.ViewHolder. The constructor
 * looks up each field by id in the row view. unbind nulls the fields and drops the target, so
 * calling it a second time throws.
 */
package com.garrolor.safe.wisdom.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class FunctionCustomAdapter$ViewHolder_ViewBinding<T extends FunctionCustomAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FunctionCustomAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent from the row
    // or is not a TextView.
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_main_task_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFunction = null;
    target.tv_num = null;

    this.target = null;
  }
}
