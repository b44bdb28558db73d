/*
 * Looks up the avatar, name, post, phone text and call-icon views of a contact row by id and
 * stores them on the holder, failing during construction if one is absent or of the wrong type.
 * unbind clears those fields and the target.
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
import com.garrolor.safe.view.circleimage.CircleImageView;

/**
 * target is non-null from construction until unbind, and that null check makes a second unbind
 * throw IllegalStateException.
 */
public class SearchAdapter$ViewHolder_ViewBinding<T extends SearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImgtouxiang = Utils.findRequiredViewAsType(source, R.id.iv_imgtouxiang, "field 'ivImgtouxiang'", CircleImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPostion = Utils.findRequiredViewAsType(source, R.id.item_postion, "field 'itemPostion'", TextView.class);
    target.itemTel = Utils.findRequiredViewAsType(source, R.id.item_tel, "field 'itemTel'", TextView.class);
    target.imageTelephone = Utils.findRequiredViewAsType(source, R.id.image_telephone, "field 'imageTelephone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImgtouxiang = null;
    target.itemName = null;
    target.itemPostion = null;
    target.itemTel = null;
    target.imageTelephone = null;

    this.target = null;
  }
}
