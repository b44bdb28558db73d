/*
 * Binds each AddressBookWorkBean.UserBean into a row through BaseQuickAdapter's convert: a rounded
 * avatar loaded by Glide, the name, and the person source text placed in the department field.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.loader.GlideRoundTransform;
import com.garrolor.safe.mvp.model.bean.AddressBookWorkBean;

import java.util.List;

public class AddressBookWorkAdapter extends BaseQuickAdapter<AddressBookWorkBean.UserBean, BaseViewHolder> {

    /**
     * Kept because Glide and the rounding transform both need a Context inside convert.
     */
    private Context context;

    public AddressBookWorkAdapter(int layoutResId, @Nullable List<AddressBookWorkBean.UserBean> data, Context mcontext) {
        super(layoutResId, data);
        context = mcontext;
    }

    public AddressBookWorkAdapter(int layoutResId, Context mcontext) {
        super(layoutResId);
        context = mcontext;
    }


    @Override
    protected void convert(BaseViewHolder helper, AddressBookWorkBean.UserBean item) {
        ImageView imageView = helper.getView(R.id.im_abp_head);
        TextView name = helper.getView(R.id.tv_abp_name);
        TextView department = helper.getView(R.id.tv_abp_department);
        // The same placeholder shows while loading and replaces a failed load, so a row never sits
        // blank or keeps a recycled row's old picture.
        Glide.with(context)
                .load(item.getAvatar())
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context)})
                .into(imageView);
        name.setText(item.getName());
        // The department view shows the person source, not a department name.
        department.setText(item.getPersonSource());
    }
}
