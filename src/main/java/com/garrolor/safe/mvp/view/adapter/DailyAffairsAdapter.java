/*
 * Binds daily affair tasks into rows of the supplied layout. Each row shows the theme with a star
 * icon chosen by level, the creator, the content, a time and a status label. convert() reads the
 * bean once per row, and setDrawable() loads and sizes the star icon for the left side of the
 * theme text.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.Daily_affairsBean;
import com.garrolor.safe.util.DateUtils;

import java.util.List;

public class DailyAffairsAdapter extends BaseQuickAdapter<Daily_affairsBean.ResultObjectBean, BaseViewHolder> {

    /**
     * Used only to load the star drawables.
     */
    private Context context;

    public DailyAffairsAdapter(int layoutResId, @Nullable List<Daily_affairsBean.ResultObjectBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


        /**
         * Marked for API 21 and up, the same as setDrawable, which it calls.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void convert(BaseViewHolder helper, Daily_affairsBean.ResultObjectBean item) {
            TextView tv_taskTheme = helper.getView(R.id.tv_taskTheme);
            TextView tv_createUserName = helper.getView(R.id.tv_createUserName);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_state = helper.getView(R.id.tv_state);
            // Levels 1 to 5 choose a star icon. Any other level clears the icon.
            switch (item.getLevel()) {
                case 1:

                    setDrawable(tv_taskTheme, R.drawable.hidden_rectify_star1);
                    break;
                case 2:
                    setDrawable(tv_taskTheme, R.drawable.hidden_rectify_star2);
                    break;
                case 3:
                    setDrawable(tv_taskTheme, R.drawable.hidden_rectify_star3);
                    break;
                case 4:
                    setDrawable(tv_taskTheme, R.drawable.hidden_rectify_star4);
                    break;
                case 5:
                    setDrawable(tv_taskTheme, R.drawable.hidden_rectify_star5);
                    break;
                default:
                    // Clearing the icon keeps a recycled row from showing a star from an earlier
                    // item.
                    tv_taskTheme.setCompoundDrawables(null, null, null, null);
                    break;
            }
            tv_taskTheme.setText(item.getTaskTheme());
            tv_createUserName.setText(item.getCreateUserName());
            tv_content.setText(item.getContent());
            // Formats getWishEndtime() through DateUtils. Status 3 below overwrites this with
            // getRealEndtime() exactly as given, without formatting.
            tv_time.setText(DateUtils.stampToDateMinDetail(item.getWishEndtime()));
            // Status codes: 0 refused, 1 waiting to be received, 2 waiting to be executed, 3 done.
            // Other values clear the state text.
            switch (item.getStatus()) {
                case 0:
                    tv_state.setText("已拒绝");
                    break;
                case 1:
                    tv_state.setText("待接收");
                    break;
                case 2:
                    tv_state.setText("待执行");
                    break;
                case 3:
                    tv_state.setText("已完成");
                    tv_time.setText(item.getRealEndtime());
                    break;
                default:
                    // Clearing the text keeps a recycled row from showing the previous item's
                    // label.
                    tv_state.setText("");
                    break;
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private void setDrawable(TextView textView, int res) {
            // The bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // with the drawable's existing bounds. The icon goes on the left.
            Drawable drawable = context.getResources().getDrawable(res);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }

}
