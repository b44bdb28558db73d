/*
 * Connects a SiteFragment to the views of its layout, filling eight fields and sending clicks on
 * the weather text, the location name and the floating button to its onViewClicked method. Lookups
 * go through ButterKnife's Utils, which throws when a required view is absent or of the wrong
 * type, with the field name in the message. The three clickable views are kept in private fields
 * so unbind can detach their listeners. Binding happens once in the constructor, and unbind undoes
 * it once.
 */
package com.garrolor.safe.wisdom.site;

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

public class SiteFragment_ViewBinding<T extends SiteFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the marker that the bindings are
   * gone.
   */
  protected T target;

  private View view2131298404;

  private View view2131297322;

  private View view2131296662;

  @UiThread
  public SiteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    // The view is fetched untyped first so the same reference can be cast into tvWeather and also
    // be given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_weather, "field 'tvWeather' and method 'onViewClicked'");
    target.tvWeather = Utils.castView(view, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    view2131298404 = view;
    // Each of the three listeners calls the same onViewClicked, so the target tells the sources
    // apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locatesName, "field 'locatesName' and method 'onViewClicked'");
    target.locatesName = Utils.castView(view, R.id.locatesName, "field 'locatesName'", TextView.class);
    view2131297322 = view;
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
    view2131296662 = view;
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
    // Guards against a repeated unbind, which would otherwise call setOnClickListener on the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWeather = null;
    target.tvWeather = null;
    target.locatesName = null;
    target.layout_notion = null;
    target.tvNotion = null;
    target.fab_refresh = null;
    target.iv_placeholder = null;
    target.recycle = null;

    // Listeners are cleared before the fields are dropped so the views stop pointing back at the
    // target through the anonymous classes.
    view2131298404.setOnClickListener(null);
    view2131298404 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;

    // Cleared last, so a later unbind call reaches the guard and throws.
    this.target = null;
  }
}
