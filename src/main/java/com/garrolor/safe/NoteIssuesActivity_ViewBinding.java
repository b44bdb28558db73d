/*
 * Copies NoteIssuesActivity's tvCurrentDate and calendarDateView from the source view, and
 * findRequiredViewAsType fails when either id is missing or has another type. unbind nulls both
 * fields and drops the target.
 */
package com.garrolor.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.codbking.calendar.CalendarDateView;

public class NoteIssuesActivity_ViewBinding<T extends NoteIssuesActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NoteIssuesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
    target.calendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'calendarDateView'", CalendarDateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCurrentDate = null;
    target.calendarDateView = null;

    this.target = null;
  }
}
