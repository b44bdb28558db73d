/*
 * Connects the views of an AZHHiddenTrackingActivity's layout to that activity's fields and routes
 * their clicks back to it. The constructor looks up each view by id in the given source view,
 * casts it to the field's type and assigns it on the target. For each of the 27 clickable views it
 * also keeps its own reference and installs a debouncing listener that forwards the click to
 * target.onViewClicked. unbind undoes all of this: it clears the target's fields, detaches each
 * listener, drops its own references and finally forgets the target, so a binding can be cleared
 * exactly once.
 */
package com.garrolor.safe.azh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class AZHHiddenTrackingActivity_ViewBinding<T extends AZHHiddenTrackingActivity> implements Unbinder {
    /**
     * Activity whose fields receive the views. It is set in the constructor and cleared last in
     * unbind, where a null value marks a binding that has already been cleared.
     */
    protected T target;

    /**
     * Each of these fields holds one clickable view from the constructor so that unbind can remove
     * its listener. A view is stored here only after its lookup and cast have both succeeded.
     */
    private View view2131298310;
    private View view2131297917;
    private View view2131297916;
    private View view2131298454;
    private View view2131298432;
    private View view2131298453;
    private View view2131298455;
    private View view2131298147;
    private View view2131297839;
    private View view2131297865;
    private View view2131297864;
    private View view2131298438;
    private View view2131298437;
    private View view2131297948;
    private View view2131297947;
    private View view2131298076;
    private View view2131298079;
    private View view2131298081;
    private View view2131298080;
    private View view2131298078;
    private View view2131298077;
    private View view2131297919;
    private View view2131297920;
    private View view2131297922;
    private View view2131298208;
    private View view2131297879;
    private View view2131297921;

    /**
     * Must run on the main thread, since it touches views and installs listeners. Lookups run in
     * source order and are not rolled back. If a required view is absent or of the wrong type, the
     * constructor fails at that point. The target then keeps the fields and listeners set before
     * the failure, and no binding object exists to clear them.
     */
    @UiThread
    public AZHHiddenTrackingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Views that only need a field use the single-step lookup and cast. The quoted text names
        // the field in the error raised when the id is not found or the view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'ivPlaceholder'", RelativeLayout.class);
        target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_tablayout, "field 'tlTablayout'", TabLayout.class);
        target.vpHiddenCorrection = Utils.findRequiredViewAsType(source, R.id.vp_hidden_correction, "field 'vpHiddenCorrection'", ViewPager.class);
        target.layoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'layoutData'", LinearLayout.class);
        // One local is reused for every clickable view. By the end of each block its value has
        // been copied into the matching view field, so overwriting it loses nothing.
        View view;
        // Clickable views are found and cast in two steps because the uncast View is what the
        // listener is set on and what unbind later detaches. The description names both the field
        // and the method, so a failure also points at the click handler.
        view = Utils.findRequiredView(source, R.id.tv_state_all, "field 'tvStateAll' and method 'onViewClicked'");
        target.tvStateAll = Utils.castView(view, R.id.tv_state_all, "field 'tvStateAll'", CheckedTextView.class);
        // Without this reference unbind could not reach the view to clear its listener.
        view2131298310 = view;
        // ButterKnife's debouncing listener runs the first click and posts a reset to the main
        // thread. It drops any further click that arrives before that reset runs, on this view or
        // any other debounced view, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view in this class calls the same handler and passes itself in.
                // onViewClicked must therefore tell the views apart from the view it receives, for
                // example by its id.
                target.onViewClicked(p0);
            }
        });
        // tvDaizhenggai and tvDaishenhe are wired exactly like tvStateAll. The listener only
        // forwards the click and never changes the CheckedTextView's checked state, so any
        // toggling is left to the target.
        view = Utils.findRequiredView(source, R.id.tv_daizhenggai, "field 'tvDaizhenggai' and method 'onViewClicked'");
        target.tvDaizhenggai = Utils.castView(view, R.id.tv_daizhenggai, "field 'tvDaizhenggai'", CheckedTextView.class);
        view2131297917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daishenhe, "field 'tvDaishenhe' and method 'onViewClicked'");
        target.tvDaishenhe = Utils.castView(view, R.id.tv_daishenhe, "field 'tvDaishenhe'", CheckedTextView.class);
        view2131297916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container layouts are interleaved with the clickable views in lookup order. The order
        // does not change the result, except for which fields are already set when a later lookup
        // fails.
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_zhenggaiyuqi, "field 'tvZhenggaiyuqi' and method 'onViewClicked'");
        target.tvZhenggaiyuqi = Utils.castView(view, R.id.tv_zhenggaiyuqi, "field 'tvZhenggaiyuqi'", CheckedTextView.class);
        view2131298454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yuqiguanbi, "field 'tvYuqiguanbi' and method 'onViewClicked'");
        target.tvYuqiguanbi = Utils.castView(view, R.id.tv_yuqiguanbi, "field 'tvYuqiguanbi'", CheckedTextView.class);
        view2131298432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zhenggaiwancheng, "field 'tvZhenggaiwancheng' and method 'onViewClicked'");
        target.tvZhenggaiwancheng = Utils.castView(view, R.id.tv_zhenggaiwancheng, "field 'tvZhenggaiwancheng'", CheckedTextView.class);
        view2131298453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutBoom gets only a field and no listener, so it has no view field here and no
        // listener cleanup in unbind.
        target.layoutBoom = Utils.findRequiredViewAsType(source, R.id.layout_boom, "field 'layoutBoom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_zhenggaizhong, "field 'tvZhenggaizhong' and method 'onViewClicked'");
        target.tvZhenggaizhong = Utils.castView(view, R.id.tv_zhenggaizhong, "field 'tvZhenggaizhong'", CheckedTextView.class);
        view2131298455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
        target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", CheckedTextView.class);
        view2131298147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bohuidaizhenggai, "field 'tvBohuidaizhenggai' and method 'onViewClicked'");
        target.tvBohuidaizhenggai = Utils.castView(view, R.id.tv_bohuidaizhenggai, "field 'tvBohuidaizhenggai'", CheckedTextView.class);
        view2131297839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutPass = Utils.findRequiredViewAsType(source, R.id.layout_pass, "field 'layoutPass'", LinearLayout.class);
        // The start and end entries of each time range are separate clickable views with separate
        // fields. This holds for the check pair here and the zg and dq pairs below, and both
        // entries of a pair still reach the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_check_time_start, "field 'tvCheckTimeStart' and method 'onViewClicked'");
        target.tvCheckTimeStart = Utils.castView(view, R.id.tv_check_time_start, "field 'tvCheckTimeStart'", CheckedTextView.class);
        view2131297865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_time_end, "field 'tvCheckTimeEnd' and method 'onViewClicked'");
        target.tvCheckTimeEnd = Utils.castView(view, R.id.tv_check_time_end, "field 'tvCheckTimeEnd'", CheckedTextView.class);
        view2131297864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each time pair is followed by its container lookup: layoutCheckTime here, then
        // layoutZgTime and layoutDqTime after the next two pairs.
        target.layoutCheckTime = Utils.findRequiredViewAsType(source, R.id.layout_check_time, "field 'layoutCheckTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_zg_time_start, "field 'tvZgTimeStart' and method 'onViewClicked'");
        target.tvZgTimeStart = Utils.castView(view, R.id.tv_zg_time_start, "field 'tvZgTimeStart'", CheckedTextView.class);
        view2131298438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zg_time_end, "field 'tvZgTimeEnd' and method 'onViewClicked'");
        target.tvZgTimeEnd = Utils.castView(view, R.id.tv_zg_time_end, "field 'tvZgTimeEnd'", CheckedTextView.class);
        view2131298437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutZgTime = Utils.findRequiredViewAsType(source, R.id.layout_zg_time, "field 'layoutZgTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_dq_time_start, "field 'tvDqTimeStart' and method 'onViewClicked'");
        target.tvDqTimeStart = Utils.castView(view, R.id.tv_dq_time_start, "field 'tvDqTimeStart'", CheckedTextView.class);
        view2131297948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dq_time_end, "field 'tvDqTimeEnd' and method 'onViewClicked'");
        target.tvDqTimeEnd = Utils.castView(view, R.id.tv_dq_time_end, "field 'tvDqTimeEnd'", CheckedTextView.class);
        view2131297947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutDqTime = Utils.findRequiredViewAsType(source, R.id.layout_dq_time, "field 'layoutDqTime'", LinearLayout.class);
        // The level choices run from tvLevelAll through tvLevelFive, six CheckedTextViews in all.
        // Each one has its own stored view so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_level_all, "field 'tvLevelAll' and method 'onViewClicked'");
        target.tvLevelAll = Utils.castView(view, R.id.tv_level_all, "field 'tvLevelAll'", CheckedTextView.class);
        view2131298076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level_one, "field 'tvLevelOne' and method 'onViewClicked'");
        target.tvLevelOne = Utils.castView(view, R.id.tv_level_one, "field 'tvLevelOne'", CheckedTextView.class);
        view2131298079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level_two, "field 'tvLevelTwo' and method 'onViewClicked'");
        target.tvLevelTwo = Utils.castView(view, R.id.tv_level_two, "field 'tvLevelTwo'", CheckedTextView.class);
        view2131298081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutLevel is looked up between tvLevelTwo and tvLevelThree, and layoutLevel2 after
        // tvLevelFive. Nothing in this class ties a level view to either container.
        target.layoutLevel = Utils.findRequiredViewAsType(source, R.id.layout_level, "field 'layoutLevel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_level_three, "field 'tvLevelThree' and method 'onViewClicked'");
        target.tvLevelThree = Utils.castView(view, R.id.tv_level_three, "field 'tvLevelThree'", CheckedTextView.class);
        view2131298080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level_four, "field 'tvLevelFour' and method 'onViewClicked'");
        target.tvLevelFour = Utils.castView(view, R.id.tv_level_four, "field 'tvLevelFour'", CheckedTextView.class);
        view2131298078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level_five, "field 'tvLevelFive' and method 'onViewClicked'");
        target.tvLevelFive = Utils.castView(view, R.id.tv_level_five, "field 'tvLevelFive'", CheckedTextView.class);
        view2131298077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutLevel2 = Utils.findRequiredViewAsType(source, R.id.layout_level2, "field 'layoutLevel2'", LinearLayout.class);
        // The degree group starts here with tvDegreeAll, tvDegreeOne and tvDegreeTwo.
        // tvDegreeThree is bound last of all, after layoutSelect, but is wired the same way.
        view = Utils.findRequiredView(source, R.id.tv_degree_all, "field 'tvDegreeAll' and method 'onViewClicked'");
        target.tvDegreeAll = Utils.castView(view, R.id.tv_degree_all, "field 'tvDegreeAll'", CheckedTextView.class);
        view2131297919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_degree_one, "field 'tvDegreeOne' and method 'onViewClicked'");
        target.tvDegreeOne = Utils.castView(view, R.id.tv_degree_one, "field 'tvDegreeOne'", CheckedTextView.class);
        view2131297920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_degree_two, "field 'tvDegreeTwo' and method 'onViewClicked'");
        target.tvDegreeTwo = Utils.castView(view, R.id.tv_degree_two, "field 'tvDegreeTwo'", CheckedTextView.class);
        view2131297922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutDegree = Utils.findRequiredViewAsType(source, R.id.layout_degree, "field 'layoutDegree'", LinearLayout.class);
        // tvRe and tvCommit are cast to TextView rather than CheckedTextView, so the target has no
        // checked state for them. Their clicks still go through the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_re, "field 'tvRe' and method 'onViewClicked'");
        target.tvRe = Utils.castView(view, R.id.tv_re, "field 'tvRe'", TextView.class);
        view2131298208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131297879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutBottom and layoutSelect are the last two containers, and neither gets a listener.
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_degree_three, "field 'tvDegreeThree' and method 'onViewClicked'");
        target.tvDegreeThree = Utils.castView(view, R.id.tv_degree_three, "field 'tvDegreeThree'", CheckedTextView.class);
        view2131297921 = view;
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
        // The null check makes a second unbind throw a clear error instead of failing later on a
        // null view field.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Each bound field on the activity is set to null, so the activity no longer refers to the
        // layout's views. Code in the activity that reads these fields after unbinding will see
        // null.
        target.toolbar = null;
        target.ivPlaceholder = null;
        target.tlTablayout = null;
        target.vpHiddenCorrection = null;
        target.layoutData = null;
        target.tvStateAll = null;
        target.tvDaizhenggai = null;
        target.tvDaishenhe = null;
        target.layoutTop = null;
        target.tvZhenggaiyuqi = null;
        target.tvYuqiguanbi = null;
        target.tvZhenggaiwancheng = null;
        target.layoutBoom = null;
        target.tvZhenggaizhong = null;
        target.tvPass = null;
        target.tvBohuidaizhenggai = null;
        target.layoutPass = null;
        target.tvCheckTimeStart = null;
        target.tvCheckTimeEnd = null;
        target.layoutCheckTime = null;
        target.tvZgTimeStart = null;
        target.tvZgTimeEnd = null;
        target.layoutZgTime = null;
        target.tvDqTimeStart = null;
        target.tvDqTimeEnd = null;
        target.layoutDqTime = null;
        target.tvLevelAll = null;
        target.tvLevelOne = null;
        target.tvLevelTwo = null;
        target.layoutLevel = null;
        target.tvLevelThree = null;
        target.tvLevelFour = null;
        target.tvLevelFive = null;
        target.layoutLevel2 = null;
        target.tvDegreeAll = null;
        target.tvDegreeOne = null;
        target.tvDegreeTwo = null;
        target.layoutDegree = null;
        target.tvRe = null;
        target.tvCommit = null;
        target.layoutBottom = null;
        target.layoutSelect = null;
        target.tvDegreeThree = null;

        // Each listener refers to the target. Removing it stops a view that is still referenced
        // elsewhere from keeping the activity reachable or calling onViewClicked after unbind.
        // These pairs must cover the same 27 view fields the constructor filled, or a stored view
        // keeps its listener.
        view2131298310.setOnClickListener(null);
        view2131298310 = null;
        view2131297917.setOnClickListener(null);
        view2131297917 = null;
        view2131297916.setOnClickListener(null);
        view2131297916 = null;
        view2131298454.setOnClickListener(null);
        view2131298454 = null;
        view2131298432.setOnClickListener(null);
        view2131298432 = null;
        view2131298453.setOnClickListener(null);
        view2131298453 = null;
        view2131298455.setOnClickListener(null);
        view2131298455 = null;
        view2131298147.setOnClickListener(null);
        view2131298147 = null;
        view2131297839.setOnClickListener(null);
        view2131297839 = null;
        view2131297865.setOnClickListener(null);
        view2131297865 = null;
        view2131297864.setOnClickListener(null);
        view2131297864 = null;
        view2131298438.setOnClickListener(null);
        view2131298438 = null;
        view2131298437.setOnClickListener(null);
        view2131298437 = null;
        view2131297948.setOnClickListener(null);
        view2131297948 = null;
        view2131297947.setOnClickListener(null);
        view2131297947 = null;
        // Level and degree views are cleared in the order they were bound. The order itself does
        // not matter; what matters is that each stored view gets its listener removed once.
        view2131298076.setOnClickListener(null);
        view2131298076 = null;
        view2131298079.setOnClickListener(null);
        view2131298079 = null;
        view2131298081.setOnClickListener(null);
        view2131298081 = null;
        view2131298080.setOnClickListener(null);
        view2131298080 = null;
        view2131298078.setOnClickListener(null);
        view2131298078 = null;
        view2131298077.setOnClickListener(null);
        view2131298077 = null;
        view2131297919.setOnClickListener(null);
        view2131297919 = null;
        view2131297920.setOnClickListener(null);
        view2131297920 = null;
        view2131297922.setOnClickListener(null);
        view2131297922 = null;
        view2131298208.setOnClickListener(null);
        view2131298208 = null;
        view2131297879.setOnClickListener(null);
        view2131297879 = null;
        // view2131297921 is tvDegreeThree's stored view, bound last in the constructor and cleared
        // last here.
        view2131297921.setOnClickListener(null);
        view2131297921 = null;

        // Cleared last, so the guard above makes any later unbind call throw.
        this.target = null;
    }
}
