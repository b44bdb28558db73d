/*
 * Popup anchored at the bottom that lists the given titles in a SlideCutListView through a
 * SavePopupAdapter_SwipeDelete. The constructor inflates the layout, binds the list and shows the
 * window at the bottom of parent right away. show() and hide() only animate the inner ll_popup
 * layout, and hide() dismisses the window once its slide-out ends. A click on the root view
 * triggers hide().
 */
package com.garrolor.safe.view.zoom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.SavePopupAdapter_SwipeDelete;
import com.garrolor.safe.view.SlideCutListView;

import java.util.List;

public class SavePopupWindowSwipeDelete extends PopupWindow {
	
	private Context mContext;
	
	private LinearLayout layout;
	
	private View view;

	public SavePopupWindowSwipeDelete(Context context,View parent,List<String> sortTitles) {
		this.mContext = context;
		
		view = View.inflate(mContext, R.layout.popwindow_save_listview_swipe, null);
		
		layout = (LinearLayout) view.findViewById(R.id.ll_popup);
        
        SlideCutListView lv_popwindow = (SlideCutListView) view.findViewById(R.id.lv_popwindow);
        
        SavePopupAdapter_SwipeDelete sortPopupAdapter = new SavePopupAdapter_SwipeDelete(context);
        lv_popwindow.setAdapter(sortPopupAdapter);
        sortPopupAdapter.setItems(sortTitles);
        
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// A non-null background together with outside-touchable lets a touch outside the popup
		// dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setContentView(view);
      this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
      this.update();
		view.setOnClickListener(new OnClickImpl());
	}
	
	public void show() {

		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_in);
		layout.startAnimation(animation);

	}
	
	public void hide() {

		Animation animation = AnimationUtils.loadAnimation(mContext,
				R.anim.push_bottom_out);
		// Dismissal waits for onAnimationEnd so the push_bottom_out slide can finish; dismissing
		// at once would remove the window before the animation shows.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				SavePopupWindowSwipeDelete.this.dismiss();

			}
		});
		layout.startAnimation(animation);

	}
	class OnClickImpl implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Every case, default included, calls hide(), so any click reaching this listener
			// slides the popup out and then dismisses it.
			switch (v.getId()) {
			case R.id.item_popupwindows_camera:
				hide();

				break;
			case R.id.item_popupwindows_Photo:

				hide();
				break;
			case R.id.item_popupwindows_cancel:

				hide();

				break;
			default:

				hide();
				break;
			}

		}
	}

}
