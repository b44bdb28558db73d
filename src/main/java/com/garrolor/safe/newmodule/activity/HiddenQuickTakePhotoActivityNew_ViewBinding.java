/*
 * Fills the view fields of a HiddenQuickTakePhotoActivityNew from a source view hierarchy and
 * routes clicks on sixteen of those views to the target's onClick. The constructor looks up each
 * id with Utils, casts it to the field's type and assigns it. For a clickable view, it also stores
 * the view in a private View field and attaches a DebouncingOnClickListener. unbind reverses this:
 * it nulls every target field, clears the sixteen listeners, drops the saved views and finally
 * nulls target. Calling it a second time throws.
 */
package com.garrolor.safe.newmodule.activity;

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
 * T can be HiddenQuickTakePhotoActivityNew or a subclass, so each field assignment below writes
 * into fields declared on that activity.
 */
public class HiddenQuickTakePhotoActivityNew_ViewBinding<T extends HiddenQuickTakePhotoActivityNew> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null here marks the bindings as
   * released.
   */
  protected T target;

  /**
   * Holds the ll_photo view from the constructor so unbind can remove its click listener; each
   * View field below does the same for one other clickable view, in the order they are bound.
   */
  private View view2131297233;

  private View view2131298458;

  private View view2131297038;

  private View view2131298050;

  private View view2131298423;

  private View view2131296961;

  private View view2131298440;

  private View view2131298441;

  private View view2131298445;

  private View view2131298263;

  private View view2131297879;

  private View view2131298148;

  private View view2131297229;

  private View view2131297139;

  private View view2131298419;

  private View view2131297194;

  /**
   * Runs on the UI thread because it reads and changes views; target is stored first so unbind can
   * later find it.
   */
  @UiThread
  public HiddenQuickTakePhotoActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it. If the id is missing or the
    // view has another type, it throws IllegalStateException with the quoted description, so the
    // layout must contain every id used here.
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'currentNum'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Reused for each clickable view: it is found untyped, cast into its field, kept in its own
    // View field and then given a listener.
    View view;
    // Lookup and cast are separate here because the same view also receives a listener and is
    // saved; the description names both the field and onClick so an error points to either one.
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    view2131297233 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run again
    // after a handled click, so a quick double tap calls onClick once. Every listener in this
    // class forwards to the same target.onClick, which has to tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zybw, "field 'tvZybw' and method 'onClick'");
    target.tvZybw = Utils.castView(view, R.id.tv_zybw, "field 'tvZybw'", TextView.class);
    view2131298458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only displayed are bound without a listener and are not kept in a View field,
    // so unbind only nulls their target field.
    target.tv_zybw_detail = Utils.findRequiredViewAsType(source, R.id.tv_zybw_detail, "field 'tv_zybw_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jcd, "field 'layout_jcd' and method 'onClick'");
    target.layout_jcd = Utils.castView(view, R.id.layout_jcd, "field 'layout_jcd'", RelativeLayout.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jcd, "field 'tvJcd' and method 'onClick'");
    target.tvJcd = Utils.castView(view, R.id.tv_jcd, "field 'tvJcd'", TextView.class);
    view2131298050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJcdDetail = Utils.findRequiredViewAsType(source, R.id.tv_jcd_detail, "field 'tvJcdDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhms_click, "field 'tvYhmsClick' and method 'onClick'");
    target.tvYhmsClick = Utils.castView(view, R.id.tv_yhms_click, "field 'tvYhmsClick'", TextView.class);
    view2131298423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSherCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_sher_canbedel, "field 'tvSherCanbedel'", TextView.class);
    target.gvShr = Utils.findRequiredViewAsType(source, R.id.gv_shr, "field 'gvShr'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_zgr, "field 'tvZgr' and method 'onClick'");
    target.tvZgr = Utils.castView(view, R.id.tv_zgr, "field 'tvZgr'", TextView.class);
    view2131298440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJsrBack = Utils.findRequiredViewAsType(source, R.id.tv_jsr_back, "field 'tvJsrBack'", TextView.class);
    // The toolbar is bound here, but any navigation handling for it is not set in this class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_zgsj, "field 'tvZgsj' and method 'onClick'");
    target.tvZgsj = Utils.castView(view, R.id.tv_zgsj, "field 'tvZgsj'", TextView.class);
    view2131298441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zgyq_click, "field 'tvZgyqClick' and method 'onClick'");
    target.tvZgyqClick = Utils.castView(view, R.id.tv_zgyq_click, "field 'tvZgyqClick'", TextView.class);
    view2131298445 = view;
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
    // The field gridView is bound to id ll_gradview as a MyGridView, and the cast fails if the
    // view at that id has another class.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ll_gradview, "field 'gridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131298263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131297879 = view;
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
    view = Utils.findRequiredView(source, R.id.tv_passMessage, "field 'tvPassMessage' and method 'onClick'");
    target.tvPassMessage = Utils.castView(view, R.id.tv_passMessage, "field 'tvPassMessage'", TextView.class);
    view2131298148 = view;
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
    // fab is bound as a LinearLayout, so the view with id fab must be a LinearLayout or a subclass
    // of it.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pass_core, "field 'llpassCore' and method 'onClick'");
    target.llpassCore = Utils.castView(view, R.id.ll_pass_core, "field 'llpassCore'", LinearLayout.class);
    view2131297229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit_core, "field 'llcommitCore' and method 'onClick'");
    target.llcommitCore = Utils.castView(view, R.id.ll_commit_core, "field 'llcommitCore'", LinearLayout.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhcd_click, "field 'tv_yhcd_click' and method 'onClick'");
    target.tv_yhcd_click = Utils.castView(view, R.id.tv_yhcd_click, "field 'tv_yhcd_click'", TextView.class);
    view2131298419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJclb = Utils.findRequiredViewAsType(source, R.id.tv_jclb, "field 'tvJclb'", TextView.class);
    // Both ll_jclb and tv_yhcd_click forward to the same onClick, like all the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.ll_jclb, "field 'llJclb' and method 'onClick'");
    target.llJclb = Utils.castView(view, R.id.ll_jclb, "field 'llJclb'", LinearLayout.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    // listView comes from id linearlistview and must be a MyListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.linearlistview, "field 'listView'", MyListView.class);
    target.ivJclb = Utils.findRequiredViewAsType(source, R.id.iv_jclb, "field 'ivJclb'", ImageView.class);
  }

  /**
   * Subclasses that override unbind must call super so these fields and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first call passes this check, because target is nulled at the end; a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any activity code that reads these fields sees null, so view access must
    // not happen after unbind.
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
    target.ivJclb = null;

    // Each listener captures target, so it is removed before the saved view is dropped; otherwise
    // a view still in the hierarchy would keep the activity reachable.
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131298458.setOnClickListener(null);
    view2131298458 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131298050.setOnClickListener(null);
    view2131298050 = null;
    view2131298423.setOnClickListener(null);
    view2131298423 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131298440.setOnClickListener(null);
    view2131298440 = null;
    view2131298441.setOnClickListener(null);
    view2131298441 = null;
    view2131298445.setOnClickListener(null);
    view2131298445 = null;
    view2131298263.setOnClickListener(null);
    view2131298263 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
    view2131298148.setOnClickListener(null);
    view2131298148 = null;
    view2131297229.setOnClickListener(null);
    view2131297229 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131298419.setOnClickListener(null);
    view2131298419 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;

    // Cleared last, after every field and listener, so a failure partway through leaves target
    // set.
    this.target = null;
  }
}
