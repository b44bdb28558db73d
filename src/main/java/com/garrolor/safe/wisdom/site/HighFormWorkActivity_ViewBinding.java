/*
 * Binds the toolbar, list and five header fields of HighFormWorkActivity to views found by id in
 * an inflated layout, and releases them. The constructor stores target and assigns each field from
 * source with a type-checked lookup. unbind reverses this by nulling every field and target, and
 * it refuses to run twice by throwing IllegalStateException once target is already null.
 */
package com.garrolor.safe.wisdom.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class HighFormWorkActivity_ViewBinding<T extends HighFormWorkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HighFormWorkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups require each id to exist with the stated type; otherwise binding stops with an
    // exception that uses the quoted field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listMember = Utils.findRequiredViewAsType(source, R.id.list_member, "field 'listMember'", ListView.class);
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    target.tvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'tvInfo3'", TextView.class);
    target.tvInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_info4, "field 'tvInfo4'", TextView.class);
    target.tvInfo5 = Utils.findRequiredViewAsType(source, R.id.tv_info5, "field 'tvInfo5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already released by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.listMember = null;
    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.tvInfo4 = null;
    target.tvInfo5 = null;

    // Cleared after the fields so that any later unbind call hits the check above.
    this.target = null;
  }
}
