/*
 * Binds the reject dialog's name and time labels, grid, photo row, input box and close label from
 * a view tree into the target's fields, and clears them again on unbind.
 */
package com.garrolor.safe.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class RejectDialog_ViewBinding<T extends RejectDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RejectDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails when the binding is built rather than on first use.
    target.tvRejectName = Utils.findRequiredViewAsType(source, R.id.tv_reject_name, "field 'tvRejectName'", TextView.class);
    target.tvRejectTime = Utils.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
    target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRejectName = null;
    target.tvRejectTime = null;
    target.llGradview = null;
    target.llPhoto = null;
    target.editContent = null;
    target.tvClose = null;

    // Dropping the reference releases the dialog and marks this binding as used up.
    this.target = null;
  }
}
