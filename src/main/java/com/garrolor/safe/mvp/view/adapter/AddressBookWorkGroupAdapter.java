/*
 * Binds each AddressBookWorkBean.UserGroupBean's name into a row's text view, with an arrow drawn
 * at its right side.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.AddressBookWorkBean;

import java.util.List;

public class AddressBookWorkGroupAdapter extends BaseQuickAdapter<AddressBookWorkBean.UserGroupBean, BaseViewHolder> {
    private Context context;

    public AddressBookWorkGroupAdapter(int layoutResId, @Nullable List<AddressBookWorkBean.UserGroupBean> data, Context mcontext) {
        super(layoutResId, data);
        context = mcontext;
    }

    public AddressBookWorkGroupAdapter(int layoutResId, Context mcontext) {
        super(layoutResId);
        context = mcontext;
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressBookWorkBean.UserGroupBean item) {
        TextView tv_project_name = helper.getView(R.id.tv_project_name);
        Drawable image = context.getResources().getDrawable(R.drawable.slide_menu_arrow);
        // setCompoundDrawables draws a drawable at its own bounds, so without these bounds the
        // arrow would have zero size; here it is sized to its minimum width and height.
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        // The null slots clear the left, top and bottom drawables, leaving the arrow only on the
        // right.
        tv_project_name.setCompoundDrawables(null, null, image, null);
        tv_project_name.setText(item.getName());
    }

}
