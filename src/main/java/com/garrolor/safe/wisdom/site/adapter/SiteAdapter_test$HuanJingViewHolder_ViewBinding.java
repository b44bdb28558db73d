/*
 * Fills the two view fields of a HuanJingViewHolder from its item view and clears them again on
 * unbind. A second unbind throws, because the first one sets the target to null.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter_test$HuanJingViewHolder_ViewBinding<T extends SiteAdapter_test.HuanJingViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SiteAdapter_test$HuanJingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvHuanjingjiance = Utils.findRequiredViewAsType(source, R.id.tv_huanjingjiance, "field 'tvHuanjingjiance'", TextView.class);
    // layout_weather must be a LinearLayout or a subclass of it. Any other class makes the cast
    // check throw.
    target.layoutWeather = Utils.findRequiredViewAsType(source, R.id.layout_weather, "field 'layoutWeather'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHuanjingjiance = null;
    target.layoutWeather = null;

    this.target = null;
  }
}
