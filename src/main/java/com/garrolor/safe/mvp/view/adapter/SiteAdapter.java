/*
 * BaseQuickAdapter calls convert for each cell it binds. convert sets the name text, then finds
 * the icon by looking up the code as a drawable resource name in the app's own package. It places
 * that icon above the text, or clears it.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.FuctionBean;

import java.util.List;

/**
 * The site tab's function grid: each cell shows the entry's name under the drawable named by its
 * code (no icon when no drawable has that name).
 */
public class SiteAdapter extends BaseQuickAdapter<FuctionBean, BaseViewHolder> {
    private Context context;

    public SiteAdapter(Context context, int layoutResId, List<FuctionBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuctionBean item) {
        helper.setText(R.id.tv_function, item.getName());
        TextView tv_function = helper.getView(R.id.tv_function);
        // getIdentifier returns 0 when no drawable has that name. An empty code skips the lookup
        // and takes 0 directly.
        int resId = TextUtils.isEmpty(item.getCode()) ? 0
                : context.getResources().getIdentifier(item.getCode(), "drawable", context.getPackageName());
        if (resId != 0) {
            Drawable image = context.getResources().getDrawable(resId);
            // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
            // size is used.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            tv_function.setCompoundDrawables(null, image, null, null);
        } else {
            // Cells are recycled, so without this clear a reused cell would keep an earlier
            // entry's icon.
            tv_function.setCompoundDrawables(null, null, null, null);
        }
    }
}
