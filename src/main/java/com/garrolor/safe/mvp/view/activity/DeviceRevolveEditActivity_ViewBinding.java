/*
 * Connects DeviceRevolveEditActivity's annotated fields to views found by id under source, and
 * routes clicks on iv_qdb_photo, bt_commit and ll_device to the activity's onViewClicked. The
 * constructor does all binding at once, and unbind reverses it by nulling every field and removing
 * the three click listeners. unbind may be called only once.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.MyGridView;

public class DeviceRevolveEditActivity_ViewBinding<T extends DeviceRevolveEditActivity> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners later.
   */
  private View view2131296971;

  private View view2131296390;

  private View view2131297152;

  @UiThread
  public DeviceRevolveEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message names the field, if the id is
    // missing from the layout or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceXh = Utils.findRequiredViewAsType(source, R.id.tv_device_xh, "field 'tvDeviceXh'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.qdbCurrentNum = Utils.findRequiredViewAsType(source, R.id.qdb_currentNum, "field 'qdbCurrentNum'", TextView.class);
    // Found once and then cast, so the same view serves both as the ivQdbPhoto field and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_qdb_photo, "field 'ivQdbPhoto' and method 'onViewClicked'");
    target.ivQdbPhoto = Utils.castView(view, R.id.iv_qdb_photo, "field 'ivQdbPhoto'", ImageView.class);
    view2131296971 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // fires onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQdbGradview = Utils.findRequiredViewAsType(source, R.id.ll_qdb_gradview, "field 'llQdbGradview'", MyGridView.class);
    target.llQdbPhoto = Utils.findRequiredViewAsType(source, R.id.ll_qdb_photo, "field 'llQdbPhoto'", LinearLayout.class);
    target.edYzzt = Utils.findRequiredViewAsType(source, R.id.ed_yzzt, "field 'edYzzt'", EditText.class);
    target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'tvNumOne'", TextView.class);
    target.edGzms = Utils.findRequiredViewAsType(source, R.id.ed_gzms, "field 'edGzms'", EditText.class);
    target.tvNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_num_two, "field 'tvNumTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.activityWorkPosition = Utils.findRequiredViewAsType(source, R.id.activity_work_position, "field 'activityWorkPosition'", RelativeLayout.class);
    target.tvFbt1 = Utils.findRequiredViewAsType(source, R.id.tv_fbt1, "field 'tvFbt1'", TextView.class);
    target.tvFbt2 = Utils.findRequiredViewAsType(source, R.id.tv_fbt2, "field 'tvFbt2'", TextView.class);
    // ll_device has no field on the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.ll_device, "method 'onViewClicked'");
    view2131297152 = view;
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
    // A second unbind fails here instead of calling setOnClickListener on views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvDeviceName = null;
    target.tvDeviceType = null;
    target.tvDeviceXh = null;
    target.tvDeviceNum = null;
    target.ivDevice = null;
    target.qdbCurrentNum = null;
    target.ivQdbPhoto = null;
    target.llQdbGradview = null;
    target.llQdbPhoto = null;
    target.edYzzt = null;
    target.tvNumOne = null;
    target.edGzms = null;
    target.tvNumTwo = null;
    target.btCommit = null;
    target.llBt = null;
    target.activityWorkPosition = null;
    target.tvFbt1 = null;
    target.tvFbt2 = null;

    // Removing the listeners breaks the views' references to the target, so the activity is no
    // longer held through them after unbinding.
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;

    this.target = null;
  }
}
