/*
 * Binds and unbinds the four view fields of ContantsSearchActivity, looking each one up by id in
 * the given source view and casting it to its field type.
 */
package com.garrolor.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class ContantsSearchActivity_ViewBinding<T extends ContantsSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContantsSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, and the quoted
    // field name appears in that error.
    target.etQuery = Utils.findRequiredViewAsType(source, R.id.et_query, "field 'etQuery'", EditText.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of doing nothing, since target is cleared at the end
    // of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etQuery = null;
    target.searchClear = null;
    target.layoutSearch = null;
    target.listview = null;

    // Dropping the reference lets the activity be garbage collected and marks this binding as
    // spent for the check above.
    this.target = null;
  }
}
