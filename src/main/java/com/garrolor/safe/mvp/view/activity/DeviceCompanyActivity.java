/*
 * Lets the user choose which units ("被交底单位") a device is briefed to. The lower list starts from
 * the names stored in DeviceCompanyDao, all checked, and grows with names returned from
 * ShowPropertyNameActivity. The upper list shows a unit tree from the presenter, which
 * getMultilItem flattens recursively into multi-level rows. Commit clears the stored names, writes
 * back only the checked names from the lower list, and closes the screen; onDestroy posts "reload"
 * on EventBus.
 */
package com.garrolor.safe.mvp.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.ShowPropertyNameActivity;
import com.garrolor.safe.mvp.model.bean.DepartListBean;
import com.garrolor.safe.mvp.model.dao.DeviceCompanyDao;
import com.garrolor.safe.mvp.presenter.DeviceCompanyPresenter;
import com.garrolor.safe.mvp.view.Iview.DeviceCompanyView;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;
import com.garrolor.safe.newmodule.adapter.DeviceCompanyAdapter;
import com.garrolor.safe.newmodule.adapter.entity.DeviceCompanyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//设备被交底单位
public class DeviceCompanyActivity extends BaseActivity implements DeviceCompanyView {


    /**
     * Request code for ShowPropertyNameActivity; onActivityResult checks only the result code, not
     * this value.
     */
    private static final int SHOWPRPPERTY_JDDW = 110;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.re_company)
    RecyclerView reCompany;
    @BindView(R.id.re_company2)
    RecyclerView reCompany2;
    @BindView(R.id.iv_tracking)
    ImageView ivTracking;
    @BindView(R.id.bt_commit)
    Button btCommit;
    /**
     * 若 Adapter 需要多布局，则在该类中实现对应逻辑即可
     */
    private DeviceCompanyAdapter adapter;
    private BaseQuickAdapter adapter2;
    private List<MultiItemEntity> items = new ArrayList<>();
    private List<DeviceCompanyBean> dcbs = new ArrayList<>();
    private DeviceCompanyPresenter presenter;
    private DeviceCompanyDao dao;
    /**
     * Deepest depth seen in the tree; getTree passes it to the adapter as the item-type count.
     */
    private int level = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_device_company);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("被交底单位");
        dao = DeviceCompanyDao.getInstance();
        // Every stored name becomes a checked row in the lower list.
        List<DepartListBean> beans = dao.getBeansValue();
        for (DepartListBean b : beans) {
            DeviceCompanyBean bean = new DeviceCompanyBean();
            bean.setName(b.getObjectValue());
            bean.setChecked(true);
            dcbs.add(bean);
        }
        presenter = new DeviceCompanyPresenter();
        presenter.attachView(this);
        presenter.onSiteUnitTree();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DeviceCompanyAdapter(items, this);
        reCompany.setLayoutManager(new LinearLayoutManager(this));
        reCompany.setAdapter(adapter);

        reCompany2.setLayoutManager(new LinearLayoutManager(this));
        adapter2 = new BaseQuickAdapter<DeviceCompanyBean, BaseViewHolder>(R.layout.item_device_company, dcbs) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceCompanyBean item) {
                helper.setText(R.id.item_company_name, item.getName());
                helper.setVisible(R.id.im, false);
                CheckBox checkBox = helper.getView(R.id.cb);
                // The old listener is removed before setting the state, so that a recycled
                // CheckBox cannot write the new state to the item it showed before.
                checkBox.setOnCheckedChangeListener(null);
                if (item.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                });
            }
        };
        reCompany2.setAdapter(adapter2);
        ivTracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(DeviceCompanyActivity.this, ShowPropertyNameActivity.class);
                intent2.putExtra("showpropertyName", "被交底单位");
                intent2.putExtra("limitnumber", 25);
                startActivityForResult(intent2, SHOWPRPPERTY_JDDW);
            }
        });
        btCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });
    }

    private void commitData() {
        // The stored names are cleared first, so unchecked names are dropped and checked ones are
        // written in list order, duplicates included.
        dao.clearDeviceCompanyValue();
        for (DeviceCompanyBean bean : dcbs) {
            if (bean.isChecked()) {
                dao.addDeviceCompanyByValue(bean.getName());
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Posted when the screen is destroyed, whether or not commit ran.
        EventBus.getDefault().post("reload");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getTree(List<DeviceCompanyBean> beans) {
        // Tree rows are appended, and the item types are registered only after flattening has
        // computed level.
        items.addAll(getMultilItem(beans));
        //添加控件类型
        adapter.addItemType(level);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies each node as a collapsed, unchecked row and recurses into its children. For example,
     * a root of depth 1 with a child of depth 2 gives a root of type 0 holding a child of type 1,
     * and level becomes 2. An empty list returns an empty list.
     */
    public List<DeviceCompanyBean> getMultilItem(List<DeviceCompanyBean> beans) {
        List<DeviceCompanyBean> deviceCompanyBeans = new ArrayList<>();
        if (beans.size() > 0) {
            for (DeviceCompanyBean bean : beans) {
                DeviceCompanyBean deviceCompanyBean = new DeviceCompanyBean();
                deviceCompanyBean.setLevel(bean.getDepth() - 1);
                if (bean.getDepth() > level) {
                    level = bean.getDepth();
                }
                deviceCompanyBean.setId(bean.getId());
                deviceCompanyBean.setName(bean.getName());
                deviceCompanyBean.setItemType(bean.getDepth() - 1);
                deviceCompanyBean.setManageRoleName(bean.getManageRoleName());
                deviceCompanyBean.setExpand(false);
                deviceCompanyBean.setChecked(false);
                deviceCompanyBean.setChildren(bean.getChildren());
                // The children are recursed first, so each sub-item is already fully built when it
                // is added.
                List<DeviceCompanyBean> deviceCompanyBeans1 = getMultilItem(deviceCompanyBean.getChildren());
                if (deviceCompanyBeans1.size() > 0) {
                    for (DeviceCompanyBean bean2 : deviceCompanyBeans1) {
                        deviceCompanyBean.addSubItem(bean2);
                    }
                }
                deviceCompanyBeans.add(deviceCompanyBean);
            }
        }
        return deviceCompanyBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned name is appended as a checked row, so it is saved on the next commit.
        if (resultCode == ShowPropertyNameActivity.SHOW_PROPERTY_NAME_CODE) {
            String content = data.getStringExtra("content");
            DeviceCompanyBean bean = new DeviceCompanyBean();
            bean.setChecked(true);
            bean.setName(content);
            dcbs.add(bean);
            adapter2.notifyDataSetChanged();
        }
    }
}
