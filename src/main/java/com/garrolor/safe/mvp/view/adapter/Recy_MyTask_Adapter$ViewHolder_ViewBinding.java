/*
 * Connects the eight view fields of the task row holder to the views in its layout and releases
 * them again. The constructor looks up each view by id and type in the row's root view and assigns
 * it to the holder. unbind may run at most once, and it empties every field.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class Recy_MyTask_Adapter$ViewHolder_ViewBinding<T extends Recy_MyTask_Adapter.ViewHolder> implements Unbinder {
    /**
     * This is null once unbind has run, which is how a second unbind is detected.
     */
    protected T target;

    @UiThread
    public Recy_MyTask_Adapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is absent from the layout
        // or the view has the wrong type.
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.ivStandard = Utils.findRequiredViewAsType(source, R.id.iv_standard, "field 'ivStandard'", ImageView.class);
        target.tvItemWbstwoname = Utils.findRequiredViewAsType(source, R.id.tv_item_wbstwoname, "field 'tvItemWbstwoname'", TextView.class);
        target.tvCounted = Utils.findRequiredViewAsType(source, R.id.tv_counted, "field 'tvCounted'", TextView.class);
        target.tvToCount = Utils.findRequiredViewAsType(source, R.id.tv_to_count, "field 'tvToCount'", TextView.class);
        target.tvItemTaskname = Utils.findRequiredViewAsType(source, R.id.tv_item_taskname, "field 'tvItemTaskname'", TextView.class);
        target.tvItemTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvItemTime'", TextView.class);
        target.ivHandle = Utils.findRequiredViewAsType(source, R.id.iv_handle, "field 'ivHandle'", ImageView.class);
    }

    /**
     * Subclasses that override this must call it so that the holder fields still get cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLevel = null;
        target.ivStandard = null;
        target.tvItemWbstwoname = null;
        target.tvCounted = null;
        target.tvToCount = null;
        target.tvItemTaskname = null;
        target.tvItemTime = null;
        target.ivHandle = null;

        this.target = null;
    }
}
