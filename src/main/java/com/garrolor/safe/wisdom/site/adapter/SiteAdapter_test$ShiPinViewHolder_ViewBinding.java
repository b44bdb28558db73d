/*
 * Fills the four view fields of a ShiPinViewHolder from its item view and clears them again on
 * unbind. unbind nulls the fields and then the target, and a second call throws.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter_test$ShiPinViewHolder_ViewBinding<T extends SiteAdapter_test.ShiPinViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SiteAdapter_test$ShiPinViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvShiping = Utils.findRequiredViewAsType(source, R.id.tv_shiping, "field 'tvShiping'", TextView.class);
    target.tvShiping1 = Utils.findRequiredViewAsType(source, R.id.tv_shiping1, "field 'tvShiping1'", TextView.class);
    // The field is a plain View, so findRequiredView only checks that the id exists. It does no
    // class cast, and any view class is accepted here.
    target.viewLineShiping = Utils.findRequiredView(source, R.id.view_line_shiping, "field 'viewLineShiping'");
    target.tvShiping2 = Utils.findRequiredViewAsType(source, R.id.tv_shiping2, "field 'tvShiping2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShiping = null;
    target.tvShiping1 = null;
    target.viewLineShiping = null;
    target.tvShiping2 = null;

    this.target = null;
  }
}
