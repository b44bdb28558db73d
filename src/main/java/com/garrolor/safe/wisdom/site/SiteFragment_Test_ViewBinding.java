/*
 * Connects a SiteFragment_Test instance to the views of its layout and forwards clicks on three of
 * them to its onViewClicked method. The constructor finds each view by id under source, casts it
 * to the field's type and stores it on the target; ButterKnife's Utils throws if a required view
 * is missing or has another type, naming the field in the message. The three clickable views are
 * also kept in this class so that unbind can take their listeners off again. The constructor runs
 * once and unbind may follow at most once.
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

public class SiteFragment_Test_ViewBinding<T extends SiteFragment_Test> implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind recognises bindings that were already cleared.
   */
  protected T target;

  /**
   * Keeps the tv_weather view so unbind can remove the click listener set on it.
   */
  private View view2131298404;

  private View view2131297322;

  private View view2131296662;

  @UiThread
  public SiteFragment_Test_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'ivWeather'", ImageView.class);
    // Finding and casting are split into two steps because the same View both fills the field and
    // receives the click listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_weather, "field 'tvWeather' and method 'onViewClicked'");
    target.tvWeather = Utils.castView(view, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    view2131298404 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it calls doClick,
    // which hands the clicked view to the target.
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
    // A second call to unbind fails here instead of going on to the fields that were already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWeather = null;
    target.tvWeather = null;
    target.locatesName = null;
    target.layout_notion = null;
    target.tvNotion = null;
    target.fab_refresh = null;
    target.iv_placeholder = null;
    target.recycle = null;

    // Clearing each listener stops the views from referencing the target through the anonymous
    // listener classes.
    view2131298404.setOnClickListener(null);
    view2131298404 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;

    this.target = null;
  }
}
