/*
 * Connects a layout's views to the fields of a TechnologyActivity and sends clicks on thirteen of
 * those views to the activity's single onViewClicked method. The constructor looks up each view by
 * id in the given root, casts it to the field's declared type, and stores it on the activity. For
 * each clickable view it also keeps its own reference so the listener can be removed later. unbind
 * undoes all of this: it nulls the activity's view fields, detaches every click listener, and
 * drops the activity reference. It must be called at most once after construction, because a
 * second call finds the target already cleared and throws.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * The type parameter lets this binding accept TechnologyActivity or any subclass, so the
 * assignments reach fields declared on that class without casts.
 */
public class TechnologyActivity_ViewBinding<T extends TechnologyActivity> implements Unbinder {
    /**
     * Holds the activity between construction and unbind. unbind sets it back to null, and its
     * null check uses that to detect a second call.
     */
    protected T target;

    /**
     * These thirteen fields keep the exact View objects that were given click listeners. unbind
     * needs them to call setOnClickListener(null) after the activity's own fields have already
     * been nulled.
     */
    private View llInfoView;
    private View llFileView;
    private View llRecordView;
    private View qdbPhotoView;
    private View jlbPhotoView;
    private View xcPhotoView;
    private View llTimeView;
    private View tvVoiceView;
    private View tvContentView;
    private View btnRecordView;
    private View imbtnDeleteView;
    private View btSaveView;
    private View btCommitView;

