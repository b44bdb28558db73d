/*
 * Connects the six view fields of Recy_MyhiddenPass_Adapter.ViewHolder to views looked up by id in
 * one item layout, and later releases them. The constructor finds each view with
 * Utils.findRequiredViewAsType and stores it on the holder. unbind then nulls those same fields
 * and its own reference, so each binding can be unbound only once.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class Recy_MyhiddenPass_Adapter$ViewHolder_ViewBinding<T extends Recy_MyhiddenPass_Adapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value here means the bindings have already
   * been cleared.
   */
  protected T target;

  @UiThread
  public Recy_MyhiddenPass_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs a view of the given class under the id; the quoted text names the field
    // when that view cannot be found.
    target.tvItemWbstwoname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbstwoname, "field 'tvItemWbstwoname'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.tvItemWbsname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbsname, "field 'tvItemWbsname'", TextView.class);
    target.tvItemTaskname = Utils.findRequiredViewAsType(source, R.id.tv_item_taskname, "field 'tvItemTaskname'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.ivChecpass = Utils.findRequiredViewAsType(source, R.id.iv_checpass, "field 'ivChecpass'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and fails here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemWbstwoname = null;
    target.divider = null;
    target.tvItemWbsname = null;
    target.tvItemTaskname = null;
    target.tvItemTime = null;
    target.ivChecpass = null;

    // Cleared last, after the fields, so that the guard above trips on any later call.
    this.target = null;
  }
}
