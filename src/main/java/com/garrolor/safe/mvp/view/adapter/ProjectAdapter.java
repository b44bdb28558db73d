/*
 * Shows project names in a list with optional icons and highlights the part of each name that
 * matches the current search text. setSearchName changes the text used by later bindings. convert
 * sets the drawables from the item's flags and then shows the name, either plain or highlighted.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.ProjectBean;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<ProjectBean,BaseViewHolder> {
    private Context context;
    /**
     * An empty value means no highlighting. It must not be null, since convert reads its length.
     */
    private String searchName = "";
    public ProjectAdapter(int layoutResId, @Nullable List<ProjectBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        TextView tv_project_name = helper.getView(R.id.tv_project_name);
        Drawable image;

        // Bounds must be set before calling setCompoundDrawables, which draws the drawable within
        // them.
        if(item.isEnt()){
            image = context.getResources().getDrawable(R.drawable.slide_menu_arrow);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tv_project_name.setCompoundDrawables(null, null,image, null);
        }else{
            tv_project_name.setCompoundDrawables(null, null,null, null);
        }
        // This replaces all four drawables, so when both flags hold only the left label remains
        // and the right arrow is cleared.
        if(item.isPro()){
            image = context.getResources().getDrawable(R.drawable.project_label);
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tv_project_name.setCompoundDrawables(image, null, null, null);
        }
        // Matching ignores case, and only the first occurrence is coloured. For a name "North
        // Yard" and search "yard", indexOf gives 6, so the span covers 6 to 10 with the end
        // excluded. If there is no match, the name is shown uncoloured.
        if(searchName.length()>0) {
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.BLUE);
            int chageTextColor = item.getShortName().toLowerCase().indexOf(searchName.toLowerCase());

            SpannableStringBuilder builder = new SpannableStringBuilder(item.getShortName());
            if (chageTextColor >= 0) {
                builder.setSpan(redSpan, chageTextColor, chageTextColor + searchName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tv_project_name.setText(builder);
        }else{
            tv_project_name.setText(item.getShortName());
        }
    }

}
