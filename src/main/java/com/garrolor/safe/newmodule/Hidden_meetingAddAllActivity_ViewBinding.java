/*
 * Finds the views of a larger form inside a source view and stores each in a field of a target
 * activity of type T. Eight of them get debounced click listeners that all call the target's
 * single onViewClicked method. The constructor binds everything in layout-lookup order on the UI
 * thread. unbind reverses it in three steps: null all thirty target fields, detach the eight
 * listeners through the private View fields, then clear target. The private fields are the only
 * link between those two methods, and unbind may run once per binding.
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
import com.garrolor.safe.view.ContainsEmojiEditText;
import com.garrolor.safe.view.MyGridView;

public class Hidden_meetingAddAllActivity_ViewBinding<T extends Hidden_meetingAddAllActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect that it already ran.
   */
  protected T target;

  /**
   * These eight private View fields hold the clickable views set up in the constructor, one per
   * listener, so unbind can clear each listener. Each is nulled right after its listener is
   * removed.
   */
  private View view2131230733;

  private View view2131230729;

  private View view2131230725;

  private View view2131230751;

  private View view2131231064;

  private View view2131231094;

  private View view2131231046;

  private View view2131231509;

  @UiThread
  public Hidden_meetingAddAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTypeDetail = Utils.findRequiredViewAsType(source, R.id.tv_type_detail, "field 'tvTypeDetail'", TextView.class);
    // The clickable layout rows are fetched as plain Views so the same object can be cast into the
    // target field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    view2131230733 = view;
    // Debouncing drops rapid repeat taps before doClick runs. Every listener in this class
    // forwards to the same onViewClicked, so the target can only tell the rows apart by the view
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvThemeDetail = Utils.findRequiredViewAsType(source, R.id.tv_theme_detail, "field 'tvThemeDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_theme, "field 'layoutTheme' and method 'onViewClicked'");
    target.layoutTheme = Utils.castView(view, R.id.layout_theme, "field 'layoutTheme'", LinearLayout.class);
    view2131230729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvManDetail = Utils.findRequiredViewAsType(source, R.id.tv_man_detail, "field 'tvManDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_man, "field 'layoutMan' and method 'onViewClicked'");
    target.layoutMan = Utils.castView(view, R.id.layout_man, "field 'layoutMan'", LinearLayout.class);
    view2131230725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTime and tvTimeDetail are looked up separately; neither is clickable, so neither is kept
    // for unbind.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tvTimeDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onViewClicked'");
    target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    view2131230751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tvShr'", TextView.class);
    target.tvCsrCanbedel = Utils.findRequiredViewAsType(source, R.id.tv_csr_canbedel, "field 'tvCsrCanbedel'", TextView.class);
    // The field name differs from the id it is looked up by, and the failure message quotes the
    // field name, not the id.
    target.gv_member = Utils.findRequiredViewAsType(source, R.id.gv_csr, "field 'gv_member'", GridView.class);
    target.currentNumRenyuan = Utils.findRequiredViewAsType(source, R.id.currentNum_renyuan, "field 'currentNumRenyuan'", TextView.class);
    // From here the photo, grid and send bindings repeat the same lookup and listener pattern as
    // the type, theme, man and time rows.
    view = Utils.findRequiredView(source, R.id.iv_photo_renyuan, "field 'ivPhotoRenyuan' and method 'onViewClicked'");
    target.ivPhotoRenyuan = Utils.castView(view, R.id.iv_photo_renyuan, "field 'ivPhotoRenyuan'", ImageView.class);
    view2131231064 = view;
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
    // Last lookup; it runs only if every earlier lookup succeeded, so a failure above leaves this
    // field unset too.
    target.activityHiddenMeetingAdd = Utils.findRequiredViewAsType(source, R.id.activity_hidden_meeting_add, "field 'activityHiddenMeetingAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of nulling fields of an activity
    // that may be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first. The clickable views stay reachable through the private
    // fields, so the listener removal below still works after this.
    target.toolbar = null;
    target.tvTypeDetail = null;
    target.layoutType = null;
    target.tvThemeDetail = null;
    target.layoutTheme = null;
    target.tvManDetail = null;
    target.layoutMan = null;
    target.tvTime = null;
    target.tvTimeDetail = null;
    target.layoutTime = null;
    target.tvShr = null;
    target.tvCsrCanbedel = null;
    target.gv_member = null;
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

    // Each listener captures target, so removing it stops the views from keeping the activity
    // alive. The field is then nulled so this binding itself keeps no view.
    view2131230733.setOnClickListener(null);
    view2131230733 = null;
    view2131230729.setOnClickListener(null);
    view2131230729 = null;
    view2131230725.setOnClickListener(null);
    view2131230725 = null;
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231509.setOnClickListener(null);
    view2131231509 = null;

    // Set last, so the guard above marks this binding as used.
    this.target = null;
  }
}
