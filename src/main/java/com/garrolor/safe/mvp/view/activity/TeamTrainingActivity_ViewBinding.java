/*
 * Connects a TeamTrainingActivity to the views of its layout. The constructor looks up each
 * required view by id inside source, checks its type, and stores it in the matching field of
 * target. For nine clickable views it also installs a debouncing listener that forwards the click
 * to target.onClick, and it keeps those views in private fields. unbind is meant to run once,
 * after the constructor: it nulls every bound field on target, detaches the nine listeners and
 * drops target, so a second call throws IllegalStateException.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

/**
 * T is bounded by TeamTrainingActivity, so a subclass instance can be passed and still receive the
 * same field assignments.
 */
public class TeamTrainingActivity_ViewBinding<T extends TeamTrainingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and its own guard uses that
   * null to reject a repeated call.
   */
  protected T target;

  /**
   * Raw handle to the clickable view, kept only so unbind can remove its listener; the eight
   * fields below follow the same pattern for the other clickable views.
   */
  private View tvAddThemeView;

  private View llPxlxView;

  private View llPxrqView;

  private View llPxbzView;

  private View btCommitView;

  private View tvJrfxView;

  private View tvByfxView;

  private View llZjrView;

  private View llPxslView;

  @UiThread
  public TeamTrainingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup, because each of those views is needed
    // both for the cast and for attaching a listener.
    View view;
    // findRequiredViewAsType throws if R.id.toolbar is absent under source or is not a Toolbar;
    // the quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPxbz = Utils.findRequiredViewAsType(source, R.id.tv_pxbz, "field 'tvPxbz'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbTypeOne = Utils.findRequiredViewAsType(source, R.id.rb_type_one, "field 'rbTypeOne'", RadioButton.class);
    target.rbTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_type_two, "field 'rbTypeTwo'", RadioButton.class);
    target.tvYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_yaoqiu, "field 'tvYaoqiu'", TextView.class);
    target.llEdYaoqiu = Utils.findRequiredViewAsType(source, R.id.ll_ed_yaoqiu, "field 'llEdYaoqiu'", LinearLayout.class);
    target.reThemeTwo = Utils.findRequiredViewAsType(source, R.id.re_theme_two, "field 'reThemeTwo'", RecyclerView.class);
    target.llSygfyh = Utils.findRequiredViewAsType(source, R.id.ll_sygfyh, "field 'llSygfyh'", LinearLayout.class);
    target.reTheme = Utils.findRequiredViewAsType(source, R.id.re_theme, "field 'reTheme'", RecyclerView.class);
    target.llByxmfx = Utils.findRequiredViewAsType(source, R.id.ll_byxmfx, "field 'llByxmfx'", LinearLayout.class);
    target.cbSk = Utils.findRequiredViewAsType(source, R.id.cb_sk, "field 'cbSk'", CheckBox.class);
    target.cbSc = Utils.findRequiredViewAsType(source, R.id.cb_sc, "field 'cbSc'", CheckBox.class);
    target.cbQt = Utils.findRequiredViewAsType(source, R.id.cb_qt, "field 'cbQt'", CheckBox.class);
    target.tvPxlx = Utils.findRequiredViewAsType(source, R.id.tv_pxlx, "field 'tvPxlx'", TextView.class);
    target.tvPxrq = Utils.findRequiredViewAsType(source, R.id.tv_pxrq, "field 'tvPxrq'", TextView.class);
    target.tvZjr = Utils.findRequiredViewAsType(source, R.id.tv_zjr, "field 'tvZjr'", TextView.class);
    target.edPersonNum = Utils.findRequiredViewAsType(source, R.id.ed_person_num, "field 'edPersonNum'", EditText.class);
    // vLine is bound as a plain View, so there is no type check beyond presence.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.ivVedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'ivVedio'", ImageView.class);
    target.llIv = Utils.findRequiredViewAsType(source, R.id.ll_iv, "field 'llIv'", LinearLayout.class);
    target.llTxt = Utils.findRequiredViewAsType(source, R.id.ll_txt, "field 'llTxt'", LinearLayout.class);
    // The description mentions both the field and the onClick method, so an error for a missing
    // view points to both places that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_add_theme, "field 'tvAddTheme' and method 'onClick'");
    // castView applies the type check separately, because findRequiredView only guarantees that
    // the view exists.
    target.tvAddTheme = Utils.castView(view, R.id.tv_add_theme, "field 'tvAddTheme'", TextView.class);
    tvAddThemeView = view;
    // Every clickable view routes to the same target.onClick, so that method has to distinguish
    // the views by the id of p0. The debouncing base class filters rapid repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pxlx, "field 'llPxlx' and method 'onClick'");
    target.llPxlx = Utils.castView(view, R.id.ll_pxlx, "field 'llPxlx'", LinearLayout.class);
    llPxlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pxrq, "field 'llPxrq' and method 'onClick'");
    target.llPxrq = Utils.castView(view, R.id.ll_pxrq, "field 'llPxrq'", LinearLayout.class);
    llPxrqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pxbz, "field 'llPxbz' and method 'onClick'");
    target.llPxbz = Utils.castView(view, R.id.ll_pxbz, "field 'llPxbz'", LinearLayout.class);
    llPxbzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button is wired like the layout rows: only the Button type check differs.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jrfx, "field 'tvJrfx' and method 'onClick'");
    target.tvJrfx = Utils.castView(view, R.id.tv_jrfx, "field 'tvJrfx'", TextView.class);
    tvJrfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_byfx, "field 'tvByfx' and method 'onClick'");
    target.tvByfx = Utils.castView(view, R.id.tv_byfx, "field 'tvByfx'", TextView.class);
    tvByfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings interleaved with the clickable ones; their relative order only affects
    // which fields are already set if a later lookup throws.
    target.llBy = Utils.findRequiredViewAsType(source, R.id.ll_by, "field 'llBy'", LinearLayout.class);
    target.etCgfx = Utils.findRequiredViewAsType(source, R.id.et_cgfx, "field 'etCgfx'", EditText.class);
    target.llCg = Utils.findRequiredViewAsType(source, R.id.ll_cg, "field 'llCg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zjr, "field 'llZjr' and method 'onClick'");
    target.llZjr = Utils.castView(view, R.id.ll_zjr, "field 'llZjr'", LinearLayout.class);
    llZjrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pxsl, "field 'llPxsl' and method 'onClick'");
    target.llPxsl = Utils.castView(view, R.id.ll_pxsl, "field 'llPxsl'", LinearLayout.class);
    llPxslView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvZjrTitle = Utils.findRequiredViewAsType(source, R.id.tv_zjr_title, "field 'tvZjrTitle'", TextView.class);
    target.tvPxfs = Utils.findRequiredViewAsType(source, R.id.tv_pxfs, "field 'tvPxfs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared binding is detected by target being null, so a second unbind fails fast instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.toolbar = null;
    target.tvPxbz = null;
    target.rgType = null;
    target.rbTypeOne = null;
    target.rbTypeTwo = null;
    target.tvYaoqiu = null;
    target.llEdYaoqiu = null;
    target.reThemeTwo = null;
    target.llSygfyh = null;
    target.reTheme = null;
    target.llByxmfx = null;
    target.cbSk = null;
    target.cbSc = null;
    target.cbQt = null;
    target.tvPxlx = null;
    target.tvPxrq = null;
    target.tvZjr = null;
    target.edPersonNum = null;
    target.vLine = null;
    target.tvText = null;
    target.ivPicture = null;
    target.ivVoice = null;
    target.ivVedio = null;
    target.llIv = null;
    target.llTxt = null;
    target.tvAddTheme = null;
    target.llPxlx = null;
    target.llPxrq = null;
    target.llPxbz = null;
    target.btCommit = null;
    target.tvJrfx = null;
    target.tvByfx = null;
    target.llBy = null;
    target.etCgfx = null;
    target.llCg = null;
    target.llZjr = null;
    target.llPxsl = null;
    target.tvTitle = null;
    target.tvZjrTitle = null;
    target.tvPxfs = null;

    // Each anonymous listener captures target, so removing the listeners prevents the views from
    // keeping the activity reachable.
    tvAddThemeView.setOnClickListener(null);
    tvAddThemeView = null;
    llPxlxView.setOnClickListener(null);
    llPxlxView = null;
    llPxrqView.setOnClickListener(null);
    llPxrqView = null;
    llPxbzView.setOnClickListener(null);
    llPxbzView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    tvJrfxView.setOnClickListener(null);
    tvJrfxView = null;
    tvByfxView.setOnClickListener(null);
    tvByfxView = null;
    llZjrView.setOnClickListener(null);
    llZjrView = null;
    llPxslView.setOnClickListener(null);
    llPxslView = null;

    // Cleared last, so the guard above holds for every later call.
    this.target = null;
  }
}
