/*
 * Binds the ten view fields of a Hiden_auditAdapter.ViewHolder to the views inside one row layout,
 * and clears them again. The constructor stores the holder as target and fills each field by
 * looking up its resource id under source. unbind nulls every field and then target. A second
 * unbind call therefore finds target null and throws.
 */
package com.garrolor.safe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class Hiden_auditAdapter$ViewHolder_ViewBinding<T extends Hiden_auditAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Hiden_auditAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent under
    // source or the view has another class. The row layout must therefore contain all ten ids with
    // these types.
    target.ivSubversion = Utils.findRequiredViewAsType(source, R.id.iv_subversion, "field 'ivSubversion'", ImageView.class);
    target.ivXiaohao = Utils.findRequiredViewAsType(source, R.id.iv_xiaohao, "field 'ivXiaohao'", ImageView.class);
    target.audit_tv_title = Utils.findRequiredViewAsType(source, R.id.audit_tv_title, "field 'audit_tv_title'", TextView.class);
    target.audit_tv_content = Utils.findRequiredViewAsType(source, R.id.audit_tv_content, "field 'audit_tv_content'", TextView.class);
    target.audit_tv_time = Utils.findRequiredViewAsType(source, R.id.audit_tv_time, "field 'audit_tv_time'", TextView.class);
    target.audit_tv_state = Utils.findRequiredViewAsType(source, R.id.audit_tv_state, "field 'audit_tv_state'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.layout_parent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layout_parent'", RelativeLayout.class);
    target.tv_hidden_level = Utils.findRequiredViewAsType(source, R.id.tv_hidden_level, "field 'tv_hidden_level'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSubversion = null;
    target.ivXiaohao = null;
    target.audit_tv_title = null;
    target.audit_tv_content = null;
    target.audit_tv_time = null;
    target.audit_tv_state = null;
    target.ivHelp = null;
    target.layout_parent = null;
    target.tv_hidden_level = null;
    target.deviceName = null;

    // Clearing target marks this binding as used up; it is the state the null check above tests.
    this.target = null;
  }
}
