/*
 * Connects the twelve views of a track row to Recy_Myhidden_Adapter.TrackViewHolder and
 * disconnects them again on unbind. Each field is filled from the row's root view by resource id,
 * with a type check. unbind reverses this field by field and then forgets the holder, so a second
 * unbind is rejected.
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

public class Recy_Myhidden_Adapter$TrackViewHolder_ViewBinding<T extends Recy_Myhidden_Adapter.TrackViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Recy_Myhidden_Adapter$TrackViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The order of the lookups does not change the result. Every id, including iv_help and
    // tv_hidden_level, must exist in the layout given to TrackViewHolder, or creating the holder
    // fails with an exception that names the field.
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
    target.tv_hidden_level =Utils.findRequiredViewAsType(source, R.id.tv_hidden_level, "field 'tv_hidden_level'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_item_device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and throwing here makes a repeated unbind show
    // up instead of passing unnoticed.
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
    target.tv_hidden_level =null;
    target.deviceName = null;

    // Clearing the reference ends the link between this binder and the holder, and the null check
    // above depends on it.
    this.target = null;
  }
}
