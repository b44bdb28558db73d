/*
 * Connects a ProgressReportActivity to its layout by finding each required view under the source
 * view and storing it in the activity's fields. Utils raises an error if an id is missing or has
 * the wrong type, and the description string names the field it was looking for. Four of the views
 * also get a click listener that forwards to target.onViewClicked. Those four views are kept in
 * private fields so that unbind can detach their listeners. unbind clears the activity's fields,
 * removes the listeners and drops the target, so it works only once per binding.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class ProgressReportActivity_ViewBinding<T extends ProgressReportActivity> implements Unbinder {
    /**
     * Stays set from construction until unbind. A null value here means the bindings are already
     * cleared.
     */
    protected T target;

    /**
     * Holds the clickable view so unbind can remove its listener. It has no other use.
     */
    private View view2131296961;

    private View view2131298458;

    private View view2131297879;

    private View view2131296997;

    @UiThread
    public ProgressReportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
        View view;
        // The view is fetched and cast in two steps because the same reference is stored in the
        // field and also gets the listener. The message names both the field and the method, so a
        // missing view error points at each.
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        view2131296961 = view;
        // DebouncingOnClickListener ignores taps that come too soon after the previous one, so a
        // quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClicked. The activity must tell the
                // clicks apart by the id of the view it is passed.
                target.onViewClicked(p0);
            }
        });
        target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onViewClicked'");
        target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
        view2131298458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvZybwDetail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tvZybwDetail'", TextView.class);
        target.layoutWbs = Utils.findRequiredViewAsType(source, R.id.layout_wbs, "field 'layoutWbs'", LinearLayout.class);
        target.tvDesign = Utils.findRequiredViewAsType(source, R.id.tv_design, "field 'tvDesign'", TextView.class);
        target.etDone = Utils.findRequiredViewAsType(source, R.id.et_done, "field 'etDone'", EditText.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.contentHiddenTroubleReport = Utils.findRequiredViewAsType(source, R.id.content_hidden_trouble_report, "field 'contentHiddenTroubleReport'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131297879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tracking, "field 'ivTracking' and method 'onViewClicked'");
        target.ivTracking = Utils.castView(view, R.id.iv_tracking, "field 'ivTracking'", ImageView.class);
        view2131296997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses that override unbind must call this version so the fields and listeners here are
     * still released.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Makes unbind one-shot: a second call throws instead of dereferencing views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.currentNum = null;
        target.ivPhoto = null;
        target.llGradview = null;
        target.llPhoto = null;
        target.tvZybw = null;
        target.tvZybwDetail = null;
        target.layoutWbs = null;
        target.tvDesign = null;
        target.etDone = null;
        target.tvScore = null;
        target.tvYhms = null;
        target.editContent = null;
        target.contentHiddenTroubleReport = null;
        target.tvCommit = null;
        target.ivTracking = null;

        // The listeners capture target, so removing them stops these views from keeping the
        // activity reachable after unbind.
        view2131296961.setOnClickListener(null);
        view2131296961 = null;
        view2131298458.setOnClickListener(null);
        view2131298458 = null;
        view2131297879.setOnClickListener(null);
        view2131297879 = null;
        view2131296997.setOnClickListener(null);
        view2131296997 = null;

        // Cleared last, so the null check above detects any later call.
        this.target = null;
    }
}
