/*
 * Connects the views in QualityAcceptanceDetailActivity's layout to its fields and routes their
 * clicks, using ButterKnife's Utils helpers. The constructor finds each view by id in source and
 * assigns it to the matching target field. For the six clickable views it also keeps its own
 * reference and installs a listener that forwards to target.onViewClicked. unbind undoes all of
 * this: it nulls every target field, removes the six listeners and drops the target, so each
 * binding can be unbound only once.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class QualityAcceptanceDetailActivity_ViewBinding<T extends QualityAcceptanceDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * The six View fields hold the clickable views so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View llProjectView;

  private View llLocationView;

  private View ivPhotoView;

  private View llYsTimeView;

  private View llShrView;

  private View btCommitView;

  @UiThread
  public QualityAcceptanceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    // Clickable views are found as plain Views first, then cast for the target field, because the
    // same View is also stored locally and given a listener.
    View view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
    target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    llProjectView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not call
    // onViewClicked twice. The View passed on lets onViewClicked tell which of the six views was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYsjd = Utils.findRequiredViewAsType(source, R.id.tv_ysjd, "field 'tvYsjd'", TextView.class);
    target.llSgbw = Utils.findRequiredViewAsType(source, R.id.ll_sgbw, "field 'llSgbw'", LinearLayout.class);
    target.edLocation = Utils.findRequiredViewAsType(source, R.id.ed_location, "field 'edLocation'", EditText.class);
    // The location row is wired the same way and shares the single onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edYsjg = Utils.findRequiredViewAsType(source, R.id.ed_ysjg, "field 'edYsjg'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    // The photo button forwards to onViewClicked, like the other clickable views.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvYsTime = Utils.findRequiredViewAsType(source, R.id.tv_ys_time, "field 'tvYsTime'", TextView.class);
    // The time row and the ll_shr row below follow the same find, cast, store and listen pattern.
    view = Utils.findRequiredView(source, R.id.ll_ys_time, "field 'llYsTime' and method 'onViewClicked'");
    target.llYsTime = Utils.castView(view, R.id.ll_ys_time, "field 'llYsTime'", LinearLayout.class);
    llYsTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shr, "field 'llShr' and method 'onViewClicked'");
    target.llShr = Utils.castView(view, R.id.ll_shr, "field 'llShr'", LinearLayout.class);
    llShrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button is the last of the six clickable views and also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only and get no listener, so unbind only needs to null their
    // fields.
    target.imNextOne = Utils.findRequiredViewAsType(source, R.id.im_next_one, "field 'imNextOne'", ImageView.class);
    target.imNextTwo = Utils.findRequiredViewAsType(source, R.id.im_next_two, "field 'imNextTwo'", ImageView.class);
    target.imNextThree = Utils.findRequiredViewAsType(source, R.id.im_next_three, "field 'imNextThree'", ImageView.class);
    target.tvRedOne = Utils.findRequiredViewAsType(source, R.id.tv_red_one, "field 'tvRedOne'", TextView.class);
    target.tvRedTwo = Utils.findRequiredViewAsType(source, R.id.tv_red_two, "field 'tvRedTwo'", TextView.class);
    target.tvRedThree = Utils.findRequiredViewAsType(source, R.id.tv_red_three, "field 'tvRedThree'", TextView.class);
    target.tvRedFour = Utils.findRequiredViewAsType(source, R.id.tv_red_four, "field 'tvRedFour'", TextView.class);
    target.tvRedFive = Utils.findRequiredViewAsType(source, R.id.tv_red_five, "field 'tvRedFive'", TextView.class);
    target.tvYsjl = Utils.findRequiredViewAsType(source, R.id.tv_ysjl, "field 'tvYsjl'", TextView.class);
    target.llYsjl = Utils.findRequiredViewAsType(source, R.id.ll_ysjl, "field 'llYsjl'", LinearLayout.class);
    target.llSelectPhoto = Utils.findRequiredViewAsType(source, R.id.ll_select_photo, "field 'llSelectPhoto'", LinearLayout.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvShrTitle = Utils.findRequiredViewAsType(source, R.id.tv_shr_title, "field 'tvShrTitle'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.imFileNext = Utils.findRequiredViewAsType(source, R.id.im_file_next, "field 'imFileNext'", ImageView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.llYsjgNum = Utils.findRequiredViewAsType(source, R.id.ll_ysjg_num, "field 'llYsjgNum'", LinearLayout.class);
    target.tvLocationTrip = Utils.findRequiredViewAsType(source, R.id.tv_location_trip, "field 'tvLocationTrip'", TextView.class);
    target.tvResultTrip = Utils.findRequiredViewAsType(source, R.id.tv_result_trip, "field 'tvResultTrip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying the target to a local before the check means a second call fails here, before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the layout's views.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvProject = null;
    target.llProject = null;
    target.tvYsjd = null;
    target.llSgbw = null;
    target.edLocation = null;
    target.llLocation = null;
    target.edYsjg = null;
    target.textNum = null;
    target.currentNum = null;
    target.ivPhoto = null;
    target.llGradview = null;
    target.llPhoto = null;
    target.tvYsTime = null;
    target.llYsTime = null;
    target.tvShr = null;
    target.llShr = null;
    target.btCommit = null;
    target.imNextOne = null;
    target.imNextTwo = null;
    target.imNextThree = null;
    target.tvRedOne = null;
    target.tvRedTwo = null;
    target.tvRedThree = null;
    target.tvRedFour = null;
    target.tvRedFive = null;
    target.tvYsjl = null;
    target.llYsjl = null;
    target.llSelectPhoto = null;
    target.llCompany = null;
    target.tvCompany = null;
    target.tvShrTitle = null;
    target.tvFile = null;
    target.imFileNext = null;
    target.llFile = null;
    target.llYsjgNum = null;
    target.tvLocationTrip = null;
    target.tvResultTrip = null;

    // Listeners are removed through the stored View references, because the target fields were
    // already nulled above and each listener holds the target.
    llProjectView.setOnClickListener(null);
    llProjectView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    llYsTimeView.setOnClickListener(null);
    llYsTimeView = null;
    llShrView.setOnClickListener(null);
    llShrView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;

    // Cleared last so that any later call to unbind throws.
    this.target = null;
  }
}
