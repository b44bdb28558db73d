/*
 * Connects EmergcyPlayListFragment's myRecyclerView field to the view with id my_recycler_view,
 * and clears the field again on unbind.
 */
package com.garrolor.safe.newmodule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class EmergcyPlayListFragment_ViewBinding<T extends EmergcyPlayListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EmergcyPlayListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception if the id is absent or the view is not a
        // RefreshRecyclerView.
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myRecyclerView = null;

        this.target = null;
    }
}
