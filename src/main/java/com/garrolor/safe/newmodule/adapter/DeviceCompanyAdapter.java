/*
 * Renders a tree of device companies with one layout for every depth, where each row can be
 * expanded and checked. The tick state lives in the DeviceCompanyDao singleton, not in the row, so
 * each bind reads it back by id and each check change adds or removes the company there.
 * Indentation grows with the entity's level, and the expand arrow is shown only for rows that have
 * children.
 */
package com.garrolor.safe.newmodule.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.DepartListBean;
import com.garrolor.safe.mvp.model.dao.DeviceCompanyDao;
import com.garrolor.safe.newmodule.adapter.entity.DeviceCompanyBean;

import java.util.List;

public class DeviceCompanyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Context context;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private boolean thisItemExpand;
    /**
     * Shared store of selected companies; its isExist answer sets a row's checkbox on every bind.
     */
    private DeviceCompanyDao dao;

    public DeviceCompanyAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        dao = DeviceCompanyDao.getInstance();
    }

    /**
     * Registers item_device_company for view types 0 up to level - 1; for example, level 3 maps
     * types 0, 1 and 2. The constructor registers no types, so this is called with the tree depth
     * before rows are bound.
     */
    public void addItemType(int level) {
        for (int i = 0; i < level; i++) {
            addItemType(i, R.layout.item_device_company);
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        Log.d("level", "" + helper.getAdapterPosition());

        final DeviceCompanyBean deviceCompanyBean = (DeviceCompanyBean) item;
        helper.setText(R.id.item_company_name, deviceCompanyBean.getName());
        final ImageView iv = helper.getView(R.id.im);
        final CheckBox checkBox = helper.getView(R.id.cb);
        final LinearLayout ll = helper.getView(R.id.ll_device_company);

        // detach the listener of a recycled row so restoring the state does not touch its previous item
        checkBox.setOnCheckedChangeListener(null);
        if (dao.isExist(deviceCompanyBean.getId())){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }

        // Left padding is (level + 1) * 80 px, so level 0 starts at 80 and level 2 at 240, while
        // the other sides stay at 20.
        ll.setPadding((deviceCompanyBean.getLevel() + 1) * 80, 20, 20, 20);
        if (deviceCompanyBean.getChildren().size() == 0) {
            // INVISIBLE rather than GONE keeps the arrow's space, so leaf names line up with
            // sibling rows that have children.
            iv.setVisibility(View.INVISIBLE);
            ll.setClickable(false);
        } else {
            iv.setVisibility(View.VISIBLE);
            ll.setClickable(true);
        }
        if (deviceCompanyBean.isExpand()) {
            iv.setRotation(0);
        } else {
            iv.setRotation(-90);
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deviceCompanyBean.isExpand()) {
                    iv.setRotation(-90);
                    collapse(helper.getAdapterPosition());
                    deviceCompanyBean.setExpand(false);
                } else {
                    iv.setRotation(0);
                    expand(helper.getAdapterPosition());
                    deviceCompanyBean.setExpand(true);
                }
            }
        });

        // Attached after the checked state is restored, so restoring it does not write back to the
        // dao. A tick stores the id and name as a DepartListBean, and an untick deletes by id.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    deviceCompanyBean.setChecked(true);
                    DepartListBean departListBean = new DepartListBean();
                    departListBean.setObjectId(deviceCompanyBean.getId());
                    departListBean.setObjectValue(deviceCompanyBean.getName());
                    dao.addDeviceCompany(departListBean);
                }else {
                    deviceCompanyBean.setChecked(false);
                    dao.deleteDeviceCompany(deviceCompanyBean.getId());
                }
            }
        });
    }

}
