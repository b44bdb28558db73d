/*
 * Connects the eleven views of a report row to the fields of Recy_ReportHandle_Adapter.ViewHolder
 * and clears them again. The constructor looks up each view by resource id inside the row's root
 * view and checks it against the field's type. unbind nulls every field it set and then drops the
 * holder, so the two calls are meant to run as a single pair.
 */
package com.garrolor.safe.newmodule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class Recy_ReportHandle_Adapter$ViewHolder_ViewBinding<T extends Recy_ReportHandle_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Recy_ReportHandle_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If any of these ids is missing from the inflated row, or points at a view of another type,
    // the lookup throws with the field named in the message, and the holder is never built.
    target.ivSubversion = Utils.findRequiredViewAsType(source, R.id.iv_subversion, "field 'ivSubversion'", ImageView.class);
    target.ivXiaohao = Utils.findRequiredViewAsType(source, R.id.iv_xiaohao, "field 'ivXiaohao'", ImageView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.tvItemWbstwoname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbstwoname, "field 'tvItemWbstwoname'", TextView.class);
    target.tvItemWbsname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbsname, "field 'tvItemWbsname'", TextView.class);
    target.tvItemTaskname = Utils.findRequiredViewAsType(source, R.id.tv_item_taskname, "field 'tvItemTaskname'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.tvItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'tvItemStatus'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_item_device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows that the bindings were already released, so a second unbind fails right
    // away instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSubversion = null;
    target.ivXiaohao = null;
    target.ivHelp = null;
    target.divider = null;
    target.tvItemWbstwoname = null;
    target.tvItemWbsname = null;
    target.tvItemTaskname = null;
    target.tvItemTime = null;
    target.tvItemStatus = null;
    target.ivLevel = null;
    target.deviceName = null;

    // Releasing the holder reference is what lets the null check above catch a repeated call.
    this.target = null;
  }
}
