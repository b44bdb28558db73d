/*
 * Wires the meeting-detail activity to its inflated layout. The constructor looks up each view by
 * id in the given root and stores it into the matching field of the target activity. For eleven
 * clickable views it also attaches a listener that forwards to the activity's single onViewClicked
 * handler. Those clickable views are kept in private fields of this object so that unbind can
 * later detach their listeners. The constructor needs a fully inflated layout, and unbind may be
 * called only once: it clears every bound field on the target and then drops the target reference.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

/**
 * The class is generic over the target type, so a subclass of the activity can reuse these
 * bindings. The target field stays set until unbind, and its null state is what unbind checks to
 * detect a repeated call.
 */
public class SafeMeetingDetailActivity_ViewBinding<T extends SafeMeetingDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View field below holds a view that received a click listener, kept only so unbind
   * can detach it. Views without listeners are stored only on the target.
   */
  private View viewLlInfo;

  private View viewLlFile;

  private View viewLlFile2;

  private View viewLlRecord;

  private View viewIvQdbPhoto;

  private View viewTvVoice;

  private View viewTvContent;

  private View viewBtnRecord;

  private View viewImbtnDelete;

  private View viewBtSave;

  private View viewBtCommit;

  @UiThread
  public SafeMeetingDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found once, cast into the target field,
    // remembered in the matching private field, then given its listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imOne = Utils.findRequiredViewAsType(source, R.id.im_one, "field 'imOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    viewLlInfo = view;
    // DebouncingOnClickListener ignores further clicks until the main looper runs the re-enable it
    // posts, so a quick double tap reaches onViewClicked once. The clicked view is passed through
    // unchanged, so the activity must tell the eleven sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'tvMeetingTitle'", TextView.class);
    target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'tvMeetingName'", TextView.class);
    target.tvMeetingDate = Utils.findRequiredViewAsType(source, R.id.tv_meeting_date, "field 'tvMeetingDate'", TextView.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    target.tvMeetingAddress = Utils.findRequiredViewAsType(source, R.id.tv_meeting_address, "field 'tvMeetingAddress'", TextView.class);
    target.tvMeetingSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_meeting_speaker, "field 'tvMeetingSpeaker'", TextView.class);
    target.imTwo = Utils.findRequiredViewAsType(source, R.id.im_two, "field 'imTwo'", ImageView.class);
    // Same pattern as llInfo: the cast LinearLayout goes to the target field, while the uncast
    // View is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
    target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    viewLlFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView itself is bound; its layout manager and adapter are left for the
    // activity to set.
    target.reFile = Utils.findRequiredViewAsType(source, R.id.re_file, "field 'reFile'", RecyclerView.class);
    target.imTwo2 = Utils.findRequiredViewAsType(source, R.id.im_two2, "field 'imTwo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_file2, "field 'llFile2' and method 'onViewClicked'");
    target.llFile2 = Utils.castView(view, R.id.ll_file2, "field 'llFile2'", LinearLayout.class);
    viewLlFile2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reFile2 = Utils.findRequiredViewAsType(source, R.id.re_file2, "field 'reFile2'", RecyclerView.class);
    target.imThree = Utils.findRequiredViewAsType(source, R.id.im_three, "field 'imThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_record, "field 'llRecord' and method 'onViewClicked'");
    target.llRecord = Utils.castView(view, R.id.ll_record, "field 'llRecord'", LinearLayout.class);
    viewLlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qdbCurrentNum = Utils.findRequiredViewAsType(source, R.id.qdb_currentNum, "field 'qdbCurrentNum'", TextView.class);
    // ivQdbPhoto is the only ImageView given a click handler; imOne, imTwo, imTwo2, imThree and
    // imFinish are bound without listeners.
    view = Utils.findRequiredView(source, R.id.iv_qdb_photo, "field 'ivQdbPhoto' and method 'onViewClicked'");
    target.ivQdbPhoto = Utils.castView(view, R.id.iv_qdb_photo, "field 'ivQdbPhoto'", ImageView.class);
    viewIvQdbPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQdbGradview = Utils.findRequiredViewAsType(source, R.id.ll_qdb_gradview, "field 'llQdbGradview'", MyGridView.class);
    target.llQdbPhoto = Utils.findRequiredViewAsType(source, R.id.ll_qdb_photo, "field 'llQdbPhoto'", LinearLayout.class);
    target.llJlbGradview = Utils.findRequiredViewAsType(source, R.id.ll_jlb_gradview, "field 'llJlbGradview'", MyGridView.class);
    target.llJlbPhoto = Utils.findRequiredViewAsType(source, R.id.ll_jlb_photo, "field 'llJlbPhoto'", LinearLayout.class);
    target.llXcGradview = Utils.findRequiredViewAsType(source, R.id.ll_xc_gradview, "field 'llXcGradview'", MyGridView.class);
    target.llXcPhoto = Utils.findRequiredViewAsType(source, R.id.ll_xc_photo, "field 'llXcPhoto'", LinearLayout.class);
    target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    viewTvVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoiceLine = Utils.findRequiredViewAsType(source, R.id.tv_voice_line, "field 'tvVoiceLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    viewTvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContentLine = Utils.findRequiredViewAsType(source, R.id.tv_content_line, "field 'tvContentLine'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    viewBtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imbtn_delete, "field 'imbtnDelete' and method 'onViewClicked'");
    target.imbtnDelete = Utils.castView(view, R.id.imbtn_delete, "field 'imbtnDelete'", ImageButton.class);
    viewImbtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tv_reminder, "field 'tvReminder'", TextView.class);
    target.llRecordContent = Utils.findRequiredViewAsType(source, R.id.ll_record_content, "field 'llRecordContent'", LinearLayout.class);
    // btSave and btCommit route to the same handler as every other clickable view here, so any
    // difference between saving and committing has to be decided inside onViewClicked by id.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", Button.class);
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listeners, but their lookups still throw if the ids are missing
    // from the layout.
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.im_finish, "field 'imFinish'", ImageView.class);
    target.activityMyInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_info, "field 'activityMyInfo'", LinearLayout.class);
    target.llMeetingInfo = Utils.findRequiredViewAsType(source, R.id.ll_meeting_info, "field 'llMeetingInfo'", LinearLayout.class);
    target.tvMeetingCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_create_time, "field 'tvMeetingCreateTime'", TextView.class);
    target.llMeetingCreateTime = Utils.findRequiredViewAsType(source, R.id.ll_meeting_create_time, "field 'llMeetingCreateTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the view tree be collected even while the activity
    // object is still referenced. Activity code that reads these fields after unbind will see
    // null.
    target.toolbar = null;
    target.imOne = null;
    target.llInfo = null;
    target.tvMeetingTitle = null;
    target.tvMeetingName = null;
    target.tvMeetingDate = null;
    target.tvMeetingTime = null;
    target.tvMeetingAddress = null;
    target.tvMeetingSpeaker = null;
    target.imTwo = null;
    target.llFile = null;
    target.reFile = null;
    target.imTwo2 = null;
    target.llFile2 = null;
    target.reFile2 = null;
    target.imThree = null;
    target.llRecord = null;
    target.qdbCurrentNum = null;
    target.ivQdbPhoto = null;
    target.llQdbGradview = null;
    target.llQdbPhoto = null;
    target.llJlbGradview = null;
    target.llJlbPhoto = null;
    target.llXcGradview = null;
    target.llXcPhoto = null;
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
    target.llRecordContent = null;
    target.btSave = null;
    target.btCommit = null;
    target.imFinish = null;
    target.activityMyInfo = null;
    target.llMeetingInfo = null;
    target.tvMeetingCreateTime = null;
    target.llMeetingCreateTime = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // captures target. Left in place, it would keep the activity reachable from the view.
    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewLlFile.setOnClickListener(null);
    viewLlFile = null;
    viewLlFile2.setOnClickListener(null);
    viewLlFile2 = null;
    viewLlRecord.setOnClickListener(null);
    viewLlRecord = null;
    viewIvQdbPhoto.setOnClickListener(null);
    viewIvQdbPhoto = null;
    viewTvVoice.setOnClickListener(null);
    viewTvVoice = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
    viewBtnRecord.setOnClickListener(null);
    viewBtnRecord = null;
    viewImbtnDelete.setOnClickListener(null);
    viewImbtnDelete = null;
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;

    // Cleared last, so the check at the top of unbind recognises this binding as already released.
    this.target = null;
  }
}
