/*
 * Looks up the two views IssuesFragment binds and writes them into its fields, then nulls those
 * fields again on unbind.
 */
package com.garrolor.safe.newmodule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.zoom.PullUpToMoreListView;

/**
 * Holds the fragment only until unbind.
 */
public class IssuesFragment_ViewBinding<T extends IssuesFragment> implements Unbinder {
    protected T target;

    @UiThread
    public IssuesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the root lacks the id or the view has another type.
        target.listview = Utils.findRequiredViewAsType(source, R.id.audit_listview, "field 'listview'", PullUpToMoreListView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'layout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listview = null;
        target.layout = null;

        this.target = null;
    }
}
