/*
 * Butter Knife-style binder for WainingActivity. The constructor looks up each view id in the
 * source view and assigns the result to the matching target field. unbind sets those fields back
 * to null and drops the target reference, so a second unbind call fails.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class WainingActivity_ViewBinding<T extends WainingActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; set to null by unbind, which marks the bindings as
     * cleared.
     */
    protected T target;

    @UiThread
    public WainingActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",Toolbar.class);
        target.ivEv = Utils.findRequiredViewAsType(source,R.id.iv_ev,"field 'ivEv'",ImageView.class);
        target.tvEv = Utils.findRequiredViewAsType(source,R.id.tv_ev,"field 'tvEv'",TextView.class);
        target.textView11 = Utils.findRequiredViewAsType(source,R.id.textView11,"field 'textView11'",TextView.class);
        target.textView12 = Utils.findRequiredViewAsType(source,R.id.textView12,"field 'textView12'",TextView.class);
        target.textView14 = Utils.findRequiredViewAsType(source,R.id.textView14,"field 'textView14'",TextView.class);
        target.textView15 = Utils.findRequiredViewAsType(source,R.id.textView15,"field 'textView15'",TextView.class);
        target.ivEv1 = Utils.findRequiredViewAsType(source,R.id.iv_ev1,"field 'ivEv1'",ImageView.class);
        target.tvEv1 = Utils.findRequiredViewAsType(source,R.id.tv_ev1,"field 'tvEv1'",TextView.class);
        target.textView111 = Utils.findRequiredViewAsType(source,R.id.textView111,"field 'textView111'",TextView.class);
        target.textView121 = Utils.findRequiredViewAsType(source,R.id.textView121,"field 'textView121'",TextView.class);
        target.textView141 = Utils.findRequiredViewAsType(source,R.id.textView141,"field 'textView141'",TextView.class);
        target.textView151 = Utils.findRequiredViewAsType(source,R.id.textView151,"field 'textView151'",TextView.class);
        target.ivEv2 = Utils.findRequiredViewAsType(source,R.id.iv_ev2,"field 'ivEv2'",ImageView.class);
        target.tvEv2 = Utils.findRequiredViewAsType(source,R.id.tv_ev2,"field 'tvEv2'",TextView.class);
        target.textView112 = Utils.findRequiredViewAsType(source,R.id.textView112,"field 'textView112'",TextView.class);
        target.textView122 = Utils.findRequiredViewAsType(source,R.id.textView122,"field 'textView122'",TextView.class);
        target.textView142 = Utils.findRequiredViewAsType(source,R.id.textView142,"field 'textView142'",TextView.class);
        target.textView152 = Utils.findRequiredViewAsType(source,R.id.textView152,"field 'textView152'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.ivEv = null;
        target.tvEv = null;
        target.textView11 = null;
        target.textView12 = null;
        target.textView14 = null;
        target.textView15 = null;
        target.ivEv1 = null;
        target.tvEv1 = null;
        target.textView111 = null;
        target.textView121 = null;
        target.textView141 = null;
        target.textView151 = null;
        target.ivEv2 = null;
        target.tvEv2 = null;
        target.textView112 = null;
        target.textView122 = null;
        target.textView142 = null;
        target.textView152 = null;

        // Clearing the reference last lets a repeated unbind detect that it already ran.
        this.target = null;
    }
}
