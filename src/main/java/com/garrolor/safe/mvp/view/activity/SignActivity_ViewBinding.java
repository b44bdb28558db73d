/*
 * Binds SignActivity's five annotated view fields from a root view and clears them again. The
 * constructor looks up each id with a required, typed lookup, so a missing view or a wrong type
 * fails at bind time instead of leaving a null field. unbind nulls the same fields and then the
 * target, so a second unbind throws IllegalStateException.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.SignView;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.signView = Utils.findRequiredViewAsType(source, R.id.signView, "field 'signView'", SignView.class);
    target.signClear = Utils.findRequiredViewAsType(source, R.id.sign_clear, "field 'signClear'", Button.class);
    target.signCommit = Utils.findRequiredViewAsType(source, R.id.sign_commit, "field 'signCommit'", Button.class);
    target.signCancel = Utils.findRequiredViewAsType(source, R.id.sign_cancel, "field 'signCancel'", Button.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, which is why clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signView = null;
    target.signClear = null;
    target.signCommit = null;
    target.signCancel = null;
    target.rl = null;

    this.target = null;
  }
}
