/*
 * Connects the seven views of a pass row to the fields of Recy_Myhidden_Adapter.PassViewHolder,
 * and later disconnects them. The constructor finds each view by resource id under the row's root
 * view and casts it to the field's type. unbind sets the same fields back to null and drops the
 * holder reference, so it can run only once after construction.
 */
package com.garrolor.safe.newmodule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class Recy_Myhidden_Adapter$PassViewHolder_ViewBinding<T extends Recy_Myhidden_Adapter.PassViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public Recy_Myhidden_Adapter$PassViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing from the
        // inflated layout or belongs to a view of another type, so the pass row layout must
        // contain all seven ids.
        target.tvItemWbstwoname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbstwoname, "field 'tvItemWbstwoname'", TextView.class);
        target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
        target.tvItemWbsname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbsname, "field 'tvItemWbsname'", TextView.class);
        target.tvItemTaskname = Utils.findRequiredViewAsType(source, R.id.tv_item_taskname, "field 'tvItemTaskname'", TextView.class);
        target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
        target.ivChecpass = Utils.findRequiredViewAsType(source, R.id.iv_checpass, "field 'ivChecpass'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_item_device_name, "field 'deviceName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvItemWbstwoname = null;
        target.divider = null;
        target.tvItemWbsname = null;
        target.tvItemTaskname = null;
        target.tvItemTime = null;
        target.ivChecpass = null;
        target.deviceName = null;

        this.target = null;
    }
}
