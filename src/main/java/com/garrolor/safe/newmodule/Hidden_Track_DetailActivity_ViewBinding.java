/*
 * Fills the view fields of Hidden_Track_DetailActivity from a root view and routes clicks on four
 * of them to onViewClicked, then undoes all of it in unbind. The constructor looks each id up
 * through Utils.findRequiredView*, which fails on a missing id or a view of the wrong type. For
 * each clickable view it keeps a private reference, so unbind can detach the listener even after
 * the target's fields are nulled. unbind clears target at the end, so a second call throws
 * IllegalStateException.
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

public class Hidden_Track_DetailActivity_ViewBinding<T extends Hidden_Track_DetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  protected T target;

  /**
   * Private handle on one of the four clickable views, used only by unbind to remove its listener.
   */
  private View view2131297014;

  private View view2131296542;

  private View view2131297002;

  private View view2131296990;

  @UiThread
  public Hidden_Track_DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same View both fills the field and receives the
    // listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivZybw = Utils.findRequiredViewAsType(source, R.id.iv_zybw, "field 'ivZybw'", ImageView.class);
    target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    target.ivJcd = Utils.findRequiredViewAsType(source, R.id.iv_jcd, "field 'ivJcd'", ImageView.class);
    target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    target.tvShangbaoJc = Utils.findRequiredViewAsType(source, R.id.tv_shangbao_jc, "field 'tvShangbaoJc'", TextView.class);
    target.tvTimeJc = Utils.findRequiredViewAsType(source, R.id.tv_time_jc, "field 'tvTimeJc'", TextView.class);
    // The message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.jc_person, "field 'jcPerson' and method 'onViewClicked'");
    target.jcPerson = Utils.castView(view, R.id.jc_person, "field 'jcPerson'", TextView.class);
    view2131297014 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive close together, so onViewClicked
    // is not run twice for one double tap.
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
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvD1Zhenggai = Utils.findRequiredViewAsType(source, R.id.gv_d1_zhenggai, "field 'gvD1Zhenggai'", GridView.class);
    target.tvZhenggaiInitdiffer = Utils.findRequiredViewAsType(source, R.id.tv_zhenggai_initdiffer, "field 'tvZhenggaiInitdiffer'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
    target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subversion, "field 'ivSubversion' and method 'onViewClicked'");
    target.ivSubversion = Utils.castView(view, R.id.iv_subversion, "field 'ivSubversion'", ImageView.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading into a local first lets the null check detect a repeated unbind before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.ivVerify = null;
    target.ivSubversion = null;
    target.deviceName = null;

    // Removing the listeners drops the views' references to the target through the anonymous
    // listeners.
    view2131297014.setOnClickListener(null);
    view2131297014 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;

    this.target = null;
  }
}
