/*
 * Butter Knife binding for NewModuleAdapter.ViewHolder. The constructor finds the avatar, name and
 * position views in the row and stores them on the holder, and unbind clears them. Every lookup is
 * required, so a missing id or a view of another type fails at bind time, naming the quoted field.
 */
package com.garrolor.safe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.circleimage.CircleImageView;

public class NewModuleAdapter$ViewHolder_ViewBinding<T extends NewModuleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewModuleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImgtouxiang = Utils.findRequiredViewAsType(source, R.id.iv_imgtouxiang, "field 'ivImgtouxiang'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPostion = Utils.findRequiredViewAsType(source, R.id.item_postion, "field 'itemPostion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImgtouxiang = null;
    target.itemName = null;
    target.itemPostion = null;

    this.target = null;
  }
}
