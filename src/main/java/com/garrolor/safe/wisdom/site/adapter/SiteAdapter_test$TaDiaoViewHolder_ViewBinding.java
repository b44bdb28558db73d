/*
 * Fills the three view fields of a TaDiaoViewHolder from its item view and clears them again on
 * unbind. A second unbind throws, because the target is null by then.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter_test$TaDiaoViewHolder_ViewBinding<T extends SiteAdapter_test.TaDiaoViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SiteAdapter_test$TaDiaoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTadiao = Utils.findRequiredViewAsType(source, R.id.tv_tadiao, "field 'tvTadiao'", TextView.class);
    // Both iv_tadiao1 and iv_tadiao2 must be ImageView instances. The adapter sets a click
    // listener on each of them.
    target.ivTadiao1 = Utils.findRequiredViewAsType(source, R.id.iv_tadiao1, "field 'ivTadiao1'", ImageView.class);
    target.ivTadiao2 = Utils.findRequiredViewAsType(source, R.id.iv_tadiao2, "field 'ivTadiao2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTadiao = null;
    target.ivTadiao1 = null;
    target.ivTadiao2 = null;

    this.target = null;
  }
}
