/*
 * Binds the views of a MytaskPassCorrectActivity layout to the activity's fields and sends clicks
 * on seven of them to the activity's onClick, with unbind reversing both steps. Each clickable
 * view follows the same sequence: fetch by id untyped, cast into the target field, remember it
 * locally, attach a debouncing listener. Lookups throw IllegalStateException when an id is absent
 * or the view has the wrong type. unbind nulls the twenty target fields, then detaches the seven
 * listeners, and works only once.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

/**
 * T lets the binding serve MytaskPassCorrectActivity or a subclass, with every field access going
 * through T.
 */
public class MytaskPassCorrectActivity_ViewBinding<T extends MytaskPassCorrectActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a repeat call and
     * throws.
     */
    protected T target;

    /**
     * Private copies of the clickable views, kept so their listeners can be removed after the
     * matching fields on target are cleared.
     */
    private View ivPhotoView;
    private View tvYhmsClickView;
    private View tvSendView;
    private View tvZybwView;
    private View layoutJcdView;
    private View ivStandardView;
    private View llJclbView;

    /**
     * Must be called on the UI thread with a source that already holds the inflated layout. An
     * absent id stops the constructor partway, leaving earlier fields assigned and later ones
     * unset.
     */
    @UiThread
    public MytaskPassCorrectActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
        // The description names both the field and the click method, so the exception message for
        // an absent iv_photo covers both uses.
        View view = Utils
                .findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        ivPhotoView = view;
        // The debouncing listener ignores a click that arrives before the main thread has finished
        // with the previous one, so rapid taps call onClick once. The anonymous listener captures
        // target, keeping the activity reachable from the view until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven views share this handler and pass themselves, so onClick must branch
                // on the view, for instance on p0.getId() being R.id.iv_photo.
                target.onClick(p0);
            }
        });
        // Fields without a click handler are typed in a single lookup and need no local copy,
        // since unbind has no listener to remove from them.
        target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onClick'");
        target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
        tvYhmsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'llAbove'", LinearLayout.class);
        target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onClick'");
        target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
        tvZybwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvZybwDetail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tvZybwDetail'", TextView.class);
        target.layoutWbs = Utils.findRequiredViewAsType(source, R.id.layout_wbs, "field 'layoutWbs'", LinearLayout.class);
        target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_jcd, "field 'layoutJcd' and method 'onClick'");
        target.layoutJcd = Utils.castView(view, R.id.layout_jcd, "field 'layoutJcd'", RelativeLayout.class);
        layoutJcdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvJcdDetail = Utils.findRequiredViewAsType(source, R.id.tv_jcd_detail, "field 'tvJcdDetail'", TextView.class);
        target.layoutYhms = Utils.findRequiredViewAsType(source, R.id.layout_yhms, "field 'layoutYhms'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_standard, "field 'ivStandard' and method 'onClick'");
        target.ivStandard = Utils.castView(view, R.id.iv_standard, "field 'ivStandard'", ImageView.class);
        ivStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvJclb = Utils.findRequiredViewAsType(source, R.id.tv_jclb, "field 'tvJclb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jclb, "field 'llJclb' and method 'onClick'");
        target.llJclb = Utils.castView(view, R.id.ll_jclb, "field 'llJclb'", LinearLayout.class);
        llJclbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Overrides must call super, as CallSuper requires; calling it a second time throws.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's view fields stops it from holding the view tree; any later
        // access from the activity reads null.
        target.toolbar = null;
        target.currentNum = null;
        target.ivPhoto = null;
        target.llGradview = null;
        target.llPhoto = null;
        target.tvJsrBack = null;
        target.tvYhmsClick = null;
        target.llAbove = null;
        target.tvYhms = null;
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

        // Each listener is removed before its holder is nulled, since the holder is the only
        // reference to that view left here; removing it also drops the listener's captured target.
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
        tvYhmsClickView.setOnClickListener(null);
        tvYhmsClickView = null;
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

        // Marks the binding spent, which the check at the top of unbind relies on.
        this.target = null;
    }
}
