/*
 * Fills a SiteAdapter.HuanJingViewHolder with the title TextView and the weather LinearLayout
 * found inside its row view, and nulls both again in unbind.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter$HuanJingViewHolder_ViewBinding<T extends SiteAdapter.HuanJingViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public SiteAdapter$HuanJingViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvHuanjingjiance = Utils.findRequiredViewAsType(source, R.id.tv_huanjingjiance, "field 'tvHuanjingjiance'", TextView.class);
      // The lookup checks the type, so the row layout must declare this id on a LinearLayout.
      target.layoutWeather = Utils.findRequiredViewAsType(source, R.id.layout_weather, "field 'layoutWeather'", LinearLayout.class);
   }

   /**
    * A second call throws, because the first call sets target to null. After the first call the
    * holder no longer refers to the row's views.
    */
   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvHuanjingjiance = null;
         target.layoutWeather = null;
         this.target = null;
      }
   }
}
