/*
 * Binds a SiteGasAdapter.ViewHolder to one inflated row. The constructor looks up four child views
 * by id and stores them in the holder's fields, and unbind clears them again. If an id is missing
 * or its view has another type, the lookup throws an exception that names the field, so the row
 * layout must contain all four.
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

public class SiteGasAdapter$ViewHolder_ViewBinding<T extends SiteGasAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SiteGasAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGasName = Utils.findRequiredViewAsType(source, R.id.tv_gas_name, "field 'tvGasName'", TextView.class);
    target.tvGasState = Utils.findRequiredViewAsType(source, R.id.tv_gas_state, "field 'tvGasState'", TextView.class);
    target.tvGasWarn = Utils.findRequiredViewAsType(source, R.id.tv_gas_warn, "field 'tvGasWarn'", TextView.class);
    target.tv_gas_jingling = Utils.findRequiredViewAsType(source, R.id.tv_gas_jingling, "field 'tv_gas_jingling'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGasName = null;
    target.tvGasState = null;
    target.tvGasWarn = null;
    target.tv_gas_jingling = null;

    this.target = null;
  }
}
