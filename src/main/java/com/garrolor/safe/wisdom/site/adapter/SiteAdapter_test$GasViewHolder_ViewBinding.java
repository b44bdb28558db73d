/*
 * Fills the three view fields of a GasViewHolder from its item view and clears them again on
 * unbind. A second unbind throws because the target has already been set to null.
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
import com.garrolor.safe.view.MyListView;

public class SiteAdapter_test$GasViewHolder_ViewBinding<T extends SiteAdapter_test.GasViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SiteAdapter_test$GasViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvYouduqiti = Utils.findRequiredViewAsType(source, R.id.tv_youduqiti, "field 'tvYouduqiti'", TextView.class);
    target.iv_yichang = Utils.findRequiredViewAsType(source, R.id.iv_yichang, "field 'iv_yichang'", ImageView.class);
    // The view is cast to MyListView, so the gas_listview element in the layout must be that class
    // or a subclass of it, or binding throws IllegalStateException.
    target.gasListview = Utils.findRequiredViewAsType(source, R.id.gas_listview, "field 'gasListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYouduqiti = null;
    target.iv_yichang = null;
    target.gasListview = null;

    this.target = null;
  }
}
