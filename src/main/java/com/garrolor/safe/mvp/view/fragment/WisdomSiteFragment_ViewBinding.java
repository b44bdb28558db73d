/*
 * Binds views from the fragment's inflated layout into fields of a WisdomSiteFragment. It routes
 * clicks on the weather text, the location name and the floating button to that fragment's
 * onViewClicked. The constructor does every lookup and sets every listener at once, and unbind
 * reverses this by nulling the fields and detaching those three listeners. After one unbind the
 * target reference is gone, so a second call throws.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.VerticalTextview;

public class WisdomSiteFragment_ViewBinding<T extends WisdomSiteFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View tvWeatherView;

  private View locatesNameView;

  private View fabRefreshView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * and the quoted description names the field in the message.
   */
  @UiThread
  public WisdomSiteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    View view;
    // Found once as a plain View so the same instance can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_weather, "field 'tvWeather' and method 'onViewClicked'");
    target.tvWeather = Utils.castView(view, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    tvWeatherView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables on the main
    // thread. All three views share one handler, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locatesName, "field 'locatesName' and method 'onViewClicked'");
    target.locatesName = Utils.castView(view, R.id.locatesName, "field 'locatesName'", TextView.class);
    locatesNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout_notion = Utils.findRequiredViewAsType(source, R.id.layout_notion, "field 'layout_notion'", LinearLayout.class);
    target.tvNotion = Utils.findRequiredViewAsType(source, R.id.tv_notion, "field 'tvNotion'", VerticalTextview.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab_refresh' and method 'onViewClicked'");
    target.fab_refresh = Utils.castView(view, R.id.fab, "field 'fab_refresh'", FloatingActionButton.class);
    fabRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'iv_placeholder'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWeather = null;
    target.tvWeather = null;
    target.locatesName = null;
    target.layout_notion = null;
    target.tvNotion = null;
    target.fab_refresh = null;
    target.iv_placeholder = null;
    target.recycle = null;

    tvWeatherView.setOnClickListener(null);
    tvWeatherView = null;
    locatesNameView.setOnClickListener(null);
    locatesNameView = null;
    fabRefreshView.setOnClickListener(null);
    fabRefreshView = null;

    this.target = null;
  }
}
