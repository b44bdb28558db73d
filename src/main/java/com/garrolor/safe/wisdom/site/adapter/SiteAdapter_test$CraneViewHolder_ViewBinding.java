/*
 * Fills the twenty-one view fields of a CraneViewHolder from its item view and clears them again
 * on unbind. The constructor looks up each view by resource id and casts it to the field's
 * declared class: TextView, ImageView, FrameLayout or LinearLayout. unbind nulls every field and
 * then the stored target, so the holder no longer references the views, and a second unbind
 * throws. Each field assigned here must exist on the holder, and each id must exist in the
 * holder's layout.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter_test$CraneViewHolder_ViewBinding<T extends SiteAdapter_test.CraneViewHolder> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind in the holder's constructor runs this. Any lookup that finds no view for its
   * id, or finds a view of another class, throws IllegalStateException and stops the holder from
   * being created.
   */
  @UiThread
  public SiteAdapter_test$CraneViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // GasViewHolder binds the same id, tv_youduqiti. Each binding searches only its own source
    // view, so the two layouts do not conflict.
    target.tvYouduqiti = Utils.findRequiredViewAsType(source, R.id.tv_youduqiti, "field 'tvYouduqiti'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvStatusColor1 = Utils.findRequiredViewAsType(source, R.id.tv_status_color1, "field 'tvStatusColor1'", TextView.class);
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvStatusColor2 = Utils.findRequiredViewAsType(source, R.id.tv_status_color2, "field 'tvStatusColor2'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.tvStatusColor3 = Utils.findRequiredViewAsType(source, R.id.tv_status_color3, "field 'tvStatusColor3'", TextView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
    target.tvStatusColor4 = Utils.findRequiredViewAsType(source, R.id.tv_status_color4, "field 'tvStatusColor4'", TextView.class);
    target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
    target.tvStatusColor5 = Utils.findRequiredViewAsType(source, R.id.tv_status_color5, "field 'tvStatusColor5'", TextView.class);
    target.tvBreakrules = Utils.findRequiredViewAsType(source, R.id.tv_breakrules, "field 'tvBreakrules'", TextView.class);
    target.tvPolice = Utils.findRequiredViewAsType(source, R.id.tv_police, "field 'tvPolice'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvOffLine = Utils.findRequiredViewAsType(source, R.id.tv_off_line, "field 'tvOffLine'", TextView.class);
    target.tvHighFormwork = Utils.findRequiredViewAsType(source, R.id.tv_high_formwork, "field 'tvHighFormwork'", TextView.class);
    // The fl_high_formwork view must be a FrameLayout in the layout, or the cast check throws. The
    // adapter attaches a click listener to this field.
    target.flHighFormwork = Utils.findRequiredViewAsType(source, R.id.fl_high_formwork, "field 'flHighFormwork'", FrameLayout.class);
    target.tvTunnel = Utils.findRequiredViewAsType(source, R.id.tv_tunnel, "field 'tvTunnel'", TextView.class);
    // The layout_tunnel view must also be a FrameLayout. The adapter also sets a click listener on
    // it.
    target.layoutTunnel = Utils.findRequiredViewAsType(source, R.id.layout_tunnel, "field 'layoutTunnel'", FrameLayout.class);
    target.llNext = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'llNext'", LinearLayout.class);
  }

  /**
   * Clears the fields in the same set the constructor filled. Any field added to the holder and
   * bound above must also be nulled here.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYouduqiti = null;
    target.ivNext = null;
    target.tvStatusColor1 = null;
    target.tvStatus1 = null;
    target.tvStatusColor2 = null;
    target.tvStatus2 = null;
    target.tvStatusColor3 = null;
    target.tvStatus3 = null;
    target.tvStatusColor4 = null;
    target.tvStatus4 = null;
    target.tvStatusColor5 = null;
    target.tvBreakrules = null;
    target.tvPolice = null;
    target.tvRemind = null;
    target.tvNormal = null;
    target.tvOffLine = null;
    target.tvHighFormwork = null;
    target.flHighFormwork = null;
    target.tvTunnel = null;
    target.layoutTunnel = null;
    target.llNext = null;

    this.target = null;
  }
}
