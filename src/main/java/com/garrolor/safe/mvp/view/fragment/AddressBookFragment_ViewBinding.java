/*
 * Connects AddressBookFragment to its views. The constructor finds the two RecyclerViews and the
 * project-name TextView in the given root and assigns them to the fragment's fields; unbind()
 * nulls them and forgets the fragment, after which it cannot be called again.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class AddressBookFragment_ViewBinding<T extends AddressBookFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AddressBookFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, and the message names the field.
    target.listAddressBookDepartment = Utils.findRequiredViewAsType(source, R.id.list_address_book_department, "field 'listAddressBookDepartment'", RecyclerView.class);
    target.listAddressBookPersonnel = Utils.findRequiredViewAsType(source, R.id.list_address_book_personnel, "field 'listAddressBookPersonnel'", RecyclerView.class);
    target.tvAbProjectName = Utils.findRequiredViewAsType(source, R.id.tv_ab_project_name, "field 'tvAbProjectName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listAddressBookDepartment = null;
    target.listAddressBookPersonnel = null;
    target.tvAbProjectName = null;

    this.target = null;
  }
}
