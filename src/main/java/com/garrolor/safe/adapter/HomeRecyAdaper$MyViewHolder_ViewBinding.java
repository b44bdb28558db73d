/*
 * Binds the three view fields of a HomeRecyAdaper.MyViewHolder from its item view, and clears them
 * again. unbind nulls each field and the target, so calling it a second time throws.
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

public class HomeRecyAdaper$MyViewHolder_ViewBinding<T extends HomeRecyAdaper.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRecyAdaper$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout or the view there has another
    // type.
    target.iv_mainpage_item = Utils.findRequiredViewAsType(source, R.id.iv_mainpage_item, "field 'iv_mainpage_item'", ImageView.class);
    target.tv_home_girdview_item = Utils.findRequiredViewAsType(source, R.id.tv_home_girdview_item, "field 'tv_home_girdview_item'", TextView.class);
    target.tv_main_task_num = Utils.findRequiredViewAsType(source, R.id.tv_main_task_num, "field 'tv_main_task_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_mainpage_item = null;
    target.tv_home_girdview_item = null;
    target.tv_main_task_num = null;

    this.target = null;
  }
}
