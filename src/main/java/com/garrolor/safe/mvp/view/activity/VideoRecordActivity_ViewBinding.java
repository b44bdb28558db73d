/*
 * Connects VideoRecordActivity's view fields to the views found by id in the given source, and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, so a missing view or one
 * of the wrong type fails during construction instead of leaving a field null.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.VideoProgressView;

public class VideoRecordActivity_ViewBinding<T extends VideoRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoProgressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'videoProgressView'", VideoProgressView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.activityVideoRecord = Utils.findRequiredViewAsType(source, R.id.activity_video_record, "field 'activityVideoRecord'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoProgressView = null;
    target.frameLayout = null;
    target.tvTips = null;
    target.btnStart = null;
    target.activityVideoRecord = null;

    // Dropping the target reference ends the binding, so it no longer holds on to the activity.
    this.target = null;
  }
}
