/*
 * Binds a SiteAdapter.TaDiaoViewHolder to its row by finding the title TextView and two ImageViews
 * under source, and clears them in unbind. All three lookups are required, and SiteAdapter then
 * gives each of the three views the same click handler.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter$TaDiaoViewHolder_ViewBinding<T extends SiteAdapter.TaDiaoViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public SiteAdapter$TaDiaoViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvTadiao = Utils.findRequiredViewAsType(source, R.id.tv_tadiao, "field 'tvTadiao'", TextView.class);
      target.ivTadiao1 = Utils.findRequiredViewAsType(source, R.id.iv_tadiao1, "field 'ivTadiao1'", ImageView.class);
      target.ivTadiao2 = Utils.findRequiredViewAsType(source, R.id.iv_tadiao2, "field 'ivTadiao2'", ImageView.class);
   }

   /**
    * Once this has run, target is null and any further call throws, so this object cannot release
    * the holder twice.
    */
   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvTadiao = null;
         target.ivTadiao1 = null;
         target.ivTadiao2 = null;
         this.target = null;
      }
   }
}
