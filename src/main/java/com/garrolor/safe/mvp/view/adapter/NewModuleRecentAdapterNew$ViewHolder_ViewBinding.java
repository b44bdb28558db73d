/*
 * Binds the three views of a NewModuleRecentAdapterNew.ViewHolder from a row view and clears them
 * on unbind, in the ButterKnife binding style.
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

public class NewModuleRecentAdapterNew$ViewHolder_ViewBinding<T extends NewModuleRecentAdapterNew.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewModuleRecentAdapterNew$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImgtouxiang = Utils.findRequiredViewAsType(source, R.id.iv_imgtouxiang, "field 'ivImgtouxiang'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPostion = Utils.findRequiredViewAsType(source, R.id.item_postion, "field 'itemPostion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImgtouxiang = null;
    target.itemName = null;
    target.itemPostion = null;

    this.target = null;
  }
}
