/*
 * Binds a SiteAdapter.ShiPinViewHolder to its video row. Three TextViews and one divider view are
 * looked up by id inside source and written into the holder, then cleared in unbind. SiteAdapter's
 * onBindViewHolder sets only tvShiping. Every lookup here is still required, so each id must exist
 * in the row layout.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter$ShiPinViewHolder_ViewBinding<T extends SiteAdapter.ShiPinViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public SiteAdapter$ShiPinViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvShiping = Utils.findRequiredViewAsType(source, R.id.tv_shiping, "field 'tvShiping'", TextView.class);
      target.tvShiping1 = Utils.findRequiredViewAsType(source, R.id.tv_shiping1, "field 'tvShiping1'", TextView.class);
      // Fetched as a plain View, so any widget class with this id is accepted.
      target.viewLineShiping = Utils.findRequiredView(source, R.id.view_line_shiping, "field 'viewLineShiping'");
      target.tvShiping2 = Utils.findRequiredViewAsType(source, R.id.tv_shiping2, "field 'tvShiping2'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvShiping = null;
         target.tvShiping1 = null;
         target.viewLineShiping = null;
         target.tvShiping2 = null;
         this.target = null;
      }
   }
}
