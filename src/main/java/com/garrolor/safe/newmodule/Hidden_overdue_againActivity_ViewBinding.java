/*
 * Binds views of the target activity's layout into its fields and sends clicks on ten of them to
 * the activity's shared onClick method. The constructor finds each view by id in source, casts it
 * to the field's type and stores it on the target. For each clickable view it also stores the view
 * in a private field so unbind can remove its listener. unbind clears each bound field, detaches
 * the ten listeners and then drops the target, which makes a second call throw. source must
 * already contain the inflated layout, and the work runs on the UI thread.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class Hidden_overdue_againActivity_ViewBinding<T extends Hidden_overdue_againActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; the guard in unbind uses its null value to detect a
     * repeated call.
     */
    protected T target;
    /**
     * One of ten fields, one per clickable view, that keep the view only so unbind can clear the
     * listener attached to it.
     */
    private View view2131297233;
    private View view2131298458;
    private View view2131298050;
    private View view2131298423;
    private View view2131296961;
    private View view2131298440;
    private View view2131298441;
    private View view2131298445;
    private View view2131298263;
    private View view2131297879;

    @UiThread
    public Hidden_overdue_againActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
        // Clickable views are fetched as View and cast afterwards, because the same reference
        // fills both the typed field and the listener bookkeeping field.
        View view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        view2131297233 = view;
        // The debouncing listener ignores a quick repeat click before the previous one is done,
        // then passes the view to onClick; that one method serves all ten views and must branch on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onClick'");
        target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
        view2131298458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and cast in a single step and get no bookkeeping
        // field.
        target.tv_zybw_detail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tv_zybw_detail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_jcd, "field 'tvJcd' and method 'onClick'");
        target.tvJcd = Utils.castView(view, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
        view2131298050 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvJcdDetail = Utils.findRequiredViewAsType(source, R.id.tv_jcd_detail, "field 'tvJcdDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onClick'");
        target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
        view2131298423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view2131296961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSherCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_sher_canbedel, "field 'tvSherCanbedel'", TextView.class);
        target.gvShr = Utils.findRequiredViewAsType(source, R.id.gv_shr, "field 'gvShr'", GridView.class);
        view = Utils.findRequiredView(source, R.id.tv_zgr, "field 'tvZgr' and method 'onClick'");
        target.tvZgr = Utils.castView(view, R.id.tv_zgr, "field 'tvZgr'", TextView.class);
        view2131298440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_zgsj, "field 'tvZgsj' and method 'onClick'");
        target.tvZgsj = Utils.castView(view, R.id.tv_zgsj, "field 'tvZgsj'", TextView.class);
        view2131298441 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zgyq_click, "field 'tvZgyqClick' and method 'onClick'");
        target.tvZgyqClick = Utils.castView(view, R.id.tv_zgyq_click, "field 'tvZgyqClick'", TextView.class);
        view2131298445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvZgyq = Utils.findRequiredViewAsType(source, R.id.tv_zgyq, "field 'tvZgyq'", TextView.class);
        target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
        // The layout must declare a RatingBar at this id, or the type check fails here.
        target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
        target.llAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'llAbove'", LinearLayout.class);
        target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
        // The id and the field name differ; only the id matters, and the view there must be a
        // MyGridView.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
        // tvSave and tvCommit both go to onClick like the others, so any difference between saving
        // and committing lies in how onClick handles their ids.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131298263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131297879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCsrCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_csr_canbedel, "field 'tvCsrCanbedel'", TextView.class);
        target.gvCsr = Utils.findRequiredViewAsType(source, R.id.gv_csr, "field 'gvCsr'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Without this guard a second call would fail with a null pointer on the already-cleared
        // view fields, so it throws a clearer error instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on the activity must not read these fields, since each is null.
        target.currentNum = null;
        target.llPhoto = null;
        target.tvZybw = null;
        target.tv_zybw_detail = null;
        target.tvJcd = null;
        target.tvJcdDetail = null;
        target.tvYhmsClick = null;
        target.ivPhoto = null;
        target.tvSherCanbedel = null;
        target.gvShr = null;
        target.tvZgr = null;
        target.tvJsrBack = null;
        target.toolbar = null;
        target.tvZgsj = null;
        target.tvZgyqClick = null;
        target.tvZgyq = null;
        target.tvShr = null;
        target.quickRatingbar = null;
        target.llAbove = null;
        target.tvYhms = null;
        target.gridView = null;
        target.tvSave = null;
        target.tvCommit = null;
        target.tvCsrCanbedel = null;
        target.gvCsr = null;

        // Each listener holds the captured target, so clearing it releases the view's reference to
        // the activity.
        view2131297233.setOnClickListener(null);
        view2131297233 = null;
        view2131298458.setOnClickListener(null);
        view2131298458 = null;
        view2131298050.setOnClickListener(null);
        view2131298050 = null;
        view2131298423.setOnClickListener(null);
        view2131298423 = null;
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131298440.setOnClickListener(null);
        view2131298440 = null;
        view2131298441.setOnClickListener(null);
        view2131298441 = null;
        view2131298445.setOnClickListener(null);
        view2131298445 = null;
        view2131298263.setOnClickListener(null);
        view2131298263 = null;
        view2131297879.setOnClickListener(null);
        view2131297879 = null;

        // Cleared last, so the guard at the top catches any later call.
        this.target = null;
    }
}
