/*
 * Wires a UserAdapterTo row holder to its views. The constructor looks up the checkbox, the round
 * avatar and the two text views in the given layout and stores them in the holder's fields;
 * unbind() nulls those fields and forgets the holder.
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

public class UserAdapterTo$ViewHolder_ViewBinding<T extends UserAdapterTo.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserAdapterTo$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the expected class,
    // and the message carries the quoted field name.
    target.scb = Utils.findRequiredViewAsType(source, R.id.scb, "field 'scb'", SmoothCheckBox.class);
    target.ivImgtouxiang = Utils.findRequiredViewAsType(source, R.id.iv_imgtouxiang, "field 'ivImgtouxiang'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPostion = Utils.findRequiredViewAsType(source, R.id.item_postion, "field 'itemPostion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind() fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scb = null;
    target.ivImgtouxiang = null;
    target.itemName = null;
    target.itemPostion = null;

    this.target = null;
  }
}
