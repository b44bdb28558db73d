/*
 * Shows a grouped function list in one RecyclerView, made of header rows (type 0) and function
 * rows (type 1); each entity's getItemType() picks the layout. Both kinds are cast to FuctionBean,
 * so every entity in the list must be one. Function rows show an add or minus button by isSelect()
 * and register child clicks on the text and the button. They also get a top icon whose drawable
 * name is the bean's code, found at run time through getResource().
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.FuctionBean;

import java.util.List;

/**
 * 多种Item显示,BaseMultiItemQuickAdapter
 *
 */

public class ExpandableFunctionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * 父条目
     */
    public static final int TYPE_LEVEL_FATHER = 0;
    /**
     * 子条目
     */
    public static final int TYPE_LEVEL_SON = 1;
    /**
     * Supplies resources for the icon lookups. BodyAdapter's own context field does not replace
     * this one inside initImageResource().
     */
    private Context context;

    public ExpandableFunctionAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        // 绑定Item类型，每个类型都要加
        addItemType(TYPE_LEVEL_FATHER, R.layout.item_function_head);
        addItemType(TYPE_LEVEL_SON, R.layout.item_function);

    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_FATHER:
                // Both casts throw ClassCastException for any MultiItemEntity that is not a
                // FuctionBean.
                initFather(holder, (FuctionBean) item);
                break;
            case TYPE_LEVEL_SON:
                initSon(holder, (FuctionBean) item);
                break;
        }
    }

    private void initSon(BaseViewHolder holder, FuctionBean item) {
        ImageView view = holder.getView(R.id.iv_icon);
        view.setVisibility(View.VISIBLE);
        // These child clicks reach the item child click listener that the owning screen sets on
        // this adapter.
        holder.addOnClickListener(R.id.tv_function);
        holder.addOnClickListener(R.id.iv_icon);
        // true shows ic_fuction_jian, and false shows ic_fuction_add. Both branches set the image,
        // so a recycled row never keeps the old one.
        if (item.isSelect()) {
            view.setImageResource(R.drawable.ic_fuction_jian);
        } else {
            view.setImageResource(R.drawable.ic_fuction_add);
        }
        holder.setText(R.id.tv_function, item.getName());
        TextView tv_function = holder.getView(R.id.tv_function);
        initImageResource(holder,item,tv_function);
    }

    private void initFather(BaseViewHolder holder, FuctionBean item) {
        holder.setText(R.id.tv_function, item.getName());
        TextView tv_function = holder.getView(R.id.tv_function);
        /**
         * 常用功能写死了特殊处理，不显示图标
         */
        if(item.getName().equalsIgnoreCase("常用功能")){
            tv_function.setCompoundDrawables(null,null,null,null);
        }else {
            Drawable image = context.getResources().getDrawable(R.drawable.ic_home_blue);

            if (image != null) {
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                tv_function.setCompoundDrawables(image, null, null, null);
            }
        }
    }
    /**
     * 根据图片名字获取资源并设置为上方图标
     *
     * @param bean
     */
    public void initImageResource(BaseViewHolder holder, FuctionBean bean, TextView tv_function) {
        // A null or empty code leaves whatever compound drawables the view already has.
        if (!TextUtils.isEmpty(bean.getCode())) {
            try {
                // getResource() returns 0 when no drawable has that name. getDrawable(0) then
                // throws Resources.NotFoundException, which the catch below turns into a cleared
                // icon.
                Drawable image = context.getResources().getDrawable(getResource(bean.getCode()));
                if (image != null) {
                    image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                    tv_function.setCompoundDrawables(null, image, null, null);
                }
            } catch (Exception e) {
                tv_function.setCompoundDrawables(null, null, null, null);
                e.printStackTrace();
            }
        }
    }


    /**
     * Resolves a drawable by name in the app's own package. For example, "ic_home_blue" gives the
     * same id as R.drawable.ic_home_blue. A result of 0 means no drawable has that name.
     */
    public int getResource(String imageName) {
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return resId;
    }

    /**
     * Single-type adapter for function rows only. It reuses the outer initImageResource() but
     * registers clicks on iv_icon alone.
     */
    private class BodyAdapter extends BaseQuickAdapter<FuctionBean, BaseViewHolder> {

        private Context context;

        public BodyAdapter(int layoutResId, @Nullable List<FuctionBean> data, Context context) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        public void setNewData(@Nullable List<FuctionBean> data) {
            super.setNewData(data);

        }

        @Override
        protected void convert(BaseViewHolder helper, FuctionBean item) {
            ImageView view = helper.getView(R.id.iv_icon);
            view.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_icon);

            if (item.isSelect()) {
                view.setImageResource(R.drawable.ic_fuction_jian);
            } else {
                view.setImageResource(R.drawable.ic_fuction_add);
            }
            helper.setText(R.id.tv_function, item.getName());
            TextView tv_function = helper.getView(R.id.tv_function);
            initImageResource(helper,item,tv_function);
        }
    }
}
