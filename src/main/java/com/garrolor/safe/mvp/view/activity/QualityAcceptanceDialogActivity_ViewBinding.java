/*
 * Assigns the RecyclerView and root LinearLayout fields of a QualityAcceptanceDialogActivity from
 * its layout on construction and nulls them again in unbind. No click listeners are set here; the
 * activity installs its own.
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

public class QualityAcceptanceDialogActivity_ViewBinding<T extends QualityAcceptanceDialogActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QualityAcceptanceDialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view has another type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.llmain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llmain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; afterwards target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.re = null;
    target.llmain = null;

    this.target = null;
  }
}
