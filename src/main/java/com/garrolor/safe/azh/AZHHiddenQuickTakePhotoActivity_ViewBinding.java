/*
 * Wires the views of an inflated layout into the fields of an AZHHiddenQuickTakePhotoActivity and
 * routes clicks on sixteen of them to that activity's single onClick method. The constructor does
 * all lookups and listener setup in one pass, keeping a private reference to each clickable view.
 * unbind reverses this: it clears the activity's view fields, detaches the click listeners through
 * those stored references, and then drops the target. The constructor must run first and unbind at
 * most once, because the second call finds target null and throws.
 */
package com.garrolor.safe.azh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;
import com.garrolor.safe.view.MyListView;

/**
 * The type parameter lets a subclass of the activity reuse this binding, while the fields assigned
 * stay those declared on AZHHiddenQuickTakePhotoActivity.
 */
public class AZHHiddenQuickTakePhotoActivity_ViewBinding<T extends AZHHiddenQuickTakePhotoActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; its being null is the only signal
   * unbind uses to detect a repeated call.
   */
  protected T target;

  /**
   * Each private View field below holds a view that got a click listener, so unbind can remove
   * that listener even after the activity's own field for it has been nulled.
   */
  private View llPhotoView;

  private View tvZybwView;

  private View layoutJcdView;

  private View tvJcdView;

  private View tvYhmsClickView;

  private View ivPhotoView;

  private View tvZgrView;

  private View tvZgsjView;

  private View tvZgyqClickView;

  private View tvSaveView;

  private View tvCommitView;

  private View tvPassMessageView;

  private View llpassCoreView;

  private View llcommitCoreView;

  private View tvYhcdClickView;

  private View llJclbView;

  /**
   * Must run on the main thread, after the activity's layout is inflated into source, because
   * every view is looked up by id in that hierarchy.
   */
  @UiThread
  public AZHHiddenQuickTakePhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: for clickable views the raw View is found first, then cast for the
    // typed field, stored for unbind, and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The description mentions both the field and onClick, so a missing view reports both bindings
    // that failed.
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    // Every click listener here forwards to the same target.onClick, so the activity must tell the
    // sixteen sources apart by the view passed in, for example by its id. The debouncing base
    // class ignores a click that arrives before it re-enables itself, so a quick double tap
    // usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onClick'");
    target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    tvZybwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views like this one are looked up and cast in one call and get no listener, so
    // no private reference is kept for them.
    target.tv_zybw_detail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tv_zybw_detail'", TextView.class);
    // The container layout_jcd and the text tvJcd inside the same section each get their own
    // listener, so a tap on either reaches onClick, each with its own view.
    view = Utils.findRequiredView(source, R.id.layout_jcd, "field 'layout_jcd' and method 'onClick'");
    target.layout_jcd = Utils.castView(view, R.id.layout_jcd, "field 'layout_jcd'", RelativeLayout.class);
    layoutJcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jcd, "field 'tvJcd' and method 'onClick'");
    target.tvJcd = Utils.castView(view, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    tvJcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJcdDetail = Utils.findRequiredViewAsType(source, R.id.tv_jcd_detail, "field 'tvJcdDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onClick'");
    target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
    tvYhmsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivPhoto and llPhoto both forward to onClick; which of them the activity treats as the photo
    // trigger is decided there, not here.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSherCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_sher_canbedel, "field 'tvSherCanbedel'", TextView.class);
    // Bound as a plain GridView, while the field gridView further down is bound as the custom
    // MyGridView; changing the XML class of either id without changing the class passed here makes
    // the cast fail at bind time.
    target.gvShr = Utils.findRequiredViewAsType(source, R.id.gv_shr, "field 'gvShr'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_zgr, "field 'tvZgr' and method 'onClick'");
    target.tvZgr = Utils.castView(view, R.id.tv_zgr, "field 'tvZgr'", TextView.class);
    tvZgrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
    // Only the view is bound here; making it the action bar is left to the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_zgsj, "field 'tvZgsj' and method 'onClick'");
    target.tvZgsj = Utils.castView(view, R.id.tv_zgsj, "field 'tvZgsj'", TextView.class);
    tvZgsjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zgyq_click, "field 'tvZgyqClick' and method 'onClick'");
    target.tvZgyqClick = Utils.castView(view, R.id.tv_zgyq_click, "field 'tvZgyqClick'", TextView.class);
    tvZgyqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZgyq = Utils.findRequiredViewAsType(source, R.id.tv_zgyq, "field 'tvZgyq'", TextView.class);
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    target.quickRatingbar = Utils.findRequiredViewAsType(source, R.id.quick_ratingbar, "field 'quickRatingbar'", RatingBar.class);
    target.llAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'llAbove'", LinearLayout.class);
    target.tvYhms = Utils.findRequiredViewAsType(source, R.id.tv_yhms, "field 'tvYhms'", TextView.class);
    // The field name and the id differ: gridView is found under R.id.ll_gradview, so renaming the
    // id in the layout needs the matching change here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    // tvSave and tvCommit both go to onClick; the activity's handling of the view it receives
    // decides between saving and committing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCsrCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_csr_canbedel, "field 'tvCsrCanbedel'", TextView.class);
    target.gvCsr = Utils.findRequiredViewAsType(source, R.id.gv_csr, "field 'gvCsr'", GridView.class);
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layout_photo, "field 'layoutPhoto'", LinearLayout.class);
    target.ivStandard = Utils.findRequiredViewAsType(source, R.id.iv_standard, "field 'ivStandard'", ImageView.class);
    target.ivPass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'ivPass'", ImageView.class);
    target.ivCommit = Utils.findRequiredViewAsType(source, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
    // tvPassMessage is both a displayed field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_passMessage, "field 'tvPassMessage' and method 'onClick'");
    target.tvPassMessage = Utils.castView(view, R.id.tv_passMessage, "field 'tvPassMessage'", TextView.class);
    tvPassMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutWbs = Utils.findRequiredViewAsType(source, R.id.layout_wbs, "field 'layoutWbs'", LinearLayout.class);
    target.layoutYhms = Utils.findRequiredViewAsType(source, R.id.layout_yhms, "field 'layoutYhms'", RelativeLayout.class);
    target.llCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'llCommit'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    // The field name uses a lowercase p (llpassCore) although the id is ll_pass_core; any code
    // referring to it must match that spelling.
    view = Utils.findRequiredView(source, R.id.ll_pass_core, "field 'llpassCore' and method 'onClick'");
    target.llpassCore = Utils.castView(view, R.id.ll_pass_core, "field 'llpassCore'", LinearLayout.class);
    llpassCoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit_core, "field 'llcommitCore' and method 'onClick'");
    target.llcommitCore = Utils.castView(view, R.id.ll_commit_core, "field 'llcommitCore'", LinearLayout.class);
    llcommitCoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike most clickable views here, the activity field keeps the underscore form
    // tv_yhcd_click, while the private reference uses camel case.
    view = Utils.findRequiredView(source, R.id.tv_yhcd_click, "field 'tv_yhcd_click' and method 'onClick'");
    target.tv_yhcd_click = Utils.castView(view, R.id.tv_yhcd_click, "field 'tv_yhcd_click'", TextView.class);
    tvYhcdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJclb = Utils.findRequiredViewAsType(source, R.id.tv_jclb, "field 'tvJclb'", TextView.class);
    // llJclb is clickable while tvJclb, bound just above, is display-only; a tap on the text still
    // lands on whichever clickable view contains it in the layout.
    view = Utils.findRequiredView(source, R.id.ll_jclb, "field 'llJclb' and method 'onClick'");
    target.llJclb = Utils.castView(view, R.id.ll_jclb, "field 'llJclb'", LinearLayout.class);
    llJclbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    // As with gridView, the field name differs from its id (R.id.linearlistview), and the view
    // must be a MyListView or the cast throws.
    target.listView = Utils.findRequiredViewAsType(source, R.id.linearlistview, "field 'listView'", MyListView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, as CallSuper marks, or the
   * fields and listeners set up here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the last step sets this.target to null, so a repeated call
    // fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field the constructor assigned keeps the activity from holding on to the view
    // hierarchy after unbinding; any activity code that reads these fields afterwards gets null.
    target.currentNum = null;
    target.scrollView = null;
    target.llPhoto = null;
    target.tvZybw = null;
    target.tv_zybw_detail = null;
    target.layout_jcd = null;
    target.tvJcd = null;
    target.tvJcdDetail = null;
    target.tvYhmsClick = null;
    target.ivPhoto = null;
    target.tvSherCanbedel = null;
    target.gvShr = null;
    target.tvZgr = null;
    target.tvJsrBack = null;
    target.toolbar = null;
    target.tvZgsj = null;
    target.tvZgyqClick = null;
    target.tvZgyq = null;
    target.tvShr = null;
    target.quickRatingbar = null;
    target.llAbove = null;
    target.tvYhms = null;
    target.gridView = null;
    target.tvSave = null;
    target.tvCommit = null;
    target.tvCsrCanbedel = null;
    target.gvCsr = null;
    target.layoutPhoto = null;
    target.ivStandard = null;
    target.ivPass = null;
    target.ivCommit = null;
    target.tvPassMessage = null;
    target.layoutWbs = null;
    target.layoutYhms = null;
    target.llCommit = null;
    target.layout = null;
    target.fab = null;
    target.llpassCore = null;
    target.llcommitCore = null;
    target.tv_yhcd_click = null;
    target.tvJclb = null;
    target.llJclb = null;
    target.llPass = null;
    target.listView = null;

    // Listeners are removed using the private references because the activity fields are already
    // null at this point; each anonymous listener holds the target, so leaving it on the view
    // would keep the activity reachable from the view.
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    tvZybwView.setOnClickListener(null);
    tvZybwView = null;
    layoutJcdView.setOnClickListener(null);
    layoutJcdView = null;
    tvJcdView.setOnClickListener(null);
    tvJcdView = null;
    tvYhmsClickView.setOnClickListener(null);
    tvYhmsClickView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    tvZgrView.setOnClickListener(null);
    tvZgrView = null;
    tvZgsjView.setOnClickListener(null);
    tvZgsjView = null;
    tvZgyqClickView.setOnClickListener(null);
    tvZgyqClickView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvPassMessageView.setOnClickListener(null);
    tvPassMessageView = null;
    llpassCoreView.setOnClickListener(null);
    llpassCoreView = null;
    llcommitCoreView.setOnClickListener(null);
    llcommitCoreView = null;
    tvYhcdClickView.setOnClickListener(null);
    tvYhcdClickView = null;
    llJclbView.setOnClickListener(null);
    llJclbView = null;

    // Cleared last so the null check above holds for every later call, and so this binding no
    // longer refers to the activity.
    this.target = null;
  }
}
