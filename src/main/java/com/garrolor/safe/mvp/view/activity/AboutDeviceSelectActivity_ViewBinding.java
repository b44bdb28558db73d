/*
 * Connects an AboutDeviceSelectActivity's toolbar, seven check boxes, one text field and two
 * buttons to the views with matching ids inside the given source view, and sets the same fields
 * back to null in unbind. The constructor runs on the UI thread once the layout is inflated. Each
 * lookup throws an exception naming the field when the view is absent or has another type.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class AboutDeviceSelectActivity_ViewBinding<T extends AboutDeviceSelectActivity> implements Unbinder {
    /**
     * Held only between construction and unbind; a null value means the bindings have already been
     * cleared.
     */
    protected T target;

    @UiThread
    public AboutDeviceSelectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.cbTz = Utils.findRequiredViewAsType(source, R.id.cb_tz, "field 'cbTz'", CheckBox.class);
        target.cbYb = Utils.findRequiredViewAsType(source, R.id.cb_yb, "field 'cbYb'", CheckBox.class);
        target.etSblx = Utils.findRequiredViewAsType(source, R.id.et_sblx, "field 'etSblx'", EditText.class);
        target.cbXmzg = Utils.findRequiredViewAsType(source, R.id.cb_xmzg, "field 'cbXmzg'", CheckBox.class);
        target.cbWbzp = Utils.findRequiredViewAsType(source, R.id.cb_wbzp, "field 'cbWbzp'", CheckBox.class);
        target.cbDwzd = Utils.findRequiredViewAsType(source, R.id.cb_dwzd, "field 'cbDwzd'", CheckBox.class);
        target.cbQy = Utils.findRequiredViewAsType(source, R.id.cb_qy, "field 'cbQy'", CheckBox.class);
        target.cbTy = Utils.findRequiredViewAsType(source, R.id.cb_ty, "field 'cbTy'", CheckBox.class);
        target.btReset = Utils.findRequiredViewAsType(source, R.id.bt_reset, "field 'btReset'", Button.class);
        target.btOk = Utils.findRequiredViewAsType(source, R.id.bt_ok, "field 'btOk'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind stops here, because the first call sets target to null as its
        // last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each bound field drops the activity's view references, so this list has to match
        // the fields assigned in the constructor.
        target.toolbar = null;
        target.cbTz = null;
        target.cbYb = null;
        target.etSblx = null;
        target.cbXmzg = null;
        target.cbWbzp = null;
        target.cbDwzd = null;
        target.cbQy = null;
        target.cbTy = null;
        target.btReset = null;
        target.btOk = null;

        this.target = null;
    }
}
