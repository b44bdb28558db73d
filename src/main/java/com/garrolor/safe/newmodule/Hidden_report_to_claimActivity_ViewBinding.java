/*
 * Binds the views of Hidden_report_to_claimActivity by id and routes taps on the play row and the
 * claim button to onViewClicked. The constructor fills each annotated field from source, failing
 * through Utils when a required view is missing or has another type. unbind reverses this by
 * nulling the fields and detaching both listeners, and it may succeed only once.
 */
package com.garrolor.safe.newmodule;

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

public class Hidden_report_to_claimActivity_ViewBinding<T extends Hidden_report_to_claimActivity> implements Unbinder {
    /**
     * Held until unbind. Its being null afterwards is how a second unbind is detected.
     */
    protected T target;

    /**
     * Holds the play row so unbind can detach its click listener.
     */
    private View view2131297238;

    /**
     * Holds the claim button so unbind can detach its click listener.
     */
    private View view2131297874;

    @UiThread
    public Hidden_report_to_claimActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from source or the view is of a different type. The quoted
        // text names the field in that error.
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
        // One lookup serves both the field and the click method; castView then checks the type.
        view = Utils.findRequiredView(source, R.id.ll_play_record, "field 'llPlayRecord' and method 'onViewClicked'");
        target.llPlayRecord = Utils.castView(view, R.id.ll_play_record, "field 'llPlayRecord'", LinearLayout.class);
        view2131297238 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        // The claim button has no field in the activity, only this listener.
        view = Utils.findRequiredView(source, R.id.tv_claim, "method 'onViewClicked'");
        view2131297874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here.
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

        // Detaching the listeners stops the views from keeping a reference to the activity.
        view2131297238.setOnClickListener(null);
        view2131297238 = null;
        view2131297874.setOnClickListener(null);
        view2131297874 = null;

        this.target = null;
    }
}
