/*
 * Connects the views of CorrectionCompleteDetailActivity's layout to its fields and click handler.
 * The constructor looks up each id in the source view and stores the view in the matching target
 * field. Four clickable views get listeners that forward to onViewClicked, and those views are
 * kept in fields of this binder. unbind reverses the work: it nulls the target's fields, detaches
 * the four listeners and drops the target, so it can run only once.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyListView;

public class CorrectionCompleteDetailActivity_ViewBinding<T extends CorrectionCompleteDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null also marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the three after it are kept only so that unbind can remove their click
   * listeners.
   */
  private View jcPersonView;

  private View d1ZhenggaiPersonView;

  private View ivSubversionView;

  private View ivVerifyView;

  /**
   * The findRequired helpers throw when an id is missing or has the wrong type, and the quoted
   * description names the field in that error.
   */
  @UiThread
  public CorrectionCompleteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Temporary holder for the clickable views. Each is looked up untyped, then cast, so the same
    // reference can also receive a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivZybw = Utils.findRequiredViewAsType(source, R.id.iv_zybw, "field 'ivZybw'", ImageView.class);
    target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    target.ivJcd = Utils.findRequiredViewAsType(source, R.id.iv_jcd, "field 'ivJcd'", ImageView.class);
    target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    target.tvShangbaoJc = Utils.findRequiredViewAsType(source, R.id.tv_shangbao_jc, "field 'tvShangbaoJc'", TextView.class);
    target.tvTimeJc = Utils.findRequiredViewAsType(source, R.id.tv_time_jc, "field 'tvTimeJc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jc_person, "field 'jcPerson' and method 'onViewClicked'");
    target.jcPerson = Utils.castView(view, R.id.jc_person, "field 'jcPerson'", TextView.class);
    jcPersonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. All four clickable views call the
    // same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvCheck = Utils.findRequiredViewAsType(source, R.id.gv_check, "field 'gvCheck'", GridView.class);
    target.ll_zgr_trans = Utils.findRequiredViewAsType(source, R.id.ll_zgr_trans, "field 'll_zgr_trans'", LinearLayout.class);
    target.tvZgTransmit = Utils.findRequiredViewAsType(source, R.id.tv_zg_transmit, "field 'tvZgTransmit'", TextView.class);
    target.tvTimeTransmit = Utils.findRequiredViewAsType(source, R.id.tv_time_transmit, "field 'tvTimeTransmit'", TextView.class);
    target.zgTransmitPerson = Utils.findRequiredViewAsType(source, R.id.zg_transmit_person, "field 'zgTransmitPerson'", TextView.class);
    target.tvCorrector = Utils.findRequiredViewAsType(source, R.id.tv_corrector, "field 'tvCorrector'", TextView.class);
    target.zgTimeLeft = Utils.findRequiredViewAsType(source, R.id.zg_time_left, "field 'zgTimeLeft'", TextView.class);
    target.tvD1Zhenggai = Utils.findRequiredViewAsType(source, R.id.tv_d1_zhenggai, "field 'tvD1Zhenggai'", TextView.class);
    target.tvD1ZhenggaiTime = Utils.findRequiredViewAsType(source, R.id.tv_d1_zhenggai_time, "field 'tvD1ZhenggaiTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.d1_zhenggai_person, "field 'd1ZhenggaiPerson' and method 'onViewClicked'");
    target.d1ZhenggaiPerson = Utils.castView(view, R.id.d1_zhenggai_person, "field 'd1ZhenggaiPerson'", TextView.class);
    d1ZhenggaiPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvD1Zhenggai = Utils.findRequiredViewAsType(source, R.id.gv_d1_zhenggai, "field 'gvD1Zhenggai'", GridView.class);
    target.tvZhenggaiInitdiffer = Utils.findRequiredViewAsType(source, R.id.tv_zhenggai_initdiffer, "field 'tvZhenggaiInitdiffer'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.iv_subversion, "field 'iv_subversion' and method 'onViewClicked'");
    target.iv_subversion = Utils.castView(view, R.id.iv_subversion, "field 'iv_subversion'", ImageView.class);
    ivSubversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'iv_verify' and method 'onViewClicked'");
    target.iv_verify = Utils.castView(view, R.id.iv_verify, "field 'iv_verify'", ImageView.class);
    ivVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No lookup depends on another, so the order of these bindings does not matter.
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's view fields are cleared so the activity no longer holds views after unbinding.
    target.toolbar = null;
    target.ivZybw = null;
    target.tvZybw = null;
    target.ivJcd = null;
    target.tvJcd = null;
    target.tvShangbaoJc = null;
    target.tvTimeJc = null;
    target.jcPerson = null;
    target.gvCheck = null;
    target.ll_zgr_trans = null;
    target.tvZgTransmit = null;
    target.tvTimeTransmit = null;
    target.zgTransmitPerson = null;
    target.tvCorrector = null;
    target.zgTimeLeft = null;
    target.tvD1Zhenggai = null;
    target.tvD1ZhenggaiTime = null;
    target.d1ZhenggaiPerson = null;
    target.gvD1Zhenggai = null;
    target.tvZhenggaiInitdiffer = null;
    target.listview = null;
    target.iv_subversion = null;
    target.iv_verify = null;
    target.deviceName = null;

    // Removing each listener breaks the link from the view back to this binder and its target.
    jcPersonView.setOnClickListener(null);
    jcPersonView = null;
    d1ZhenggaiPersonView.setOnClickListener(null);
    d1ZhenggaiPersonView = null;
    ivSubversionView.setOnClickListener(null);
    ivSubversionView = null;
    ivVerifyView.setOnClickListener(null);
    ivVerifyView = null;

    // Cleared last, which makes any later unbind call throw.
    this.target = null;
  }
}
