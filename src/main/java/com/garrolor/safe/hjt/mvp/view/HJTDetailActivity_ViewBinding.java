/*
 * Binds HJTDetailActivity's toolbar, buttons, text fields, lists and file section onto its fields
 * with ButterKnife, and clears them again. The constructor looks up every view and assigns it, and
 * unbind nulls the same fields and then the target. Because unbind clears the target, it can
 * succeed only once.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class HJTDetailActivity_ViewBinding<T extends HJTDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HJTDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id and type here must match the @BindView field of the same name. A view that is
    // missing from source, or of another class, makes ButterKnife throw and name the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.hjtBtn = Utils.findRequiredViewAsType(source, R.id.btn_hjt, "field 'hjtBtn'", Button.class);
    target.getHjtBtn = Utils.findRequiredViewAsType(source, R.id.bt_hjt_bj, "field 'getHjtBtn'", TextView.class);
    target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'tvMeetingName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvMeetingId = Utils.findRequiredViewAsType(source, R.id.tv_meeting_id, "field 'tvMeetingId'", TextView.class);
    target.tvMeetingTheme = Utils.findRequiredViewAsType(source, R.id.tv_meeting_theme, "field 'tvMeetingTheme'", TextView.class);
    target.reMeetingUser = Utils.findRequiredViewAsType(source, R.id.re_meeting_user, "field 'reMeetingUser'", RecyclerView.class);
    target.tvMeetingQuality = Utils.findRequiredViewAsType(source, R.id.tv_meeting_quality, "field 'tvMeetingQuality'", TextView.class);
    target.reMeetingFiles = Utils.findRequiredViewAsType(source, R.id.re_meeting_files, "field 'reMeetingFiles'", RecyclerView.class);
    target.llMeetingFile = Utils.findRequiredViewAsType(source, R.id.ll_meeting_file, "field 'llMeetingFile'", LinearLayout.class);
    target.btTerminate = Utils.findRequiredViewAsType(source, R.id.btn_hjt_terminate, "field 'btTerminate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Mirrors the constructor so that no bound view stays referenced by the activity after
    // unbinding.
    target.toolbar = null;
    target.hjtBtn = null;
    target.getHjtBtn = null;
    target.tvMeetingName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvMeetingId = null;
    target.tvMeetingTheme = null;
    target.reMeetingUser = null;
    target.tvMeetingQuality = null;
    target.reMeetingFiles = null;
    target.llMeetingFile = null;
    target.btTerminate = null;

    // Clearing the target last is what makes the repeat-call check above fire.
    this.target = null;
  }
}
