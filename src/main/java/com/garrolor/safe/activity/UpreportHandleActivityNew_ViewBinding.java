/*
 * Connects the tv_send view to the activity's onClick through a debouncing listener, which filters
 * rapid repeated taps. unbind detaches that listener and drops both references, so later taps no
 * longer reach the activity.
 */
package com.garrolor.safe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class UpreportHandleActivityNew_ViewBinding<T extends UpreportHandleActivityNew> implements Unbinder {
    protected T target;

    private View tvSendView;

    @UiThread
    public UpreportHandleActivityNew_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        tvSendView.setOnClickListener(null);
        tvSendView = null;

        this.target = null;
    }
}
