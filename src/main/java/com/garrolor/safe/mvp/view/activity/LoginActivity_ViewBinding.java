/*
 * Binds LoginActivity's views and click handling to a layout. The constructor finds each view by
 * id in source, casts it to the field's type and assigns it to target. For the three clickable
 * views it also installs a DebouncingOnClickListener that forwards to target.onClick, and it keeps
 * those views in fields. unbind reverses all of this: it nulls every bound field, detaches and
 * drops the three listeners, and clears target, so a second call throws IllegalStateException.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garrolor.safe.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131297323;

  private View view2131298087;

  private View view2131296411;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws an exception whose message includes the
    // quoted field name.
    target.shimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerViewContainer'", ShimmerFrameLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_name'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_userpwd, "field 'et_pwd'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_userid, "field 'et_code'", EditText.class);
    // The local view is reused for each clickable view in turn: it is found, cast into its field,
    // stored, then given its listener.
    View view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'onClick'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    view2131296411 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's re-enable
    // has run on the main thread, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbLoginRemember = Utils.findRequiredViewAsType(source, R.id.cb_login_remember, "field 'cbLoginRemember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_lose_password, "field 'tvLosePassword' and method 'onClick'");
    target.tvLosePassword = Utils.castView(view, R.id.tv_lose_password, "field 'tvLosePassword'", TextView.class);
    view2131298087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bg, "field 'loginBg' and method 'onClick'");
    target.loginBg = Utils.castView(view, R.id.login_bg, "field 'loginBg'", LinearLayout.class);
    view2131297323 = view;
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
    // target doubles as the bound flag, where null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shimmerViewContainer = null;
    target.et_name = null;
    target.et_pwd = null;
    target.et_code = null;
    target.btnLoginLogin = null;
    target.cbLoginRemember = null;
    target.tvLosePassword = null;
    target.loginBg = null;

    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131298087.setOnClickListener(null);
    view2131298087 = null;
    view2131297323.setOnClickListener(null);
    view2131297323 = null;

    this.target = null;
  }
}
