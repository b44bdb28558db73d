/*
 * Bottom popup that lists the given titles. The four-argument constructor inflates, configures and
 * shows it straight away. show and hide then only run slide-in and slide-out animations on the
 * inner layout, and hide dismisses the window once its animation ends. Any tap on the root view
 * goes through hide.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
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
import com.garrolor.safe.adapter.SavePopupAdapter;

import java.util.List;

public class SavePopupWindow extends PopupWindow {
    private View view;
    private Context mContext;
    private LinearLayout layout;

    /**
     * show and hide need layout, which only the four-argument constructor sets; the constructors
     * that only record the context inflate nothing.
     */
    public SavePopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    public SavePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public SavePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    public SavePopupWindow(final Context context,
                           View parent, List<String> sortTitles) {
        mContext = context;

        view = View.inflate(mContext, R.layout.popwindow_save_listview, null);
        layout = (LinearLayout) view.findViewById(R.id.ll_popup);
        ListView lv_popwindow = (ListView) view.findViewById(R.id.lv_popwindow);
        // This local shadows the view field, which is why the field is reached through this.view
        // from here on.
        TextView view = (TextView) this.view.findViewById(R.id.tv_upload);
        SavePopupAdapter sortPopupAdapter = new SavePopupAdapter(context);
        lv_popwindow.setAdapter(sortPopupAdapter);
        sortPopupAdapter.setItems(sortTitles);



        //设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        // Together with the focus and the background drawable set around it, this lets a tap
        // outside the popup dismiss it.
        this.setOutsideTouchable(true);

        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出窗体的View
        this.setContentView(this.view);
        //在底部显示
        this.showAtLocation(parent, Gravity.BOTTOM, -1, -1);
        this.update();
        // The listener sits on the root view, so a tap on the popup content that no child consumes
        // hides it.
        this.view.setOnClickListener(new OnClickImpl());

    }

    // 显示
    public void show() {
        layout.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in));
    }

    // 隐藏
    public void hide() {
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
                // Dismissing only after the slide-out finishes keeps the animation visible;
                // dismissing at once would remove the window before it plays.
                dismiss();
            }
        });
        layout.startAnimation(animation);
    }

    class OnClickImpl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every branch, default included, calls hide, so the clicked id does not change the
            // outcome.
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
