/*
 * Binds views of the detail layout into the target activity's fields and routes clicks on six of
 * them to the activity's one onViewClicked handler. The constructor looks up each view by id in
 * source, casts it and stores it on the target. For each clickable view it also keeps the view in
 * a private field, so unbind can detach its listener later. unbind undoes all of this: it clears
 * each bound field, removes the six listeners and drops the target, so a second call fails at
 * once. source must already hold the inflated layout, and the work runs on the UI thread.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyListView;
import com.ogaclejapan.arclayout.ArcLayout;

public class Hidden_overdue_DetailActivity_ViewBinding<T extends Hidden_overdue_DetailActivity> implements Unbinder {
    /**
     * Held from construction until unbind; null here means the bindings were already released,
     * which the guard in unbind checks.
     */
    protected T target;
    /**
     * These six view fields pair one-to-one with the six clickable views below and exist only so
     * unbind can remove the listeners set in the constructor.
     */
    private View view2131297014;
    private View view2131297003;
    private View view2131297002;
    private View view2131296893;
    private View view2131296909;
    private View view2131296990;

    /**
     * Each lookup throws an exception naming the quoted field when the id is missing from source
     * or the view has another type, so a layout change fails here instead of leaving a null field.
     */
    @UiThread
    public Hidden_overdue_DetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivZybw = Utils.findRequiredViewAsType(source, R.id.iv_zybw, "field 'ivZybw'", ImageView.class);
        target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
        target.ivJcd = Utils.findRequiredViewAsType(source, R.id.iv_jcd, "field 'ivJcd'", ImageView.class);
        target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
        target.tvShangbaoJc = Utils.findRequiredViewAsType(source, R.id.tv_shangbao_jc, "field 'tvShangbaoJc'", TextView.class);
        target.tvTimeJc = Utils.findRequiredViewAsType(source, R.id.tv_time_jc, "field 'tvTimeJc'", TextView.class);
        // Clickable views are found as a plain View first and then cast, because the same
        // reference must fill both the typed field and the listener bookkeeping field.
        View view = Utils.findRequiredView(source, R.id.jc_person, "field 'jcPerson' and method 'onViewClicked'");
        target.jcPerson = Utils.castView(view, R.id.jc_person, "field 'jcPerson'", TextView.class);
        view2131297014 = view;
        // The debouncing listener ignores a quick repeat click that arrives before the previous
        // one is done, then passes the view on; onViewClicked receives all six views and has to
        // tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gvCheck = Utils.findRequiredViewAsType(source, R.id.gv_check, "field 'gvCheck'", GridView.class);
        target.ll_zgr_trans = Utils.findRequiredViewAsType(source, R.id.ll_zgr_trans, "field 'll_zgr_trans'", LinearLayout.class);
        target.tvZgTransmit = Utils.findRequiredViewAsType(source, R.id.tv_zg_transmit, "field 'tvZgTransmit'", TextView.class);
        target.tvTimeTransmit = Utils.findRequiredViewAsType(source, R.id.tv_time_transmit, "field 'tvTimeTransmit'", TextView.class);
        target.zgTransmitPerson = Utils.findRequiredViewAsType(source, R.id.zg_transmit_person, "field 'zgTransmitPerson'", TextView.class);
        target.tvCorrector = Utils.findRequiredViewAsType(source, R.id.tv_corrector, "field 'tvCorrector'", TextView.class);
        target.zgTimeLeft = Utils.findRequiredViewAsType(source, R.id.zg_time_left, "field 'zgTimeLeft'", TextView.class);
        target.tvD1Zhenggai = Utils.findRequiredViewAsType(source, R.id.tv_d1_zhenggai, "field 'tvD1Zhenggai'", TextView.class);
        target.tvD1ZhenggaiTime = Utils.findRequiredViewAsType(source, R.id.tv_d1_zhenggai_time, "field 'tvD1ZhenggaiTime'", TextView.class);
        target.d1ZhenggaiPerson = Utils.findRequiredViewAsType(source, R.id.d1_zhenggai_person, "field 'd1ZhenggaiPerson'", TextView.class);
        target.gvD1Zhenggai = Utils.findRequiredViewAsType(source, R.id.gv_d1_zhenggai, "field 'gvD1Zhenggai'", GridView.class);
        target.tvZhenggaiInitdiffer = Utils.findRequiredViewAsType(source, R.id.tv_zhenggai_initdiffer, "field 'tvZhenggaiInitdiffer'", TextView.class);
        // The cast requires the layout to declare MyListView at this id; a plain ListView would
        // fail the type check.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        // The local view variable is reused for every clickable view, so each value is copied to
        // its own field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.iv_verify_dunban, "field 'iv_verify_dunban' and method 'onViewClicked'");
        target.iv_verify_dunban = Utils.castView(view, R.id.iv_verify_dunban, "field 'iv_verify_dunban'", ImageView.class);
        view2131297003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
        target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
        view2131297002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.menu_layout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menu_layout'", FrameLayout.class);
        // Only the id drives the lookup, so the field name need not match the id's spelling; the
        // same holds for deviceName below.
        target.arcLayout = Utils.findRequiredViewAsType(source, R.id.arclyout, "field 'arcLayout'", ArcLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_again, "field 'iv_again' and method 'onViewClicked'");
        target.iv_again = Utils.castView(view, R.id.iv_again, "field 'iv_again'", ImageView.class);
        view2131296893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view2131296909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_subversion, "field 'ivSubversion' and method 'onViewClicked'");
        target.ivSubversion = Utils.castView(view, R.id.iv_subversion, "field 'ivSubversion'", ImageView.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind would otherwise reach the already-null view fields and fail with a null
        // pointer, so it throws this clearer error first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this the activity must not use any of these views, since every field it reads is
        // null.
        target.toolbar = null;
        target.ivZybw = null;
        target.tvZybw = null;
        target.ivJcd = null;
        target.tvJcd = null;
        target.tvShangbaoJc = null;
        target.tvTimeJc = null;
        target.jcPerson = null;
        target.gvCheck = null;
        target.ll_zgr_trans = null;
        target.tvZgTransmit = null;
        target.tvTimeTransmit = null;
        target.zgTransmitPerson = null;
        target.tvCorrector = null;
        target.zgTimeLeft = null;
        target.tvD1Zhenggai = null;
        target.tvD1ZhenggaiTime = null;
        target.d1ZhenggaiPerson = null;
        target.gvD1Zhenggai = null;
        target.tvZhenggaiInitdiffer = null;
        target.listview = null;
        target.iv_verify_dunban = null;
        target.ivVerify = null;
        target.menu_layout = null;
        target.arcLayout = null;
        target.iv_again = null;
        target.iv_close = null;
        target.ivSubversion = null;
        target.deviceName = null;

        // Each anonymous listener captured target, so removing it cuts the link from the view back
        // to the activity.
        view2131297014.setOnClickListener(null);
        view2131297014 = null;
        view2131297003.setOnClickListener(null);
        view2131297003 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
        view2131296893.setOnClickListener(null);
        view2131296893 = null;
        view2131296909.setOnClickListener(null);
        view2131296909 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;

        // Cleared last, so the guard at the top rejects any later call.
        this.target = null;
    }
}
