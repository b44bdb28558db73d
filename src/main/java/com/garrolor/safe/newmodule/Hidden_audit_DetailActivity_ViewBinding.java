/*
 * ButterKnife binder for Hidden_audit_DetailActivity: the constructor finds each view by id in the
 * source view, casts it and stores it in the matching activity field, and wires four clickable
 * views to the activity's single onViewClicked. The four View fields keep those clickable views so
 * unbind can take their listeners off again. unbind may run only once, after the constructor; it
 * nulls the activity fields, detaches the listeners and drops the target.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyListView;

public class Hidden_audit_DetailActivity_ViewBinding<T extends Hidden_audit_DetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the same object is also stored in target.jcPerson
   * as a TextView.
   */
  private View jcPersonView;

  private View d1ZhenggaiPersonView;

  private View ivSubversionView;

  private View ivVerifyView;

  @UiThread
  public Hidden_audit_DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivZybw = Utils.findRequiredViewAsType(source, R.id.iv_zybw, "field 'ivZybw'", ImageView.class);
    target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    target.ivJcd = Utils.findRequiredViewAsType(source, R.id.iv_jcd, "field 'ivJcd'", ImageView.class);
    target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    target.tvShangbaoJc = Utils.findRequiredViewAsType(source, R.id.tv_shangbao_jc, "field 'tvShangbaoJc'", TextView.class);
    target.tvTimeJc = Utils.findRequiredViewAsType(source, R.id.tv_time_jc, "field 'tvTimeJc'", TextView.class);
    // Found and cast in two steps so the plain View can be kept for listener removal as well as
    // assigned to the typed field.
    View view = Utils.findRequiredView(source, R.id.jc_person, "field 'jcPerson' and method 'onViewClicked'");
    target.jcPerson = Utils.castView(view, R.id.jc_person, "field 'jcPerson'", TextView.class);
    jcPersonView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely; each click passes
    // the clicked view to onViewClicked, which must tell the four sources apart by it.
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
    // Same pattern as jc_person; all four clickable views share one handler.
    view = Utils.findRequiredView(source, R.id.iv_subversion, "field 'iv_subversion' and method 'onViewClicked'");
    target.iv_subversion = Utils.castView(view, R.id.iv_subversion, "field 'iv_subversion'", ImageView.class);
    ivSubversionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
    target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    ivVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second call, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity holds no references to the bound views.
    target.root_layout = null;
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
    target.ivVerify = null;
    target.tvDeviceName = null;

    // Removing each listener breaks the link from the view back to target held by the anonymous
    // listeners; it must come before the View fields are nulled, since they are needed for the
    // call.
    jcPersonView.setOnClickListener(null);
    jcPersonView = null;
    d1ZhenggaiPersonView.setOnClickListener(null);
    d1ZhenggaiPersonView = null;
    ivSubversionView.setOnClickListener(null);
    ivSubversionView = null;
    ivVerifyView.setOnClickListener(null);
    ivVerifyView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
