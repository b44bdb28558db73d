/*
 * Wires a SiteAdapter.GasViewHolder to its row view by finding the title TextView, the alert
 * ImageView and the nested MyListView under the given source. unbind releases all three. Lookups
 * are scoped to source, so the iv_yichang id, which the person row layout also uses, resolves
 * separately within each row.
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
import com.garrolor.safe.view.MyListView;

public class SiteAdapter$GasViewHolder_ViewBinding<T extends SiteAdapter.GasViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public SiteAdapter$GasViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.tvYouduqiti = Utils.findRequiredViewAsType(source, R.id.tv_youduqiti, "field 'tvYouduqiti'", TextView.class);
      target.iv_yichang = Utils.findRequiredViewAsType(source, R.id.iv_yichang, "field 'iv_yichang'", ImageView.class);
      // Typed as MyListView so the adapter can set its adapter and visibility directly.
      target.gasListview = Utils.findRequiredViewAsType(source, R.id.gas_listview, "field 'gasListview'", MyListView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvYouduqiti = null;
         target.iv_yichang = null;
         target.gasListview = null;
         this.target = null;
      }
   }
}
