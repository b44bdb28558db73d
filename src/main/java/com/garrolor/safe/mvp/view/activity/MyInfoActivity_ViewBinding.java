/*
 * Binds the views of a MyInfoActivity layout to the activity's fields and later releases them. The
 * constructor looks up each required view by id inside the given source view, casts it to its
 * declared type and assigns it to the target. It also wires the head item so clicks go to
 * target.onClick. unbind clears each of those fields, detaches the click listener and drops the
 * target, so it runs once after the constructor; a second call throws.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.SDSimpleSetItemView;

/**
 * 专用于保存子类View和数据的依赖UI自动注入的类
 *
 * @param <T> MyInfoActivity的子类
 */
public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the head item view so unbind can remove its click listener even after the target's
     * field has been nulled.
     */
    private View view2131296950;

    @UiThread
    public MyInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message thrown when the id is absent
        // from the layout, naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_my_info_head, "field 'ivMyInfoHead' and method 'onClick'");
        target.ivMyInfoHead = Utils.castView(view, R.id.iv_my_info_head, "field 'ivMyInfoHead'", SDSimpleSetItemView.class);
        view2131296950 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivMyInfoName = Utils.findRequiredViewAsType(source, R.id.iv_my_info_name, "field 'ivMyInfoName'", SDSimpleSetItemView.class);
        target.ivMyInfoSex = Utils.findRequiredViewAsType(source, R.id.iv_my_info_sex, "field 'ivMyInfoSex'", SDSimpleSetItemView.class);
        target.ivMyInfoPhone = Utils.findRequiredViewAsType(source, R.id.iv_my_info_phone, "field 'ivMyInfoPhone'", SDSimpleSetItemView.class);
        target.ivMyInfoEnterprise = Utils.findRequiredViewAsType(source, R.id.iv_my_info_enterprise, "field 'ivMyInfoEnterprise'", SDSimpleSetItemView.class);
        target.ivMyInfoDepartment = Utils.findRequiredViewAsType(source, R.id.iv_my_info_department, "field 'ivMyInfoDepartment'", SDSimpleSetItemView.class);
        target.activityMyInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_info, "field 'activityMyInfo'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; failing here stops a second call from reaching
        // the already cleared listener view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivMyInfoHead = null;
        target.ivMyInfoName = null;
        target.ivMyInfoSex = null;
        target.ivMyInfoPhone = null;
        target.ivMyInfoEnterprise = null;
        target.ivMyInfoDepartment = null;
        target.activityMyInfo = null;
        target.toolbar = null;

        view2131296950.setOnClickListener(null);
        view2131296950 = null;

        this.target = null;
    }
}
