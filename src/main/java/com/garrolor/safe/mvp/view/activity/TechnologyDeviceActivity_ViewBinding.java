/*
 * Connects a TechnologyDeviceActivity to the views of its inflated layout, and later undoes that
 * link. The constructor looks up each view by resource id inside the given source view and stores
 * it in the matching field of the target. Twelve of those views also get a debounced click
 * listener, and each listener forwards to the target's single onViewClicked(View) method. Those
 * twelve views are kept in private fields here so that unbind() can remove their listeners.
 * unbind() then clears every target field and drops the target, and it can run only once per
 * instance.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class TechnologyDeviceActivity_ViewBinding<T extends TechnologyDeviceActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind(). A null value here is how unbind()
     * detects a second call.
     */
    protected T target;

    /**
     * Each clickable view is kept here as well as in its typed field on the target. unbind() nulls
     * the target's fields first, and it still needs these references afterwards to detach the
     * listeners.
     */
    private View llContentView;
    private View llJdrView;
    private View llBjddwView;
    private View llXgsbView;
    private View llTimeView;
    private View ivQdbPhotoView;
    private View llFileView;
    private View tvVoiceView;
    private View btnRecordView;
    private View imbtnDeleteView;
    private View btCommitView;
    private View tvContentView;

    /**
     * Touches views and sets listeners, so it runs on the main thread. Every lookup is required:
     * if an id is missing from source, or the view found is not of the named class, the Butter
     * Knife helper throws IllegalStateException with the string argument in its message. A layout
     * that lacks one of these ids therefore fails at bind time instead of leaving a null field.
     */
    @UiThread
    public TechnologyDeviceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Scratch reference reused for each clickable view. It holds the untyped result of
        // findRequiredView, which is then cast into the target field, saved for unbind(), and
        // given its listener.
        View view;
        // Views that both fill a field and receive a click handler use two steps: find, then
        // castView. The description names both the field and the method, so a failure message
        // shows which binding broke.
        view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onViewClicked'");
        target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        llContentView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous accepted
        // click's re-enable has been posted back to the main thread, so a fast double tap yields
        // one call. The gate is shared by all such listeners, so a tap on one of these views also
        // blocks an immediate tap on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // One handler serves all twelve clickable views, and the view passed in is the
                // only thing that tells them apart. The listener captures the final target
                // parameter, so it keeps the activity reachable until unbind() removes it.
                target.onViewClicked(v);
            }
        });
        // Views that are not clickable are found and cast in a single call.
        target.rbZx = Utils.findRequiredViewAsType(source, R.id.rb_zx, "field 'rbZx'", RadioButton.class);
        target.rbFx = Utils.findRequiredViewAsType(source, R.id.rb_fx, "field 'rbFx'", RadioButton.class);
        target.rgJd = Utils.findRequiredViewAsType(source, R.id.rg_jd, "field 'rgJd'", RadioGroup.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.tvJdr = Utils.findRequiredViewAsType(source, R.id.tv_jdr, "field 'tvJdr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jdr, "field 'llJdr' and method 'onViewClicked'");
        target.llJdr = Utils.castView(view, R.id.ll_jdr, "field 'llJdr'", LinearLayout.class);
        llJdrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJddw = Utils.findRequiredViewAsType(source, R.id.tv_jddw, "field 'tvJddw'", TextView.class);
        target.llJddw = Utils.findRequiredViewAsType(source, R.id.ll_jddw, "field 'llJddw'", LinearLayout.class);
        target.tvBjddw = Utils.findRequiredViewAsType(source, R.id.tv_bjddw, "field 'tvBjddw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bjddw, "field 'llBjddw' and method 'onViewClicked'");
        target.llBjddw = Utils.castView(view, R.id.ll_bjddw, "field 'llBjddw'", LinearLayout.class);
        llBjddwView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvXgsb = Utils.findRequiredViewAsType(source, R.id.tv_xgsb, "field 'tvXgsb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xgsb, "field 'llXgsb' and method 'onViewClicked'");
        target.llXgsb = Utils.castView(view, R.id.ll_xgsb, "field 'llXgsb'", LinearLayout.class);
        llXgsbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTechnologyTime = Utils.findRequiredViewAsType(source, R.id.tv_technology_time, "field 'tvTechnologyTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.qdbCurrentNum = Utils.findRequiredViewAsType(source, R.id.qdb_currentNum, "field 'qdbCurrentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_qdb_photo, "field 'ivQdbPhoto' and method 'onViewClicked'");
        target.ivQdbPhoto = Utils.castView(view, R.id.iv_qdb_photo, "field 'ivQdbPhoto'", ImageView.class);
        ivQdbPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // MyGridView is the app's own class. The layout must declare that type, or a subclass of
        // it, at ll_qdb_gradview for the cast to succeed.
        target.llQdbGradview = Utils.findRequiredViewAsType(source, R.id.ll_qdb_gradview, "field 'llQdbGradview'", MyGridView.class);
        target.llQdbPhoto = Utils.findRequiredViewAsType(source, R.id.ll_qdb_photo, "field 'llQdbPhoto'", LinearLayout.class);
        target.imTwo = Utils.findRequiredViewAsType(source, R.id.im_two, "field 'imTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
        target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        llFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.reFile = Utils.findRequiredViewAsType(source, R.id.re_file, "field 'reFile'", RecyclerView.class);
        target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
        target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
        tvVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVoiceLine = Utils.findRequiredViewAsType(source, R.id.tv_voice_line, "field 'tvVoiceLine'", TextView.class);
        target.tvContentLine = Utils.findRequiredViewAsType(source, R.id.tv_content_line, "field 'tvContentLine'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
        target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
        btnRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imbtn_delete, "field 'imbtnDelete' and method 'onViewClicked'");
        target.imbtnDelete = Utils.castView(view, R.id.imbtn_delete, "field 'imbtnDelete'", ImageButton.class);
        imbtnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
        target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
        btCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.activityMyInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_info, "field 'activityMyInfo'", LinearLayout.class);
        target.tvDeviceContent = Utils.findRequiredViewAsType(source, R.id.tv_device_content, "field 'tvDeviceContent'", TextView.class);
        // tvContent is a clickable TextView, separate from the clickable llContent row bound near
        // the top. Both route to onViewClicked and are told apart only by their ids.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFbt1 = Utils.findRequiredViewAsType(source, R.id.tv_fbt1, "field 'tvFbt1'", TextView.class);
        target.tvFbt2 = Utils.findRequiredViewAsType(source, R.id.tv_fbt2, "field 'tvFbt2'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so each binding instance can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object outlives it. Any activity code that reads these fields after unbind() sees null.
        target.toolbar = null;
        target.llContent = null;
        target.rbZx = null;
        target.rbFx = null;
        target.rgJd = null;
        target.llType = null;
        target.tvJdr = null;
        target.llJdr = null;
        target.tvJddw = null;
        target.llJddw = null;
        target.tvBjddw = null;
        target.llBjddw = null;
        target.tvXgsb = null;
        target.llXgsb = null;
        target.tvTechnologyTime = null;
        target.llTime = null;
        target.qdbCurrentNum = null;
        target.ivQdbPhoto = null;
        target.llQdbGradview = null;
        target.llQdbPhoto = null;
        target.imTwo = null;
        target.llFile = null;
        target.reFile = null;
        target.tvYhms = null;
        target.tvVoice = null;
        target.tvVoiceLine = null;
        target.tvContentLine = null;
        target.tvTime = null;
        target.editContent = null;
        target.btnRecord = null;
        target.imbtnDelete = null;
        target.tvReminder = null;
        target.btCommit = null;
        target.activityMyInfo = null;
        target.tvDeviceContent = null;
        target.tvContent = null;
        target.tvFbt1 = null;
        target.tvFbt2 = null;

        // Detaching each listener removes the views' reference to the activity that the anonymous
        // listeners held. The local references are then cleared so this binding holds no views
        // either. These calls rely on the constructor having completed, since only then are the
        // fields non-null.
        llContentView.setOnClickListener(null);
        llContentView = null;
        llJdrView.setOnClickListener(null);
        llJdrView = null;
        llBjddwView.setOnClickListener(null);
        llBjddwView = null;
        llXgsbView.setOnClickListener(null);
        llXgsbView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        ivQdbPhotoView.setOnClickListener(null);
        ivQdbPhotoView = null;
        llFileView.setOnClickListener(null);
        llFileView = null;
        tvVoiceView.setOnClickListener(null);
        tvVoiceView = null;
        btnRecordView.setOnClickListener(null);
        btnRecordView = null;
        imbtnDeleteView.setOnClickListener(null);
        imbtnDeleteView = null;
        btCommitView.setOnClickListener(null);
        btCommitView = null;
        tvContentView.setOnClickListener(null);
        tvContentView = null;

        // Cleared last, after all the work that reads target, so that a later call trips the guard
        // at the top.
        this.target = null;
    }
}
