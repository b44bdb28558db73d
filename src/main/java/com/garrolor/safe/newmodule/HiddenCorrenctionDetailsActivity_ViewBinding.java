/*
 * Connects the views of HiddenCorrenctionDetailsActivity to its fields by resource id and forwards
 * clicks on four of them to the activity's onClick(View). The constructor does all binding against
 * a source view, and unbind undoes it by nulling every field, removing the four click listeners
 * and dropping the target. The target's fields are usable only between those two calls, and unbind
 * may run just once.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it.
 */
public class HiddenCorrenctionDetailsActivity_ViewBinding<T extends HiddenCorrenctionDetailsActivity> implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings are already cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131297014;
    private View view2131296990;
    private View view2131296996;
    private View view2131297002;

    @UiThread
    public HiddenCorrenctionDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent
        // from source or the view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
        target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
        target.ll_check_M1 = Utils.findRequiredViewAsType(source, R.id.ll_jcr, "field 'll_check_M1'", LinearLayout.class);
        target.tvTimeJc = Utils.findRequiredViewAsType(source, R.id.tv_time_jc, "field 'tvTimeJc'", TextView.class);
        // Looked up as a plain View first because the same view serves both as a field and as a
        // click source; castView then checks the type.
        View view = Utils.findRequiredView(source, R.id.jc_person, "field 'jcPerson' and method 'onClick'");
        target.jcPerson = Utils.castView(view, R.id.jc_person, "field 'jcPerson'", TextView.class);
        view2131297014 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, then passes the clicked view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gvCheck = Utils.findRequiredViewAsType(source, R.id.gv_check, "field 'gvCheck'", GridView.class);
        target.llDikuangCorretion = Utils.findRequiredViewAsType(source, R.id.ll_dikuang_corretion, "field 'llDikuangCorretion'", LinearLayout.class);
        // The view local is reused for each clickable view; its value is copied into the matching
        // field before the next lookup.
        view = Utils.findRequiredView(source, R.id.iv_subversion, "field 'ivSubversion' and method 'onClick'");
        target.ivSubversion = Utils.castView(view, R.id.iv_subversion, "field 'ivSubversion'", ImageView.class);
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPersonTotransmit = Utils.findRequiredViewAsType(source, R.id.tv_person_totransmit, "field 'tvPersonTotransmit'", TextView.class);
        target.tvTimeCorrectionTotransmit = Utils.findRequiredViewAsType(source, R.id.tv_time_correction_totransmit, "field 'tvTimeCorrectionTotransmit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_totransmit, "field 'ivTotransmit' and method 'onClick'");
        target.ivTotransmit = Utils.castView(view, R.id.iv_totransmit, "field 'ivTotransmit'", ImageView.class);
        view2131296996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_tocorrect_M2 = Utils.findRequiredViewAsType(source, R.id.ll_correction_totransmit, "field 'll_tocorrect_M2'", LinearLayout.class);
        target.ll_taransmit_M3 = Utils.findRequiredViewAsType(source, R.id.ll_zgr_trans, "field 'll_taransmit_M3'", LinearLayout.class);
        target.tvTimeTransmit = Utils.findRequiredViewAsType(source, R.id.tv_time_transmit, "field 'tvTimeTransmit'", TextView.class);
        target.zgTransmitPerson = Utils.findRequiredViewAsType(source, R.id.zg_transmit_person, "field 'zgTransmitPerson'", TextView.class);
        target.tvCorrector = Utils.findRequiredViewAsType(source, R.id.tv_corrector, "field 'tvCorrector'", TextView.class);
        target.zgTimeLeft = Utils.findRequiredViewAsType(source, R.id.zg_time_left, "field 'zgTimeLeft'", TextView.class);
        target.ll_finalcorrect_M4 = Utils.findRequiredViewAsType(source, R.id.ll_correction, "field 'll_finalcorrect_M4'", LinearLayout.class);
        target.tvTimeCorrection = Utils.findRequiredViewAsType(source, R.id.tv_time_correction, "field 'tvTimeCorrection'", TextView.class);
        target.tvCorrectionPerson = Utils.findRequiredViewAsType(source, R.id.tv_correction_person, "field 'tvCorrectionPerson'", TextView.class);
        target.llReviewList = Utils.findRequiredViewAsType(source, R.id.ll_review_list, "field 'llReviewList'", LinearLayout.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceName'", TextView.class);
        // The last of the four views routed to onClick; the remaining lookups only fill fields.
        view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onClick'");
        target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
        view2131297002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is used so the null check and the field clearing act on the same target.
        T target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing each field drops the activity's references to its views.
        target.toolbar = null;
        target.tvZybw = null;
        target.tvJcd = null;
        target.ll_check_M1 = null;
        target.tvTimeJc = null;
        target.jcPerson = null;
        target.gvCheck = null;
        target.llDikuangCorretion = null;
        target.ivSubversion = null;
        target.tvPersonTotransmit = null;
        target.tvTimeCorrectionTotransmit = null;
        target.ivTotransmit = null;
        target.ll_tocorrect_M2 = null;
        target.ll_taransmit_M3 = null;
        target.tvTimeTransmit = null;
        target.zgTransmitPerson = null;
        target.tvCorrector = null;
        target.zgTimeLeft = null;
        target.ll_finalcorrect_M4 = null;
        target.tvTimeCorrection = null;
        target.tvCorrectionPerson = null;
        target.llReviewList = null;
        target.deviceName = null;
        target.ivVerify = null;

        // Removing the listeners ends the views' references to the target through the click
        // callbacks.
        view2131297014.setOnClickListener(null);
        view2131297014 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131296996.setOnClickListener(null);
        view2131296996 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;

        // Marks the binding as cleared for the check at the start of unbind.
        this.target = null;
    }
}
