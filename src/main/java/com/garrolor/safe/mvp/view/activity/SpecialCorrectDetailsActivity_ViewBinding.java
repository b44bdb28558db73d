/*
 * Connects SpecialCorrectDetailsActivity to its inflated layout. The constructor looks up each
 * view by id, casts it into the matching field of the target, and routes clicks on the
 * check-person text and the verify image to the target's onViewClicked. It keeps those two
 * clickable views so that unbind can detach their listeners. unbind then clears every field and
 * the target reference, and a second call throws IllegalStateException.
 */
package com.garrolor.safe.mvp.view.activity;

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

public class SpecialCorrectDetailsActivity_ViewBinding<T extends SpecialCorrectDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Held so that unbind can remove the click listener attached in the constructor.
   */
  private View jcPersonView;

  private View ivVerifyView;

  @UiThread
  public SpecialCorrectDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source view or the view has a
    // different type, so a layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivZybw = Utils.findRequiredViewAsType(source, R.id.iv_zybw, "field 'ivZybw'", ImageView.class);
    target.tvZybw = Utils.findRequiredViewAsType(source, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    target.ivJcd = Utils.findRequiredViewAsType(source, R.id.iv_jcd, "field 'ivJcd'", ImageView.class);
    target.tvJcd = Utils.findRequiredViewAsType(source, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    target.tvShangbaoJc = Utils.findRequiredViewAsType(source, R.id.tv_shangbao_jc, "field 'tvShangbaoJc'", TextView.class);
    target.tvTimeJc = Utils.findRequiredViewAsType(source, R.id.tv_time_jc, "field 'tvTimeJc'", TextView.class);
    // Clickable views are found first and then cast, so the same View can be stored in the field
    // and also given a listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.jc_person, "field 'jcPerson' and method 'onViewClicked'");
    target.jcPerson = Utils.castView(view, R.id.jc_person, "field 'jcPerson'", TextView.class);
    jcPersonView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvCheck = Utils.findRequiredViewAsType(source, R.id.gv_check, "field 'gvCheck'", GridView.class);
    target.tvTimeCorrection = Utils.findRequiredViewAsType(source, R.id.tv_time_correction, "field 'tvTimeCorrection'", TextView.class);
    target.tvCorrectionPerson = Utils.findRequiredViewAsType(source, R.id.tv_correction_person, "field 'tvCorrectionPerson'", TextView.class);
    target.llCorrection = Utils.findRequiredViewAsType(source, R.id.ll_correction, "field 'llCorrection'", LinearLayout.class);
    target.llReviewList = Utils.findRequiredViewAsType(source, R.id.ll_review_list, "field 'llReviewList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
    target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    ivVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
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
    target.tvTimeCorrection = null;
    target.tvCorrectionPerson = null;
    target.llCorrection = null;
    target.llReviewList = null;
    target.ivVerify = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    jcPersonView.setOnClickListener(null);
    jcPersonView = null;
    ivVerifyView.setOnClickListener(null);
    ivVerifyView = null;

    this.target = null;
  }
}
