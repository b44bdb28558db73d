/*
 * Connects the ten view fields of a Recy_MyEngineer_Adapter holder to the views in its row and
 * clears them again. The constructor looks up each id in source, and each view must exist with the
 * named type. unbind sets the same fields, and then its own target, to null.
 */
package com.garrolor.safe.wisdom.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class Recy_MyEngineer_Adapter$ViewHolder_ViewBinding<T extends Recy_MyEngineer_Adapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  @UiThread
  public Recy_MyEngineer_Adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view has another
    // type.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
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

    this.target = null;
  }
}
