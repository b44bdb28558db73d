/*
 * Connects VideoHJTActivity.videoView to the CustomVideoView with id mVideoView inside the source
 * view, and clears that field again on unbind.
 */
package com.garrolor.safe.hjt.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.hjt.mvp.widget.CustomVideoView;

public class VideoHJTActivity_ViewBinding<T extends VideoHJTActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoHJTActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, and names the field
    // in the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'videoView'", CustomVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;

    this.target = null;
  }
}
