/*
 * Looks up each required view of a hidden-correction row by id and assigns it to the matching
 * holder field, failing during construction if any id is missing or has the wrong type. unbind
 * nulls those fields and drops the holder reference, so it works once; a second call throws
 * IllegalStateException.
 */
package com.garrolor.safe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

/**
 * T lets the binding serve the holder class or a subclass of it; target stays set until unbind.
 */
public class Recy_HiddenCorrection_Adapter$ViewHolder_ViewBinding<T extends Recy_HiddenCorrection_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Recy_HiddenCorrection_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a string naming its field, so a failure message names the view that was
    // absent.
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.tvItemWbstwoname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbstwoname, "field 'tvItemWbstwoname'", TextView.class);
    target.tvItemWbsname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbsname, "field 'tvItemWbsname'", TextView.class);
    target.tvItemTaskname = Utils.findRequiredViewAsType(source, R.id.tv_item_taskname, "field 'tvItemTaskname'", TextView.class);
    target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
    target.tvItemStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_status, "field 'tvItemStatus'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.divider = null;
    target.tvItemWbstwoname = null;
    target.tvItemWbsname = null;
    target.tvItemTaskname = null;
    target.tvItemTime = null;
    target.tvItemStatus = null;
    target.ivLevel = null;

    this.target = null;
  }
}
