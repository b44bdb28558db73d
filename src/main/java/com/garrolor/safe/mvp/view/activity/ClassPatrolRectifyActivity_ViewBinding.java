/*
 * Connects each Butter Knife field of ClassPatrolRectifyActivity to its view in the inflated
 * layout and later releases them. The constructor looks up every id under the source view and
 * writes the result straight into the target's package-visible fields. unbind nulls the same
 * fields and drops the target, so it must follow construction and can run only once.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class ClassPatrolRectifyActivity_ViewBinding<T extends ClassPatrolRectifyActivity> implements Unbinder {
  /**
   * Held between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public ClassPatrolRectifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the layout or the view has another type, so a layout mismatch surfaces at binding time
    // rather than as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imWenhao = Utils.findRequiredViewAsType(source, R.id.im_wenhao, "field 'imWenhao'", ImageView.class);
    target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    target.tvHidden = Utils.findRequiredViewAsType(source, R.id.tv_hidden, "field 'tvHidden'", TextView.class);
    target.rcRectify = Utils.findRequiredViewAsType(source, R.id.rc_rectify, "field 'rcRectify'", RecyclerView.class);
    // vLine is declared as a plain View, so only presence is checked and no type is passed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.ivVedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'ivVedio'", ImageView.class);
    target.llIv = Utils.findRequiredViewAsType(source, R.id.ll_iv, "field 'llIv'", LinearLayout.class);
    target.llTxt = Utils.findRequiredViewAsType(source, R.id.ll_txt, "field 'llTxt'", LinearLayout.class);
    target.llHyjl = Utils.findRequiredViewAsType(source, R.id.ll_hyjl, "field 'llHyjl'", LinearLayout.class);
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.btCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'btCommit'", Button.class);
    target.tvZgr = Utils.findRequiredViewAsType(source, R.id.tv_zgr, "field 'tvZgr'", TextView.class);
    target.llZgr = Utils.findRequiredViewAsType(source, R.id.ll_zgr, "field 'llZgr'", LinearLayout.class);
    target.tvZgsj = Utils.findRequiredViewAsType(source, R.id.tv_zgsj, "field 'tvZgsj'", TextView.class);
    target.llZgsj = Utils.findRequiredViewAsType(source, R.id.ll_zgsj, "field 'llZgsj'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to its views once the layout is no
    // longer in use.
    target.toolbar = null;
    target.imWenhao = null;
    target.tvZybw = null;
    target.tvHidden = null;
    target.rcRectify = null;
    target.vLine = null;
    target.tvText = null;
    target.ivPicture = null;
    target.ivVoice = null;
    target.ivVedio = null;
    target.llIv = null;
    target.llTxt = null;
    target.llHyjl = null;
    target.llBt = null;
    target.btCommit = null;
    target.tvZgr = null;
    target.llZgr = null;
    target.tvZgsj = null;
    target.llZgsj = null;

    this.target = null;
  }
}