    /**
     * Must run on the UI thread because it touches views and installs listeners. Any missing id or
     * wrong view type fails here, before the activity uses any field.
     */
    @UiThread
    public TechnologyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts the result. The quoted
        // string only describes the binding and is used in the error message if the view is absent
        // or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A single local is reused for every clickable view. It carries the uncast View from
        // lookup to cast, listener setup and the saved reference.
        View view;
        // Clickable views are looked up as plain Views first, so the same object can get a
        // listener and be kept for unbind, separately from the typed field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
        // castView checks that the found view really is a LinearLayout before assigning it. A
        // layout that used another view class under this id would fail here rather than later.
        target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        // The reference is saved before the listener is attached so that unbind can detach exactly
        // the listener installed on this view.
        llInfoView = view;
        // DebouncingOnClickListener drops clicks that arrive too quickly after an accepted one, so
        // a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view calls the same handler and passes in the clicked view. The
                // activity must tell the cases apart, for example by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are only looked up and cast. No reference is kept for them
        // here, because unbind only needs to clear the activity's field.
        target.ivDisclosure = Utils.findRequiredViewAsType(source, R.id.iv_disclosure_, "field 'ivDisclosure'", ImageView.class);
        target.tvDisclosureTitle = Utils.findRequiredViewAsType(source, R.id.tv_disclosure_title, "field 'tvDisclosureTitle'", TextView.class);
        target.tvDisclosureName = Utils.findRequiredViewAsType(source, R.id.tv_disclosure_name, "field 'tvDisclosureName'", TextView.class);
        target.tvDisclosureCompany = Utils.findRequiredViewAsType(source, R.id.tv_disclosure_company, "field 'tvDisclosureCompany'", TextView.class);
        target.tvDisclosureTime = Utils.findRequiredViewAsType(source, R.id.tv_disclosure_time, "field 'tvDisclosureTime'", TextView.class);
        target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tv_save_time, "field 'tvSaveTime'", TextView.class);

        // Same pattern as ll_info: look up, cast to LinearLayout, save the reference for unbind,
        // then attach the shared debounced handler.
        view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
        target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        llFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
        target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
        llRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of the three photo groups (qdb, jlb, xc) is bound the same way: a TextView counter,
        // a clickable ImageView, a MyGridView, and a LinearLayout container.
        target.qdbCurrentNum = Utils.findRequiredViewAsType(source, R.id.qdb_currentNum, "field 'qdbCurrentNum'", TextView.class);
        // Note that the saved-reference field is named qdbPhotoView, not ivQdbPhotoView. unbind
        // must use this same name to detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_qdb_photo, "field 'ivQdbPhoto' and method 'onViewClicked'");
        target.ivQdbPhoto = Utils.castView(view, R.id.iv_qdb_photo, "field 'ivQdbPhoto'", ImageView.class);
        qdbPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // MyGridView is a project view class. Its lookup still goes through the same type check,
        // so the layout must hold that class (or a subclass) under this id.
        target.llQdbGradview = Utils.findRequiredViewAsType(source, R.id.ll_qdb_gradview, "field 'llQdbGradview'", MyGridView.class);
        target.llQdbPhoto = Utils.findRequiredViewAsType(source, R.id.ll_qdb_photo, "field 'llQdbPhoto'", LinearLayout.class);

        target.jlbCurrentNum = Utils.findRequiredViewAsType(source, R.id.jlb_currentNum, "field 'jlbCurrentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_jlb_photo, "field 'ivJlbPhoto' and method 'onViewClicked'");
        target.ivJlbPhoto = Utils.castView(view, R.id.iv_jlb_photo, "field 'ivJlbPhoto'", ImageView.class);
        jlbPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llJlbGradview = Utils.findRequiredViewAsType(source, R.id.ll_jlb_gradview, "field 'llJlbGradview'", MyGridView.class);
        target.llJlbPhoto = Utils.findRequiredViewAsType(source, R.id.ll_jlb_photo, "field 'llJlbPhoto'", LinearLayout.class);
        // Third photo group; the order of lookups has no effect on the result, since each id is
        // resolved on its own under source.
        target.xcCurrentNum = Utils.findRequiredViewAsType(source, R.id.xc_currentNum, "field 'xcCurrentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_xc_photo, "field 'ivXcPhoto' and method 'onViewClicked'");
        target.ivXcPhoto = Utils.castView(view, R.id.iv_xc_photo, "field 'ivXcPhoto'", ImageView.class);
        xcPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llXcGradview = Utils.findRequiredViewAsType(source, R.id.ll_xc_gradview, "field 'llXcGradview'", MyGridView.class);
        target.llXcPhoto = Utils.findRequiredViewAsType(source, R.id.ll_xc_photo, "field 'llXcPhoto'", LinearLayout.class);
        // llTime gets a click handler while tvTime, further down, is only a display field. Clicks
        // on the time area reach onViewClicked with the LinearLayout, not the TextView.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
        // tvVoice and tvContent are clickable TextViews, while their matching line TextViews are
        // bound without listeners.
        view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
        target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        tvVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvVoiceLine = Utils.findRequiredViewAsType(source, R.id.tv_voice_line, "field 'tvVoiceLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvContentLine = Utils.findRequiredViewAsType(source, R.id.tv_content_line, "field 'tvContentLine'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // editContent is bound as an EditText with no listener. Any text input handling has to be
        // set up by the activity itself.
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        // btnRecord and imbtnDelete are bound to Button and ImageButton types. The click handler
        // receives them as plain Views.
        view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
        target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
        btnRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imbtn_delete, "field 'imbtnDelete' and method 'onViewClicked'");
        target.imbtnDelete = Utils.castView(view, R.id.imbtn_delete, "field 'imbtnDelete'", ImageButton.class);
        imbtnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
        // The save and commit buttons share the same handler as every other clickable view. The
        // activity must branch on the view to do different work.
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
        btSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        btCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rest of the lookups bind display-only views, including a RecyclerView. Each id must
        // exist in the layout, or construction throws before the activity finishes binding.
        target.activityMyInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_info, "field 'activityMyInfo'", LinearLayout.class);
        target.imOne = Utils.findRequiredViewAsType(source, R.id.im_one, "field 'imOne'", ImageView.class);
        target.imTwo = Utils.findRequiredViewAsType(source, R.id.im_two, "field 'imTwo'", ImageView.class);
        target.reFile = Utils.findRequiredViewAsType(source, R.id.re_file, "field 'reFile'", RecyclerView.class);
        target.imThree = Utils.findRequiredViewAsType(source, R.id.im_three, "field 'imThree'", ImageView.class);
        target.llRecordContent = Utils.findRequiredViewAsType(source, R.id.ll_record_content, "field 'llRecordContent'", LinearLayout.class);
        target.rlDisclosure = Utils.findRequiredViewAsType(source, R.id.rl_disclosure, "field 'rlDisclosure'", RelativeLayout.class);
        target.ivListNext = Utils.findRequiredViewAsType(source, R.id.iv_list_next, "field 'ivListNext'", ImageView.class);
        target.llDisclosure = Utils.findRequiredViewAsType(source, R.id.ll_disclosure, "field 'llDisclosure'", LinearLayout.class);
        // Last binding. Every field set in this constructor has a matching null assignment in
        // unbind.
        target.tvTechnologyTime = Utils.findRequiredViewAsType(source,R.id.tv_technology_time,"field 'tvTechnologyTime'", TextView.class);
    }

    /**
     * CallSuper requires any subclass that overrides unbind to call this version, so the
     * activity's fields and the listeners are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be checked and used once, then cleared
        // at the end.
        T target = this.target;
        // A null target means unbind already ran. Calling it again throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every view field drops the activity's references to the view tree. Any later use
        // of these fields in the activity would throw NullPointerException.
        target.toolbar = null;
        target.llInfo = null;
        target.ivDisclosure = null;
        target.tvDisclosureTitle = null;
        target.tvDisclosureName = null;
        target.tvDisclosureCompany = null;
        target.tvDisclosureTime = null;
        target.tvSaveTime = null;
        target.llFile = null;
        target.llRecord = null;
        target.qdbCurrentNum = null;
        target.ivQdbPhoto = null;
        target.llQdbGradview = null;
        target.llQdbPhoto = null;
        target.jlbCurrentNum = null;
        target.ivJlbPhoto = null;
        target.llJlbGradview = null;
        target.llJlbPhoto = null;
        target.xcCurrentNum = null;
        target.ivXcPhoto = null;
        target.llXcGradview = null;
        target.llXcPhoto = null;
        target.llTime = null;
        target.tvYhms = null;
        target.tvVoice = null;
        target.tvVoiceLine = null;
        target.tvContent = null;
        target.tvContentLine = null;
        target.tvTime = null;
        target.editContent = null;
        target.btnRecord = null;
        target.imbtnDelete = null;
        target.tvReminder = null;
        target.btSave = null;
        target.btCommit = null;
        target.activityMyInfo = null;
        target.imOne = null;
        target.imTwo = null;
        target.reFile = null;
        target.imThree = null;
        target.llRecordContent = null;
        target.rlDisclosure = null;
        target.ivListNext = null;
        target.llDisclosure = null;
        target.tvTechnologyTime = null;

        // Listeners are detached through the saved references, because the activity's fields were
        // already nulled above. Removing them stops the anonymous listeners, which capture target,
        // from keeping the activity reachable.
        llInfoView.setOnClickListener(null);
        llInfoView = null;
        llFileView.setOnClickListener(null);
        llFileView = null;
        llRecordView.setOnClickListener(null);
        llRecordView = null;
        qdbPhotoView.setOnClickListener(null);
        qdbPhotoView = null;
        jlbPhotoView.setOnClickListener(null);
        jlbPhotoView = null;
        xcPhotoView.setOnClickListener(null);
        xcPhotoView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        tvVoiceView.setOnClickListener(null);
        tvVoiceView = null;
        tvContentView.setOnClickListener(null);
        tvContentView = null;
        btnRecordView.setOnClickListener(null);
        btnRecordView = null;
        imbtnDeleteView.setOnClickListener(null);
        imbtnDeleteView = null;
        btSaveView.setOnClickListener(null);
        btSaveView = null;
        btCommitView.setOnClickListener(null);
        btCommitView = null;
        // Clearing target last is what makes a second unbind call hit the IllegalStateException
        // check above.
        this.target = null;
    }
}
