/*
 * Binds the conference screen's views onto the fields of a ConversationActivity with ButterKnife,
 * and later releases them. The constructor looks up each required view by id in the source view
 * and assigns it to the matching field of the target. unbind clears those same fields and then the
 * stored target. The two must pair up: construct once after the layout is inflated, and unbind
 * once when the screen is torn down, because a second unbind throws.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

/**
 * The bound on the type parameter lets any ConversationActivity subclass instance be passed as the
 * target, since only its fields are touched.
 */
public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards is the marker unbind uses to reject
   * a repeat call.
   */
  protected T target;

  @UiThread
  public ConversationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing from source, or the view found is not of the
    // given class, ButterKnife throws and the quoted field name appears in the message, so one
    // dropped or retyped id in the layout makes the whole construction fail.
    target.dummyPreviewView = Utils.findRequiredViewAsType(source, R.id.dummyPreviewView, "field 'dummyPreviewView'", SurfaceView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", TextView.class);
    target.mytoast = Utils.findRequiredViewAsType(source, R.id.mytoast, "field 'mytoast'", TextView.class);
    target.layoutToast = Utils.findRequiredViewAsType(source, R.id.layout_toast, "field 'layoutToast'", LinearLayout.class);
    target.roomNumber = Utils.findRequiredViewAsType(source, R.id.room_number, "field 'roomNumber'", TextView.class);
    target.callStatisticsBtn = Utils.findRequiredViewAsType(source, R.id.call_statistics_btn, "field 'callStatisticsBtn'", ImageView.class);
    target.timerChronometer = Utils.findRequiredViewAsType(source, R.id.timer_chronometer, "field 'timerChronometer'", Chronometer.class);
    // The toolbar_* controls are bound as LinearLayout containers, not buttons, so the layout must
    // keep them as LinearLayout or a subclass of it.
    target.hangUpBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_hangup, "field 'hangUpBtn'", LinearLayout.class);
    target.cameraSwitchBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_switch_camera, "field 'cameraSwitchBtn'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.micMuteBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_local_mute, "field 'micMuteBtn'", LinearLayout.class);
    target.localVideoBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_local_camera, "field 'localVideoBtn'", LinearLayout.class);
    target.peopleNumber = Utils.findRequiredViewAsType(source, R.id.people_number, "field 'peopleNumber'", TextView.class);
    target.manageMeetingBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_conference, "field 'manageMeetingBtn'", LinearLayout.class);
    target.layoutModeBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_layout_mode, "field 'layoutModeBtn'", LinearLayout.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_more, "field 'moreBtn'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
    target.switchLocalview = Utils.findRequiredViewAsType(source, R.id.switch_localview, "field 'switchLocalview'", TextView.class);
    target.handUp = Utils.findRequiredViewAsType(source, R.id.hand_up, "field 'handUp'", TextView.class);
    target.moreDetail = Utils.findRequiredViewAsType(source, R.id.more_detail, "field 'moreDetail'", LinearLayout.class);
    target.switchContent = Utils.findRequiredViewAsType(source, R.id.switch_content, "field 'switchContent'", TextView.class);
    target.switchVideo = Utils.findRequiredViewAsType(source, R.id.switch_video, "field 'switchVideo'", TextView.class);
    target.videoContentSwitch = Utils.findRequiredViewAsType(source, R.id.video_content_switch, "field 'videoContentSwitch'", LinearLayout.class);
    target.switchIndicator = Utils.findRequiredViewAsType(source, R.id.switch_indicator, "field 'switchIndicator'", LinearLayout.class);
    target.btMenu = Utils.findRequiredViewAsType(source, R.id.bt_menu, "field 'btMenu'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local lets one null check guard everything below; a second unbind
    // finds null here and throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each reference stops the activity from holding the view tree after unbinding. This
    // list must mirror the constructor so that no bound view is left referenced.
    target.dummyPreviewView = null;
    target.recordView = null;
    target.mytoast = null;
    target.layoutToast = null;
    target.roomNumber = null;
    target.callStatisticsBtn = null;
    target.timerChronometer = null;
    target.hangUpBtn = null;
    target.cameraSwitchBtn = null;
    target.titleBar = null;
    target.micMuteBtn = null;
    target.localVideoBtn = null;
    target.peopleNumber = null;
    target.manageMeetingBtn = null;
    target.layoutModeBtn = null;
    target.moreBtn = null;
    target.bottomBar = null;
    target.switchLocalview = null;
    target.handUp = null;
    target.moreDetail = null;
    target.switchContent = null;
    target.switchVideo = null;
    target.videoContentSwitch = null;
    target.switchIndicator = null;
    target.btMenu = null;

    // Clearing the target last is what makes the repeat-call check above fire on the next unbind.
    this.target = null;
  }
}
