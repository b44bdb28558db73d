/*
 * Binds the views of a TeamMeetingActivity layout into that activity's fields and routes clicks on
 * four of them to the activity's onClick. The constructor looks up each view in source by resource
 * id and casts it to the field's type. It also keeps the four clickable views in its own fields so
 * that unbind can detach their listeners later. unbind clears every target field, removes those
 * listeners and drops the target. It must follow the constructor and run only once, since a second
 * call finds target null and throws.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class TeamMeetingActivity_ViewBinding<T extends TeamMeetingActivity> implements Unbinder {
  /**
   * Activity receiving the views; set by the constructor and nulled last in unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener, because the activity's llHyjl field is
   * nulled before listeners are detached.
   */
  private View llHyjlView;

  private View llBanzuView;

  private View btCommitView;

  private View llMeetingTimeView;

  /**
   * Each required lookup throws if the id is absent from source or the view has the wrong type;
   * the quoted string names the field and method for that error message.
   */
  @UiThread
  public TeamMeetingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for the four views that are both bound fields and click sources.
    View view;
    target.ivTracking = Utils.findRequiredViewAsType(source, R.id.iv_tracking, "field 'ivTracking'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbTypeOne = Utils.findRequiredViewAsType(source, R.id.rb_type_one, "field 'rbTypeOne'", RadioButton.class);
    target.rbTypeTwo = Utils.findRequiredViewAsType(source, R.id.rb_type_two, "field 'rbTypeTwo'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.llYaoqiu = Utils.findRequiredViewAsType(source, R.id.ll_yaoqiu, "field 'llYaoqiu'", LinearLayout.class);
    target.tvYaoqiu = Utils.findRequiredViewAsType(source, R.id.tv_yaoqiu, "field 'tvYaoqiu'", TextView.class);
    target.llEdYaoqiu = Utils.findRequiredViewAsType(source, R.id.ll_ed_yaoqiu, "field 'llEdYaoqiu'", LinearLayout.class);
    target.edPersonNum = Utils.findRequiredViewAsType(source, R.id.ed_person_num, "field 'edPersonNum'", EditText.class);
    // vLine is declared as a plain View, so no type cast is requested.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.ivVedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'ivVedio'", ImageView.class);
    target.llIv = Utils.findRequiredViewAsType(source, R.id.ll_iv, "field 'llIv'", LinearLayout.class);
    target.llTxt = Utils.findRequiredViewAsType(source, R.id.ll_txt, "field 'llTxt'", LinearLayout.class);
    // Found and cast in two steps so the raw View can be kept in llHyjlView for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_hyjl, "field 'llHyjl' and method 'onClick'");
    target.llHyjl = Utils.castView(view, R.id.ll_hyjl, "field 'llHyjl'", LinearLayout.class);
    llHyjlView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; all four listeners call the same
    // target.onClick, which must tell the sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBanzu = Utils.findRequiredViewAsType(source, R.id.tv_banzu, "field 'tvBanzu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_banzu, "field 'llBanzu' and method 'onClick'");
    target.llBanzu = Utils.castView(view, R.id.ll_banzu, "field 'llBanzu'", LinearLayout.class);
    llBanzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edMeetingName = Utils.findRequiredViewAsType(source, R.id.ed_meeting_name, "field 'edMeetingName'", EditText.class);
    target.llMeetingName = Utils.findRequiredViewAsType(source, R.id.ll_meeting_name, "field 'llMeetingName'", LinearLayout.class);
    target.tvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
    // Same pattern as llHyjl: field, saved view, and a listener forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.ll_meeting_time, "field 'llMeetingTime' and method 'onClick'");
    target.llMeetingTime = Utils.castView(view, R.id.ll_meeting_time, "field 'llMeetingTime'", LinearLayout.class);
    llMeetingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivYaoqiu = Utils.findRequiredViewAsType(source, R.id.iv_yaoqiu, "field 'ivYaoqiu'", ImageView.class);
    target.edMeetingZjr = Utils.findRequiredViewAsType(source, R.id.ed_meeting_zjr, "field 'edMeetingZjr'", EditText.class);
    target.llMeetingZjr = Utils.findRequiredViewAsType(source, R.id.ll_meeting_zjr, "field 'llMeetingZjr'", LinearLayout.class);
    target.edMeetingCompany = Utils.findRequiredViewAsType(source, R.id.ed_meeting_company, "field 'edMeetingCompany'", EditText.class);
    target.llMeetingCompany = Utils.findRequiredViewAsType(source, R.id.ll_meeting_company, "field 'llMeetingCompany'", LinearLayout.class);
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.tvMeetingType = Utils.findRequiredViewAsType(source, R.id.tv_meeting_type, "field 'tvMeetingType'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'tvPersonNum'", TextView.class);
    target.tvHyjl = Utils.findRequiredViewAsType(source, R.id.tv_hyjl, "field 'tvHyjl'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit null saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding no references to the bound layout.
    target.ivTracking = null;
    target.toolbar = null;
    target.rbTypeOne = null;
    target.rbTypeTwo = null;
    target.rgType = null;
    target.llYaoqiu = null;
    target.tvYaoqiu = null;
    target.llEdYaoqiu = null;
    target.edPersonNum = null;
    target.vLine = null;
    target.tvText = null;
    target.ivPicture = null;
    target.ivVoice = null;
    target.ivVedio = null;
    target.llIv = null;
    target.llTxt = null;
    target.llHyjl = null;
    target.tvBanzu = null;
    target.llBanzu = null;
    target.btCommit = null;
    target.edMeetingName = null;
    target.llMeetingName = null;
    target.tvMeetingTime = null;
    target.llMeetingTime = null;
    target.ivYaoqiu = null;
    target.edMeetingZjr = null;
    target.llMeetingZjr = null;
    target.edMeetingCompany = null;
    target.llMeetingCompany = null;
    target.llBt = null;
    target.tvMeetingType = null;
    target.tvPersonNum = null;
    target.tvHyjl = null;
    target.tvTitle = null;

    // Listeners are removed through the saved views because each anonymous listener keeps a
    // reference to target.
    llHyjlView.setOnClickListener(null);
    llHyjlView = null;
    llBanzuView.setOnClickListener(null);
    llBanzuView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    llMeetingTimeView.setOnClickListener(null);
    llMeetingTimeView = null;

    // Done last so the guard above trips on any later call.
    this.target = null;
  }
}
