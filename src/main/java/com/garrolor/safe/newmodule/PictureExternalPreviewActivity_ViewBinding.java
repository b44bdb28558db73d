/*
 * Binds four views of the layout into fields of a PictureExternalPreviewActivity and clears them
 * again. The constructor looks up each view by id in source and casts it to the field's type, and
 * it fails if a view is missing. unbind sets the fields and the target to null, so a second call
 * throws IllegalStateException.
 */
package com.garrolor.safe.newmodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;
import com.garrolor.safe.view.PreviewViewPager;

public class PictureExternalPreviewActivity_ViewBinding<T extends PictureExternalPreviewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PictureExternalPreviewActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.left_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'left_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'viewPager'", PreviewViewPager.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, and null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.left_back = null;
        target.tv_title = null;
        target.viewPager = null;
        target.tv_right = null;

        this.target = null;
    }
}
