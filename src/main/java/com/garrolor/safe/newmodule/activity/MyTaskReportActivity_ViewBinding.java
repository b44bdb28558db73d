/*
 * Wires the views of a MyTaskReportActivity layout into the activity's fields and sends clicks on
 * nine of them to the activity's onViewClicked, then undoes both steps on unbind. The constructor
 * must run on the UI thread after the activity's content view exists, because every lookup goes
 * through source and throws if an id is absent. Views that take clicks are also kept in private
 * fields here, since unbind needs them to detach listeners after the activity's own fields have
 * been nulled. A binding can be unbound once; a second call throws.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

/**
 * Generic over T so a subclass of MyTaskReportActivity can be bound by the same code, with every
 * field reached through T.
 */
public class MyTaskReportActivity_ViewBinding<T extends MyTaskReportActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as spent.
     */
    protected T target;

    /**
     * Each clickable view is held here as a plain View, apart from the typed field on target, so
     * its listener can still be removed in unbind after target's field is set to null.
     */
    private View ivPhotoView;
    private View tvYhmsClickView;
    private View tvJsrView;
    private View tvSbsmClickView;
    private View tvSendView;
    private View tvZybwView;
    private View layoutJcdView;
    private View ivStandardView;
    private View llJclbView;

    /**
     * Runs every lookup at once. If an id is absent from source, or a view has a different type
     * than its field, Utils throws IllegalStateException naming the field from the quoted
     * description. Fields before that point stay assigned and later ones stay unset.
     */
    @UiThread
    public MyTaskReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
        // Clickable views are fetched untyped first so the same instance can be cast into the
        // field, stored for unbind and given a listener.
        View view = Utils
                .findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        ivPhotoView = view;
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with the previous one, so a double tap calls onViewClicked once. The listener captures
        // target, so the view keeps the activity reachable until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view goes to the same handler and passes itself, so
                // onViewClicked has to tell them apart, for example by p0.getId() being
                // R.id.iv_photo.
                target.onViewClicked(p0);
            }
        });
        target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        // quickRatingbar is bound as a RatingBar but gets no listener here; any reaction to rating
        // changes has to be set up by the activity itself.
        target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
        target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onViewClicked'");
        target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
        tvYhmsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jsr, "field 'tvJsr' and method 'onViewClicked'");
        target.tvJsr = Utils.castView(view, R.id.tv_jsr, "field 'tvJsr'", TextView.class);
        tvJsrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sbsm_click, "field 'tvSbsmClick' and method 'onViewClicked'");
        target.tvSbsmClick = Utils.castView(view, R.id.tv_sbsm_click, "field 'tvSbsmClick'", TextView.class);
        tvSbsmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'llAbove'", LinearLayout.class);
        target.tvSbsm = Utils.findRequiredViewAsType(source, R.id.tv_sbsm, "field 'tvSbsm'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onViewClicked'");
        target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
        tvZybwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZybwDetail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tvZybwDetail'", TextView.class);
        target.layoutWbs = Utils.findRequiredViewAsType(source, R.id.layout_wbs, "field 'layoutWbs'", LinearLayout.class);
        target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_jcd, "field 'layoutJcd' and method 'onViewClicked'");
        target.layoutJcd = Utils.castView(view, R.id.layout_jcd, "field 'layoutJcd'", RelativeLayout.class);
        layoutJcdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJcdDetail = Utils.findRequiredViewAsType(source, R.id.tv_jcd_detail, "field 'tvJcdDetail'", TextView.class);
        target.layoutYhms = Utils.findRequiredViewAsType(source, R.id.layout_yhms, "field 'layoutYhms'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_standard, "field 'ivStandard' and method 'onViewClicked'");
        target.ivStandard = Utils.castView(view, R.id.iv_standard, "field 'ivStandard'", ImageView.class);
        ivStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvJclb = Utils.findRequiredViewAsType(source, R.id.tv_jclb, "field 'tvJclb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jclb, "field 'llJclb' and method 'onViewClicked'");
        target.llJclb = Utils.castView(view, R.id.ll_jclb, "field 'llJclb'", LinearLayout.class);
        llJclbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Called through the Unbinder interface when the views are torn down. Subclasses that override
     * it must call super, as CallSuper marks.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, which would otherwise dereference the view fields below after
        // they were set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the view tree be collected even while the
        // activity object lives on; activity code that reads them after this sees null.
        target.toolbar = null;
        target.currentNum = null;
        target.ivPhoto = null;
        target.llGradview = null;
        target.llPhoto = null;
        target.quickRatingbar = null;
        target.tvJsrBack = null;
        target.tvYhmsClick = null;
        target.tvYhms = null;
        target.tvJsr = null;
        target.tvSbsmClick = null;
        target.llAbove = null;
        target.tvSbsm = null;
        target.tvSend = null;
        target.tvZybw = null;
        target.tvZybwDetail = null;
        target.layoutWbs = null;
        target.tvJcd = null;
        target.layoutJcd = null;
        target.tvJcdDetail = null;
        target.layoutYhms = null;
        target.ivStandard = null;
        target.tvJclb = null;
        target.llJclb = null;

        // Each listener is cleared before its field is dropped, because that field is the only
        // handle left to the view; once cleared, the view no longer refers back to target through
        // the listener.
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
        tvYhmsClickView.setOnClickListener(null);
        tvYhmsClickView = null;
        tvJsrView.setOnClickListener(null);
        tvJsrView = null;
        tvSbsmClickView.setOnClickListener(null);
        tvSbsmClickView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvZybwView.setOnClickListener(null);
        tvZybwView = null;
        layoutJcdView.setOnClickListener(null);
        layoutJcdView = null;
        ivStandardView.setOnClickListener(null);
        ivStandardView = null;
        llJclbView.setOnClickListener(null);
        llJclbView = null;

        // Cleared last, so the guard at the top of unbind rejects any later call.
        this.target = null;
    }
}
