/*
 * Connects the layout's views to fields of a QualityAcceptanceDetailXAActivity and routes seven of
 * them to its single click handler. The constructor looks up each view by id in source, casts it
 * and assigns it to the matching field on target. For the clickable rows, the photo image and the
 * commit button, it also keeps the view in a private field and installs a listener that forwards
 * the clicked View to target.onViewClicked, which must tell them apart by the view it receives.
 * unbind must come once, after the constructor: it nulls every target field, detaches those
 * listeners and clears target, so a second call throws.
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

/**
 * The type parameter lets the same binding fill fields on the activity or any subclass of it,
 * since it only touches members declared by QualityAcceptanceDetailXAActivity.
 */
public class QualityAcceptanceDetailXAActivity_ViewBinding<T extends QualityAcceptanceDetailXAActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * This and the six View fields below hold the views that got click listeners, so unbind can
   * remove exactly those listeners again.
   */
  private View view2131297242;

  private View view2131297213;

  private View view2131296961;

  private View view2131297295;

  private View view2131297265;

  private View view2131296390;

  private View view2131297135;

  @UiThread
  public QualityAcceptanceDetailXAActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    // Clickable views take two steps: findRequiredView returns the plain View, which is kept for
    // unbind and given a listener, while castView produces the typed reference stored on target.
    View view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
    target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    view2131297242 = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicking, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler with itself as the argument; target is the
        // final constructor parameter captured by this anonymous class.
        target.onViewClicked(p0);
      }
    });
    target.tvYsjd = Utils.findRequiredViewAsType(source, R.id.tv_ysjd, "field 'tvYsjd'", TextView.class);
    target.llSgbw = Utils.findRequiredViewAsType(source, R.id.ll_sgbw, "field 'llSgbw'", LinearLayout.class);
    // The local view variable is reused for each clickable view, so it must be stored in its own
    // field before being reassigned.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edYsjg = Utils.findRequiredViewAsType(source, R.id.ed_ysjg, "field 'edYsjg'", EditText.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one only assign a field; no reference is kept here and unbind just
    // nulls the target field.
    target.llGradview = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'llGradview'", MyGridView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    target.tvYsTime = Utils.findRequiredViewAsType(source, R.id.tv_ys_time, "field 'tvYsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ys_time, "field 'llYsTime' and method 'onViewClicked'");
    target.llYsTime = Utils.castView(view, R.id.ll_ys_time, "field 'llYsTime'", LinearLayout.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shr, "field 'llShr' and method 'onViewClicked'");
    target.llShr = Utils.castView(view, R.id.ll_shr, "field 'llShr'", LinearLayout.class);
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button is wired the same way as the rows, so submitting also goes through
    // onViewClicked rather than a separate method.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here to llXiongAn get no listener; their order has no effect because each
    // lookup is independent.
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
    target.tvCheckProject = Utils.findRequiredViewAsType(source, R.id.tv_check_project, "field 'tvCheckProject'", TextView.class);
    target.llCheckProject = Utils.findRequiredViewAsType(source, R.id.ll_check_project, "field 'llCheckProject'", LinearLayout.class);
    target.tvJyp = Utils.findRequiredViewAsType(source, R.id.tv_jyp, "field 'tvJyp'", TextView.class);
    target.llJyp = Utils.findRequiredViewAsType(source, R.id.ll_jyp, "field 'llJyp'", LinearLayout.class);
    target.edLocation = Utils.findRequiredViewAsType(source, R.id.ed_location, "field 'edLocation'", EditText.class);
    target.tvCheckProjectTrip = Utils.findRequiredViewAsType(source, R.id.tv_check_project_trip, "field 'tvCheckProjectTrip'", TextView.class);
    target.imNextProject = Utils.findRequiredViewAsType(source, R.id.im_next_project, "field 'imNextProject'", ImageView.class);
    target.llXiongAn = Utils.findRequiredViewAsType(source, R.id.ll_xiong_an, "field 'llXiongAn'", LinearLayout.class);
    // The last clickable view; together with the six above it makes seven listeners, matching the
    // seven detach calls in unbind.
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'llCheck' and method 'onViewClicked'");
    target.llCheck = Utils.castView(view, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view2131297135 = view;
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
    // Guards against unbinding twice: after the first call target is null and any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field means the activity no longer refers to this layout's views once unbind
    // returns.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvProject = null;
    target.llProject = null;
    target.tvYsjd = null;
    target.llSgbw = null;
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
    target.tvCheckProject = null;
    target.llCheckProject = null;
    target.tvJyp = null;
    target.llJyp = null;
    target.edLocation = null;
    target.tvCheckProjectTrip = null;
    target.imNextProject = null;
    target.llXiongAn = null;
    target.llCheck = null;

    // The anonymous listeners capture target, so each is removed before its view field is cleared;
    // otherwise the views would keep the activity reachable through them.
    view2131297242.setOnClickListener(null);
    view2131297242 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;

    // Clearing target last is what makes the null check above reject later calls.
    this.target = null;
  }
}
