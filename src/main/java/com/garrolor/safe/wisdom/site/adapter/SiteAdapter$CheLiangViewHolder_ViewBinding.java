/*
 * Connects a SiteAdapter.CheLiangViewHolder to its row view. The constructor looks up four
 * TextViews by id inside the given source view and stores them in the holder's fields. unbind
 * later clears those fields. The holder's constructor calls ButterKnife.bind, which reaches this
 * code, so the fields are set before onBindViewHolder writes the vehicle counts into them.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter$CheLiangViewHolder_ViewBinding<T extends SiteAdapter.CheLiangViewHolder> implements Unbinder {
   /**
    * Non-null from construction until unbind. unbind uses null here to detect a second call.
    */
   protected T target;

   @UiThread
   public SiteAdapter$CheLiangViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each lookup is required, and the quoted text names the field when the view is missing.
      target.tvCheliang = Utils.findRequiredViewAsType(source, R.id.tv_cheliang, "field 'tvCheliang'", TextView.class);
      target.tvChengliangNum = Utils.findRequiredViewAsType(source, R.id.tv_chengliang_num, "field 'tvChengliangNum'", TextView.class);
      target.tvChengliangEnterNum = Utils.findRequiredViewAsType(source, R.id.tv_chengliang_enter_num, "field 'tvChengliangEnterNum'", TextView.class);
      target.tvChengliangExitNum = Utils.findRequiredViewAsType(source, R.id.tv_chengliang_exit_num, "field 'tvChengliangExitNum'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.tvCheliang = null;
         target.tvChengliangNum = null;
         target.tvChengliangEnterNum = null;
         target.tvChengliangExitNum = null;
         this.target = null;
      }
   }
}
