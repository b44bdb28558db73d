/*
 * Shows a full-width popup at the bottom of a parent view that lists sort titles through
 * SortPopupAdapter. The constructor inflates the layout, fills the adapter, sets focus and outside
 * touch, and shows the window at once. show() only plays the slide-in animation on the inner
 * layout. hide() plays the slide-out and dismisses the window when it ends, and any click on the
 * root view calls hide().
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrolor.safe.R;
import com.garrolor.safe.adapter.SortPopupAdapter;

import java.util.List;

public class SortPopupWindow extends PopupWindow {
    private View view;
    private LinearLayout layout;
    private Context mContext;
     /**
      * Final and set once in the constructor. Only changeTitle changes its text later.
      */
     private final TextView title_content;


    public SortPopupWindow(Context context, View parent,List<String> sortTitles) {
        mContext = context;
        view = View.inflate(mContext, R.layout.popwindow_listview, null);
        layout = (LinearLayout) view.findViewById(R.id.ll_popup);
        ListView lv_popwindow = (ListView) view.findViewById(R.id.lv_popwindow);
        title_content = (TextView) view.findViewById(R.id.title_content);
        SortPopupAdapter sortPopupAdapter = new SortPopupAdapter(context);
        lv_popwindow.setAdapter(sortPopupAdapter);
        // The items are given after the adapter is attached to the list view.
        sortPopupAdapter.setItems(sortTitles);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(true);
        setOutsideTouchable(true);//设置触摸PopupWindow外部时，PopupWindow是否响应该次触摸事件
        //设置pop透明效果
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(view);

        // The window is already on screen when the constructor returns, so callers only need
        // show() for the animation.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        view.setOnClickListener(new OnClickImpl());
    }

    /**
     * Animates only the inner layout and does not open the window.
     */
    public void show(){
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
        layout.startAnimation(animation);
    }

    public void changeTitle(String name){
        title_content.setText(name);
    }

    public void hide(){
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismiss waits for the animation to end so the slide-out can be seen.
                SortPopupWindow.this.dismiss();
            }
        });
        layout.startAnimation(animation);
    }

    class OnClickImpl implements View.OnClickListener{

        public OnClickImpl() {


        }

        public void onClick(View v) {
            // Every branch, default included, calls hide(), so any click that reaches this
            // listener closes the popup.
            switch (v.getId()){
                case R.id.item_popupwindows_Photo:
                    SortPopupWindow.this.hide();

                    break;
                case R.id.item_popupwindows_camera:
                    SortPopupWindow.this.hide();
                    break;
                case R.id.item_popupwindows_cancel:
                    SortPopupWindow.this.hide();
                    break;
                default:
                    SortPopupWindow.this.hide();
                    break;
            }
        }
    }
}
