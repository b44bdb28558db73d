/*
 * Attaches a SiteAdapter.SiteRenyuanViewHolder to its row. The constructor resolves the clickable
 * RelativeLayout, the title, the alert icon and three count TextViews under source, and unbind
 * sets all six back to null. SiteAdapter writes counts into these fields on every bind and puts
 * its click listener on rl_renyuan. So every id must exist in the item_site_renyuan layout that
 * the adapter inflates for this holder.
 */
package com.garrolor.safe.wisdom.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolor.safe.R;

public class SiteAdapter$SiteRenyuanViewHolder_ViewBinding<T extends SiteAdapter.SiteRenyuanViewHolder> implements Unbinder {
   /**
    * Holds the holder being bound. Nulling it in unbind makes a repeated unbind throw instead of
    * clearing the fields twice.
    */
   protected T target;

   @UiThread
   public SiteAdapter$SiteRenyuanViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.rl_renyuan = Utils.findRequiredViewAsType(source, R.id.rl_renyuan, "field 'rl_renyuan'", RelativeLayout.class);
      target.tvRenyuan = Utils.findRequiredViewAsType(source, R.id.tv_renyuan, "field 'tvRenyuan'", TextView.class);
      target.iv_yichang = Utils.findRequiredViewAsType(source, R.id.iv_yichang, "field 'iv_yichang'", ImageView.class);
      target.tvRenyuanNum = Utils.findRequiredViewAsType(source, R.id.tv_renyuan_num, "field 'tvRenyuanNum'", TextView.class);
      target.tvRenyuanEnterNum = Utils.findRequiredViewAsType(source, R.id.tv_renyuan_enter_num, "field 'tvRenyuanEnterNum'", TextView.class);
      target.tvRenyuanExitNum = Utils.findRequiredViewAsType(source, R.id.tv_renyuan_exit_num, "field 'tvRenyuanExitNum'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.rl_renyuan = null;
         target.tvRenyuan = null;
         target.iv_yichang = null;
         target.tvRenyuanNum = null;
         target.tvRenyuanEnterNum = null;
         target.tvRenyuanExitNum = null;
         this.target = null;
      }
   }
}
