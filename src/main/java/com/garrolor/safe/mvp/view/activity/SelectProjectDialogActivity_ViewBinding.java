/*
 * ButterKnife binding for SelectProjectDialogActivity. The constructor finds the RecyclerView re
 * and the LinearLayout ll_main in the source view and stores them on the target. unbind clears
 * both fields and drops the target, so a second call throws IllegalStateException.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SelectProjectDialogActivity_ViewBinding<T extends SelectProjectDialogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectProjectDialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the view is missing or has another type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.llmain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llmain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.re = null;
    target.llmain = null;

    this.target = null;
  }
}
