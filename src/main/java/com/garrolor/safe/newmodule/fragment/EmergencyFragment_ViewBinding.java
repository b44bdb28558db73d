/*
 * Binds EmergencyFragment's views by id and routes taps on its nine clickable views (tv_in, tv_out
 * and the seven call icons) to onViewClicked. The constructor looks up each view in the inflated
 * source and stores it on the fragment. For clickable views it also keeps the view in a numbered
 * field here, so that unbind can remove the listener later. The seven row layouts are only
 * assigned and get no listener. unbind must be called at most once, because it clears the fragment
 * fields, detaches the listeners and then drops target.
 */
package com.garrolor.safe.newmodule.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class EmergencyFragment_ViewBinding<T extends EmergencyFragment> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; the check in unbind relies on it
     * being null afterwards.
     */
    protected T target;

    /**
     * These nine fields each keep one view that got a click listener, so unbind can call
     * setOnClickListener(null) on it.
     */
    private View view2131298026;
    private View view2131296900;
    private View view2131296901;
    private View view2131296902;
    private View view2131296903;
    private View view2131296904;
    private View view2131298143;
    private View view2131296905;
    private View view2131296906;

    @UiThread
    public EmergencyFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for every clickable view. Each view is looked up, cast onto the
        // fragment field, saved in its own field and given a listener before the local is
        // overwritten by the next lookup.
        View view;
        // findRequiredView throws if tv_in is not in source, and its message names both the field
        // and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_in, "field 'tvIn' and method 'onViewClicked'");
        // castView fails if the view it found is not a TextView.
        target.tvIn = Utils.castView(view, R.id.tv_in, "field 'tvIn'", TextView.class);
        view2131298026 = view;
        // The listener is an anonymous class holding the final target, so the view keeps the
        // fragment reachable until unbind removes the listener. The debouncing base class drops
        // clicks that follow one another before the main thread has re-enabled it, and passes the
        // rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call1, "field 'ivCall1' and method 'onViewClicked'");
        target.ivCall1 = Utils.castView(view, R.id.iv_call1, "field 'ivCall1'", ImageView.class);
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Row layouts only need the field, so they are found and type-checked in one call and are
        // not stored here.
        target.llA1 = Utils.findRequiredViewAsType(source, R.id.ll_a1, "field 'llA1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_call2, "field 'ivCall2' and method 'onViewClicked'");
        target.ivCall2 = Utils.castView(view, R.id.iv_call2, "field 'ivCall2'", ImageView.class);
        view2131296901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llA2 = Utils.findRequiredViewAsType(source, R.id.ll_a2, "field 'llA2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_call3, "field 'ivCall3' and method 'onViewClicked'");
        target.ivCall3 = Utils.castView(view, R.id.iv_call3, "field 'ivCall3'", ImageView.class);
        view2131296902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llA3 = Utils.findRequiredViewAsType(source, R.id.ll_a3, "field 'llA3'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_call4, "field 'ivCall4' and method 'onViewClicked'");
        target.ivCall4 = Utils.castView(view, R.id.iv_call4, "field 'ivCall4'", ImageView.class);
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llA4 = Utils.findRequiredViewAsType(source, R.id.ll_a4, "field 'llA4'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_call5, "field 'ivCall5' and method 'onViewClicked'");
        target.ivCall5 = Utils.castView(view, R.id.iv_call5, "field 'ivCall5'", ImageView.class);
        view2131296904 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llA5 = Utils.findRequiredViewAsType(source, R.id.ll_a5, "field 'llA5'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
        target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
        view2131298143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call6, "field 'ivCall6' and method 'onViewClicked'");
        target.ivCall6 = Utils.castView(view, R.id.iv_call6, "field 'ivCall6'", ImageView.class);
        view2131296905 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llA6 = Utils.findRequiredViewAsType(source, R.id.ll_a6, "field 'llA6'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_call7, "field 'ivCall7' and method 'onViewClicked'");
        target.ivCall7 = Utils.castView(view, R.id.iv_call7, "field 'ivCall7'", ImageView.class);
        view2131296906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llA7 = Utils.findRequiredViewAsType(source, R.id.ll_a7, "field 'llA7'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, or against a call after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fragment fields are nulled first, so the fragment holds no view references once its
        // view is gone.
        target.tvIn = null;
        target.ivCall1 = null;
        target.llA1 = null;
        target.ivCall2 = null;
        target.llA2 = null;
        target.ivCall3 = null;
        target.llA3 = null;
        target.ivCall4 = null;
        target.llA4 = null;
        target.ivCall5 = null;
        target.llA5 = null;
        target.tvOut = null;
        target.ivCall6 = null;
        target.llA6 = null;
        target.ivCall7 = null;
        target.llA7 = null;

        // Each saved view first loses its listener and then its reference here, which breaks the
        // link from the view to the fragment through the captured target.
        view2131298026.setOnClickListener(null);
        view2131298026 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
        view2131296901.setOnClickListener(null);
        view2131296901 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131298143.setOnClickListener(null);
        view2131298143 = null;
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131296906.setOnClickListener(null);
        view2131296906 = null;

        // Clearing target last marks the binder as used up for the check above.
        this.target = null;
    }
}
