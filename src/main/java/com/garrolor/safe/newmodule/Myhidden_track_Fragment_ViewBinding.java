/*
 * Binds the fragment's myRecyclerView to R.id.my_recycler_view for Butter Knife and clears it
 * again. The lookup fails if the view is missing or has the wrong type, and unbind nulls the field
 * and the target.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

public class Myhidden_track_Fragment_ViewBinding<T extends Myhidden_track_Fragment> implements Unbinder {
    protected T target;

    @UiThread
    public Myhidden_track_Fragment_ViewBinding(T target, View source) {
        this.target = target;

        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'myRecyclerView'", RefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myRecyclerView = null;

        this.target = null;
    }
}
