/*
 * Connects NewModuleSelectAdapterNew.ViewHolder's three view fields to views inside a row, and
 * clears them again. The constructor fills the holder from the source view, and unbind nulls the
 * same fields and drops the target, so each binding can be unbound once.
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

public class NewModuleSelectAdapterNew$ViewHolder_ViewBinding<T extends NewModuleSelectAdapterNew.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewModuleSelectAdapterNew$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the row layout lacks the
    // id or holds another view type there.
    target.ivImgtouxiang = Utils.findRequiredViewAsType(source, R.id.iv_imgtouxiang, "field 'ivImgtouxiang'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPostion = Utils.findRequiredViewAsType(source, R.id.item_postion, "field 'itemPostion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImgtouxiang = null;
    target.itemName = null;
    target.itemPostion = null;

    this.target = null;
  }
}
