/*
 * Butter Knife binding for NewModuleProjectAdapter.ViewHolder that finds the image view and the
 * project-name view in a row and stores them on the holder. Both lookups are required, so a
 * missing id or a view of another type fails when binding, naming the field. unbind clears both
 * fields and the target.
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

public class NewModuleProjectAdapter$ViewHolder_ViewBinding<T extends NewModuleProjectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewModuleProjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImgtouxiang = Utils.findRequiredViewAsType(source, R.id.iv_imgtouxiang, "field 'ivImgtouxiang'", ImageView.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImgtouxiang = null;
    target.tvProjectname = null;

    this.target = null;
  }
}
