/*
 * Assigns the two list views of Hidden_dubanFragment from a root view by id and clears them again
 * on unbind; ButterKnife.bind in onCreateView creates it.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

public class Hidden_dubanFragment_ViewBinding<T extends Hidden_dubanFragment> implements Unbinder {
    protected T target;

    @UiThread
    public Hidden_dubanFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has a different type, naming the field in the
        // message.
        target.listview = Utils.findRequiredViewAsType(source, R.id.audit_listview, "field 'listview'", PullUpToMoreListView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listview = null;
        target.layout = null;

        this.target = null;
    }
}
