/*
 * Connects the activity's @BindView fields to views found under a given root view and routes four
 * of them to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it on target. jc_person, tv_person_overdue, iv_verify and iv_subversion
 * also get a DebouncingOnClickListener and are kept in the four view fields so unbind can detach
 * them. unbind nulls every field and listener, and a second call throws because target is cleared
 * at the end.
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
import com.garrolor.safe.view.MyListView;

public class Hidden_overdueClose_DetailActivity_ViewBinding<T extends Hidden_overdueClose_DetailActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind to mark the bindings cleared.
     */
    protected T target;
    /**
     * Kept only so unbind can remove its listener; this and the next three fields hold jc_person,
     * tv_person_overdue, iv_verify and iv_subversion in that order.
     */
    private View view2131297014;
    private View view2131298153;
    private View view2131297002;
    private View view2131296990;
    /**
     * Must run on the UI thread; each findRequired call fails if the id is absent from source or
     * has the wrong type, and the quoted text names the field in that failure.
     */
    @UiThread
    public Hidden_overdueClose_DetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivZybw = Utils.findRequiredViewAsType(source, R.id.iv_zybw, "field 'ivZybw'", ImageView.class);
        target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
        target.ivJcd = Utils.findRequiredViewAsType(source, R.id.iv_jcd, "field 'ivJcd'", ImageView.class);
        target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
        target.tvShangbaoJc = Utils.findRequiredViewAsType(source, R.id.tv_shangbao_jc, "field 'tvShangbaoJc'", TextView.class);
        target.tvTimeJc = Utils.findRequiredViewAsType(source, R.id.tv_time_jc, "field 'tvTimeJc'", TextView.class);
        // Clickable views are found once, cast into the field, stored for unbind and given a
        // listener; the local view variable is reused for each of the four.
        View view = Utils.findRequiredView(source, R.id.jc_person, "field 'jcPerson' and method 'onViewClicked'");
        target.jcPerson = Utils.castView(view, R.id.jc_person, "field 'jcPerson'", TextView.class);
        view2131297014 = view;
        // Filters rapid repeat clicks, then forwards the clicked view to onViewClicked, which
        // switches on its id.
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
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
        target.llOverdue = Utils.findRequiredViewAsType(source, R.id.ll_overdue, "field 'llOverdue'", LinearLayout.class);
        target.tvTimeOverdue = Utils.findRequiredViewAsType(source, R.id.tv_time_overdue, "field 'tvTimeOverdue'", TextView.class);
        // Same find, cast, store and listen steps for the overdue person text.
        view = Utils.findRequiredView(source, R.id.tv_person_overdue, "field 'tvPersonOverdue' and method 'onViewClicked'");
        target.tvPersonOverdue = Utils.castView(view, R.id.tv_person_overdue, "field 'tvPersonOverdue'", TextView.class);
        view2131298153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Verify icon; its clicks reach onViewClicked even before the activity has a reply.
        view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
        target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
        view2131297002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Subversion icon, the last of the four listener-bearing views.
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
        // A null target means unbind already ran, so a repeat call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.llOverdue = null;
        target.tvTimeOverdue = null;
        target.tvPersonOverdue = null;
        target.ivVerify = null;
        target.ivSubversion = null;
        target.deviceName = null;

        // Detaching the listeners stops the views from calling back into the activity after
        // unbinding.
        view2131297014.setOnClickListener(null);
        view2131297014 = null;
        view2131298153.setOnClickListener(null);
        view2131298153 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;

        // Cleared last, so the guard at the top catches any later call.
        this.target = null;
    }
}
