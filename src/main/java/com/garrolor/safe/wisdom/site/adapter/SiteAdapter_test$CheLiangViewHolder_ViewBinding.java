/*
 * Fills the four view fields of a CheLiangViewHolder from its item view and clears them again on
 * unbind. The constructor looks up each view by resource id as a TextView, and unbind nulls those
 * fields and the stored target.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter_test$CheLiangViewHolder_ViewBinding<T extends SiteAdapter_test.CheLiangViewHolder> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind in the holder's constructor runs this constructor. If an id is missing or its
   * view is not a TextView, findRequiredViewAsType throws IllegalStateException naming the field
   * in the quoted text.
   */
  @UiThread
  public SiteAdapter_test$CheLiangViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCheliang = Utils.findRequiredViewAsType(source, R.id.tv_cheliang, "field 'tvCheliang'", TextView.class);
    target.tvChengliangNum = Utils.findRequiredViewAsType(source, R.id.tv_chengliang_num, "field 'tvChengliangNum'", TextView.class);
    target.tvChengliangEnterNum = Utils.findRequiredViewAsType(source, R.id.tv_chengliang_enter_num, "field 'tvChengliangEnterNum'", TextView.class);
    target.tvChengliangExitNum = Utils.findRequiredViewAsType(source, R.id.tv_chengliang_exit_num, "field 'tvChengliangExitNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCheliang = null;
    target.tvChengliangNum = null;
    target.tvChengliangEnterNum = null;
    target.tvChengliangExitNum = null;

    this.target = null;
  }
}
