/*
 * Binds CountResultFragment's two TextView fields to the layout and sends clicks on
 * select_person_zgr to its onClick. unbind reverses both steps.
 */
package com.garrolor.safe.wisdom.lookboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class CountResultFragment_ViewBinding<T extends CountResultFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131297649;

  @UiThread
  public CountResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvZgr = Utils.findRequiredViewAsType(source, R.id.tv_zgr, "field 'tvZgr'", TextView.class);
    // One lookup serves as both the field and the click source. A missing id throws here instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.select_person_zgr, "field 'selectPersonZgr' and method 'onClick'");
    target.selectPersonZgr = Utils.castView(view, R.id.select_person_zgr, "field 'selectPersonZgr'", TextView.class);
    view2131297649 = view;
    // The debouncing listener ignores clicks that arrive before the previous one is handled, so a
    // quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZgr = null;
    target.selectPersonZgr = null;

    view2131297649.setOnClickListener(null);
    view2131297649 = null;

    this.target = null;
  }
}
