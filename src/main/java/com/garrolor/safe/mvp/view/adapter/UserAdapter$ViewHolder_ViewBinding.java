/*
 * Binds a UserAdapter.ViewHolder's avatar, name, position text and checkbox fields to the matching
 * views under source, and unbind sets them back to null.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.circleimage.CircleImageView;
import com.garrolor.safe.view.smoothcheckbox.SmoothCheckBox;

public class UserAdapter$ViewHolder_ViewBinding<T extends UserAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.ivImgtouxiang = Utils.findRequiredViewAsType(source, R.id.iv_imgtouxiang, "field 'ivImgtouxiang'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPostion = Utils.findRequiredViewAsType(source, R.id.item_postion, "field 'itemPostion'", TextView.class);
    target.scb = Utils.findRequiredViewAsType(source, R.id.scb, "field 'scb'", SmoothCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails fast, because the first call sets target to null at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImgtouxiang = null;
    target.itemName = null;
    target.itemPostion = null;
    target.scb = null;

    this.target = null;
  }
}
