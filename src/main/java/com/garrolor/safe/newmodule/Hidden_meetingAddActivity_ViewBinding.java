/*
 * Looks up a fixed set of views inside a source view, assigns each to a field of a target activity
 * of type T, and makes four of them forward debounced clicks to the target's onViewClicked. The
 * constructor does all lookup and wiring in one pass on the UI thread. unbind undoes it: it nulls
 * every target field, detaches the four listeners and drops the target. The four private View
 * fields link the two methods, because they keep the clickable views so unbind can reach them
 * without another lookup. A second unbind throws.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.ContainsEmojiEditText;
import com.garrolor.safe.view.MyGridView;

public class Hidden_meetingAddActivity_ViewBinding<T extends Hidden_meetingAddActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null as its marker that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Each of the four private View fields keeps one clickable view taken in the constructor, so
   * unbind can remove its listener; they are null again after unbind.
   */
  private View view2131231094;

  private View view2131231064;

  private View view2131231046;

  private View view2131231509;

  @UiThread
  public Hidden_meetingAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layout_huiyi = Utils.findRequiredViewAsType(source, R.id.layout_huiyi, "field 'layout_huiyi'", LinearLayout.class);
    target.currentNumRenyuan = Utils.findRequiredViewAsType(source, R.id.currentNum_renyuan, "field 'currentNumRenyuan'", TextView.class);
    // A clickable view is fetched untyped first so the same View can be cast into the target field
    // and also kept for unbind; the description names both the field and the method because both
    // depend on this lookup.
    view = Utils.findRequiredView(source, R.id.iv_photo_renyuan, "field 'ivPhotoRenyuan' and method 'onViewClicked'");
    target.ivPhotoRenyuan = Utils.castView(view, R.id.iv_photo_renyuan, "field 'ivPhotoRenyuan'", ImageView.class);
    view2131231064 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All four
    // listeners call the same onViewClicked, so the target must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGradviewRenyuan = Utils.findRequiredViewAsType(source, R.id.ll_gradview_renyuan, "field 'llGradviewRenyuan'", MyGridView.class);
    target.llPhotoRenyuan = Utils.findRequiredViewAsType(source, R.id.ll_photo_renyuan, "field 'llPhotoRenyuan'", LinearLayout.class);
    target.currentNumQiandao = Utils.findRequiredViewAsType(source, R.id.currentNum_qiandao, "field 'currentNumQiandao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_qiandao, "field 'ivPhotoQiandao' and method 'onViewClicked'");
    target.ivPhotoQiandao = Utils.castView(view, R.id.iv_photo_qiandao, "field 'ivPhotoQiandao'", ImageView.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGradviewQiandao = Utils.findRequiredViewAsType(source, R.id.ll_gradview_qiandao, "field 'llGradviewQiandao'", MyGridView.class);
    target.llPhotoQiandao = Utils.findRequiredViewAsType(source, R.id.ll_photo_qiandao, "field 'llPhotoQiandao'", LinearLayout.class);
    target.currentNumNeirong = Utils.findRequiredViewAsType(source, R.id.currentNum_neirong, "field 'currentNumNeirong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_neirong, "field 'ivPhotoNeirong' and method 'onViewClicked'");
    target.ivPhotoNeirong = Utils.castView(view, R.id.iv_photo_neirong, "field 'ivPhotoNeirong'", ImageView.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGradviewNeirong = Utils.findRequiredViewAsType(source, R.id.ll_gradview_neirong, "field 'llGradviewNeirong'", MyGridView.class);
    target.llPhotoNeirong = Utils.findRequiredViewAsType(source, R.id.ll_photo_neirong, "field 'llPhotoNeirong'", LinearLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", ContainsEmojiEditText.class);
    target.tvTextContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tvTextContent'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131231509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityHiddenMeetingAdd = Utils.findRequiredViewAsType(source, R.id.activity_hidden_meeting_add, "field 'activityHiddenMeetingAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading the field into a local and checking it makes a second unbind fail at once instead of
    // working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.layout_huiyi = null;
    target.currentNumRenyuan = null;
    target.ivPhotoRenyuan = null;
    target.llGradviewRenyuan = null;
    target.llPhotoRenyuan = null;
    target.currentNumQiandao = null;
    target.ivPhotoQiandao = null;
    target.llGradviewQiandao = null;
    target.llPhotoQiandao = null;
    target.currentNumNeirong = null;
    target.ivPhotoNeirong = null;
    target.llGradviewNeirong = null;
    target.llPhotoNeirong = null;
    target.textContent = null;
    target.tvTextContent = null;
    target.tvPlace = null;
    target.tvSend = null;
    target.activityHiddenMeetingAdd = null;

    // Removing each listener matters because the listener captures target; left in place, it would
    // keep the activity reachable from its views after unbinding.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231509.setOnClickListener(null);
    view2131231509 = null;

    // Set last, so the null check above treats this binding as spent from now on.
    this.target = null;
  }
}
