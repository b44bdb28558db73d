/*
 * Connects the detail activity's annotated fields to the views found under a source view, and
 * routes clicks on the play-record row to onViewClicked. The constructor looks up each id as the
 * type its field expects, and a missing or mistyped view makes it throw. unbind clears every field
 * and the click listener, and may be called only once.
 */
package com.garrolor.safe.newmodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class HiddenTroubleDetailActivity_ViewBinding<T extends HiddenTroubleDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View llPlayRecordView;

    @UiThread
    public HiddenTroubleDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_report_state, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_report_time, "field 'tv_time'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
        target.tv_yhbw = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw_detail, "field 'tv_yhbw'", TextView.class);
        target.tvReportZybw = Utils.findRequiredViewAsType(source, R.id.tv_report_zybw, "field 'tvReportZybw'", TextView.class);
        target.tv_yhms = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms_detail, "field 'tv_yhms'", TextView.class);
        target.tvReportYhms = Utils.findRequiredViewAsType(source, R.id.tv_report_yhms, "field 'tvReportYhms'", TextView.class);
        target.ivPaly = Utils.findRequiredViewAsType(source, R.id.iv_paly, "field 'ivPaly'", ImageView.class);
        target.tvShowtime = Utils.findRequiredViewAsType(source, R.id.tv_showtime, "field 'tvShowtime'", TextView.class);
        View view;
        // Looked up as a plain View first because it serves both the field and the click binding,
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.ll_play_record, "field 'llPlayRecord' and method 'onViewClicked'");
        target.llPlayRecord = Utils.castView(view, R.id.ll_play_record, "field 'llPlayRecord'", LinearLayout.class);
        llPlayRecordView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so rapid taps do not start playback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar = null;
        target.tv_name = null;
        target.tv_time = null;
        target.gridView = null;
        target.tv_yhbw = null;
        target.tvReportZybw = null;
        target.tv_yhms = null;
        target.tvReportYhms = null;
        target.ivPaly = null;
        target.tvShowtime = null;
        target.llPlayRecord = null;
        target.llPhoto = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        llPlayRecordView.setOnClickListener(null);
        llPlayRecordView = null;

        // Clearing the target marks these bindings as released.
        this.target = null;
    }
}
