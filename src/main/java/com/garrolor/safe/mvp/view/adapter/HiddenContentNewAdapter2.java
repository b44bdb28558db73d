/*
 * Shows hidden-content rows where leaf rows, and every row in search mode, carry a checkbox whose
 * state is kept in the SelectHiddenContentDao singleton rather than in the beans. On each bind,
 * the checkbox and the bean's checked flag are reloaded from the DAO by id. Ticking a box adds the
 * bean to the DAO and unticking deletes it, and additions are refused once 20 entries are stored.
 * Search mode highlights the first case-insensitive name match in red and shows the category line.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.HiddenContetBean;
import com.garrolor.safe.mvp.model.dao.SelectHiddenContentDao;

import java.util.List;

public class HiddenContentNewAdapter2 extends CommonRecycleAdapter<HiddenContetBean.DataBean> {
    private CommonViewHolder.onItemCommonClickListener commonClickListener;
    private String searchName;
    private SelectHiddenContentDao dao;
    Context context;

    public HiddenContentNewAdapter2(Context context, List<HiddenContetBean.DataBean> dataList) {
        super(context, dataList, R.layout.item_workposition2);
        dao = SelectHiddenContentDao.getInstance();
        this.context = context;
    }

    public HiddenContentNewAdapter2(Context context, List<HiddenContetBean.DataBean> dataList, CommonViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, R.layout.item_workposition2);
        this.commonClickListener = commonClickListener;
        dao = SelectHiddenContentDao.getInstance();
        this.context = context;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    protected void bindData(CommonViewHolder holder, final HiddenContetBean.DataBean bean) {
        if ((bean.getIsleaf()) == (1)) {
            holder.setViewVisibility(android.R.id.icon, View.INVISIBLE);
            holder.setViewVisibility(R.id.cb, View.VISIBLE);
        } else {
            holder.setViewVisibility(android.R.id.icon, View.VISIBLE);
            holder.setViewVisibility(R.id.cb, View.INVISIBLE);
        }
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        TextView view = (TextView) holder.getView(android.R.id.text1);
        final CheckBox cb = (CheckBox) holder.getView(R.id.cb);
        SpannableStringBuilder builder = new SpannableStringBuilder(bean.getName());
        // Reading from the DAO here, rather than trusting bean.isChecked, keeps a recycled row in
        // step with the stored selection after scrolling or a new search.
        if (dao.isExist(bean.getId())) {
            bean.setChecked(true);
            cb.setChecked(true);
        } else {
            bean.setChecked(false);
            cb.setChecked(false);
        }
        if (!TextUtils.isEmpty(searchName)) {
            holder.setViewVisibility(android.R.id.icon, View.INVISIBLE);
            holder.setViewVisibility(R.id.cb, View.VISIBLE);
            holder.setViewVisibility(R.id.childName, View.VISIBLE);
            holder.setText(R.id.childName, bean.getTypeChildName() + "-" + bean.getHiddenTroubleTypeName());
            int chageTextColor = bean.getName().toLowerCase().indexOf(searchName.toLowerCase());
            if (chageTextColor != -1) {
                builder.setSpan(redSpan, chageTextColor, (searchName.length() + chageTextColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setText(android.R.id.text1, builder
            ).setCommonClickListener(commonClickListener);

        } else {
            holder.setViewVisibility(R.id.childName, View.GONE);
            holder.setText(android.R.id.text1, bean.getName()).setCommonClickListener(commonClickListener);
        }

        // A new listener is set on each bind so that it captures the bean now in this row, not the
        // one the recycled view showed before.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when onClick runs, so each branch sets
                // it again explicitly to match the bean and the DAO.
                if (bean.isChecked()) {
                    bean.setChecked(false);
                    cb.setChecked(false);
                    dao.deleteHiddenContent(bean.getId());
                } else if (dao.getBeans().size() > 19) {
                    Toast.makeText(context, "最多只能选择20条", Toast.LENGTH_SHORT).show();
                    bean.setChecked(false);
                    cb.setChecked(false);
                } else {
                    bean.setChecked(true);
                    cb.setChecked(true);
                    dao.addHiddenContent(bean);
                }
            }
        });
    }
}
