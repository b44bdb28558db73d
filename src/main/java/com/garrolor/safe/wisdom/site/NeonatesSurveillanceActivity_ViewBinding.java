/*
 * Finds each required child view of the activity's layout by resource id, checks it against its
 * declared widget type and stores it in the matching field of the target activity. The four image
 * buttons and four card views among them also get a debouncing click listener that forwards to the
 * activity's single onClick. The binding keeps its own reference to those eight views. unbind
 * undoes all of this in one pass: it clears the activity fields, detaches the listeners and drops
 * the references. It can succeed only once per binding.
 */
package com.garrolor.safe.wisdom.site;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

/**
 * The target is non-null only between construction and unbind, and a null target is how unbind
 * knows the bindings were already cleared.
 */
public class NeonatesSurveillanceActivity_ViewBinding<T extends NeonatesSurveillanceActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is also held here, apart from the target's field, so unbind can
   * still reach the view to detach its listener after the target field has been nulled.
   */
  private View ibNextInView;

  private View ibNextInOutView;

  private View ibDistributionView;

  private View cardViewView;

  private View cardView3View;

  private View cardView2View;

  private View ibPostView;

  private View cardView4View;

  @UiThread
  public NeonatesSurveillanceActivity_ViewBinding(final T target, View source) {
    // Stored first so unbind and the listeners below all refer to the same activity.
    this.target = target;

    target.tvCountsIn = Utils.findRequiredViewAsType(source, R.id.tv_counts_in, "field 'tvCountsIn'", TextView.class);
    View view;
    // The view is fetched once untyped so the same instance can be cast into the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.ib_nextIn, "field 'ibNextIn' and method 'onClick'");
    // Casting with the same id and description makes a wrong widget type in the layout fail here
    // with the field named, rather than later at first use.
    target.ibNextIn = Utils.castView(view, R.id.ib_nextIn, "field 'ibNextIn'", ImageButton.class);
    ibNextInView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call this same method, so the activity's onClick must tell the
        // sources apart by the view's id.
        target.onClick(p0);
      }
    });
    // Fields bound without a click method need no saved View, because unbind only has to null them
    // on the target.
    target.fra_show = Utils.findRequiredViewAsType(source, R.id.fra_show, "field 'fra_show'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_nextInOut, "field 'ibNextInOut' and method 'onClick'");
    target.ibNextInOut = Utils.castView(view, R.id.ib_nextInOut, "field 'ibNextInOut'", ImageButton.class);
    ibNextInOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enterCounts = Utils.findRequiredViewAsType(source, R.id.enter_counts, "field 'enterCounts'", TextView.class);
    target.tvEnterCounts = Utils.findRequiredViewAsType(source, R.id.tv_enter_counts, "field 'tvEnterCounts'", TextView.class);
    target.inCounts = Utils.findRequiredViewAsType(source, R.id.in_counts, "field 'inCounts'", TextView.class);
    target.tvExitCounts = Utils.findRequiredViewAsType(source, R.id.tv_exit_counts, "field 'tvExitCounts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_distribution, "field 'ibDistribution' and method 'onClick'");
    target.ibDistribution = Utils.castView(view, R.id.ib_distribution, "field 'ibDistribution'", ImageButton.class);
    ibDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragDistribution = Utils.findRequiredViewAsType(source, R.id.frag_distribution, "field 'fragDistribution'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView' and method 'onClick'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view3, "field 'cardView3' and method 'onClick'");
    target.cardView3 = Utils.castView(view, R.id.card_view3, "field 'cardView3'", CardView.class);
    cardView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view2, "field 'cardView2' and method 'onClick'");
    target.cardView2 = Utils.castView(view, R.id.card_view2, "field 'cardView2'", CardView.class);
    cardView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_post, "field 'ibPost' and method 'onClick'");
    target.ibPost = Utils.castView(view, R.id.ib_post, "field 'ibPost'", ImageButton.class);
    ibPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragPost = Utils.findRequiredViewAsType(source, R.id.frag_post, "field 'fragPost'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.card_view4, "field 'cardView4' and method 'onClick'");
    target.cardView4 = Utils.castView(view, R.id.card_view4, "field 'cardView4'", CardView.class);
    cardView4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Read once into a local so the cleared check and every field reset act on the same reference.
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's fields are null, so any code in the activity that touches them
    // after unbind must check for null.
    target.tvCountsIn = null;
    target.ibNextIn = null;
    target.fra_show = null;
    target.ibNextInOut = null;
    target.enterCounts = null;
    target.tvEnterCounts = null;
    target.inCounts = null;
    target.tvExitCounts = null;
    target.ibDistribution = null;
    target.fragDistribution = null;
    target.cardView = null;
    target.cardView3 = null;
    target.cardView2 = null;
    target.tvPost = null;
    target.ibPost = null;
    target.fragPost = null;
    target.cardView4 = null;

    // Detaching the listener stops the view from holding the anonymous listener, which in turn
    // holds the target.
    ibNextInView.setOnClickListener(null);
    ibNextInView = null;
    ibNextInOutView.setOnClickListener(null);
    ibNextInOutView = null;
    ibDistributionView.setOnClickListener(null);
    ibDistributionView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    cardView3View.setOnClickListener(null);
    cardView3View = null;
    cardView2View.setOnClickListener(null);
    cardView2View = null;
    ibPostView.setOnClickListener(null);
    ibPostView = null;
    cardView4View.setOnClickListener(null);
    cardView4View = null;

    // Cleared last so the check above rejects any later unbind call.
    this.target = null;
  }
}
