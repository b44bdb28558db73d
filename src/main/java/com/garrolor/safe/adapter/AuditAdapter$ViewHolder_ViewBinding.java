/*
 * Fills each view field of an AuditAdapter.ViewHolder from an inflated row, and can later clear
 * those fields again. The constructor looks up thirteen views in the row by resource id and
 * assigns them straight into the holder's fields. unbind sets every one of those fields back to
 * null. The holder is kept as the target between the two calls, so each binding can be unbound
 * only once.
 */
package com.garrolor.safe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class AuditAdapter$ViewHolder_ViewBinding<T extends AuditAdapter.ViewHolder> implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public AuditAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class throws, and the
    // quoted field name appears in the error. Field and id names differ, for example iv_transmit
    // is read from iv_reviewer_transmit.
    target.iv_transmit = Utils.findRequiredViewAsType(source, R.id.iv_reviewer_transmit, "field 'iv_transmit'", ImageView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.tv_States = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_states, "field 'tv_States'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_time_correction_totransmit, "field 'tv_Time'", TextView.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person_totransmit, "field 'tv_person'", TextView.class);
    target.iv_to_transmit = Utils.findRequiredViewAsType(source, R.id.iv_totransmit, "field 'iv_to_transmit'", ImageView.class);
    target.gv_reviewer = Utils.findRequiredViewAsType(source, R.id.gv_reviewer, "field 'gv_reviewer'", GridView.class);
    // line is taken as a plain View, so only its presence is checked, not its class.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv_ReviewerName = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_name, "field 'tv_ReviewerName'", TextView.class);
    target.tv_reviewer_time = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_time, "field 'tv_reviewer_time'", TextView.class);
    target.llReviewer = Utils.findRequiredViewAsType(source, R.id.ll_reviewer, "field 'llReviewer'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tv_time_gv = Utils.findRequiredViewAsType(source, R.id.tv_reviewer_time_gv, "field 'tv_time_gv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_transmit = null;
    target.iv_point = null;
    target.tv_States = null;
    target.tv_Time = null;
    target.tv_person = null;
    target.iv_to_transmit = null;
    target.gv_reviewer = null;
    target.line = null;
    target.tv_ReviewerName = null;
    target.tv_reviewer_time = null;
    target.llReviewer = null;
    target.layout = null;
    target.tv_time_gv = null;

    // Dropping the target last marks this binding as used up.
    this.target = null;
  }
}
