/*
 * Connects the views of DeviceInfoActivity's layout to its fields and later releases them. The
 * constructor looks up each view by id under source and assigns it to the matching target field.
 * unbind sets all those fields, and the stored target, back to null.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class DeviceInfoActivity_ViewBinding<T extends DeviceInfoActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind.
   */
  protected T target;

  @UiThread
  public DeviceInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view is not of the
    // given class. The quoted field name is used in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceXh = Utils.findRequiredViewAsType(source, R.id.tv_device_xh, "field 'tvDeviceXh'", TextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tvDeviceAddress'", TextView.class);
    target.tvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_device_status, "field 'tvDeviceStatus'", TextView.class);
    target.tvDeviceCompany = Utils.findRequiredViewAsType(source, R.id.tv_device_company, "field 'tvDeviceCompany'", TextView.class);
    target.ivTe = Utils.findRequiredViewAsType(source, R.id.iv_te, "field 'ivTe'", ImageView.class);
    target.llDeviceStatus = Utils.findRequiredViewAsType(source, R.id.ll_device_status, "field 'llDeviceStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivDevice = null;
    target.tvDeviceName = null;
    target.tvDeviceNum = null;
    target.tvDeviceType = null;
    target.tvDeviceXh = null;
    target.tvDeviceAddress = null;
    target.tvDeviceStatus = null;
    target.tvDeviceCompany = null;
    target.ivTe = null;
    target.llDeviceStatus = null;

    // Clearing the reference releases this binding's hold on the activity and marks the binding as
    // released.
    this.target = null;
  }
}
