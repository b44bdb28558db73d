/*
 * Dialog-style picker for the list passed in the intent extra "listBean", showing each item's
 * short name. Tapping an item posts an EventProjectBean with that item's name and id, then closes.
 * Tapping the outer ll_main container instead posts the string "isFinish" and closes, so listeners
 * can tell a choice apart from a dismissal.
 */
package com.garrolor.safe.mvp.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.EventProjectBean;
import com.garrolor.safe.mvp.model.bean.SelectProjectBean;
import com.garrolor.safe.mvp.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectProjectDialogActivity extends BaseActivity {
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.ll_main)
    LinearLayout llmain;
    private BaseQuickAdapter imageAdapter;
    private BaseQuickAdapter adapter;
    private List<SelectProjectBean.EnterpriseBean.ChildrenBean> beans = new ArrayList<>();

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_quality_acceptance_dialog);
        ButterKnife.bind(this);
        // This local list shadows the field of the same name; it is the list shown and the one
        // read on click. The cast is unchecked, and a missing extra yields null.
        final List<SelectProjectBean.EnterpriseBean.ChildrenBean> beans = (List<SelectProjectBean.EnterpriseBean.ChildrenBean>) getIntent().getSerializableExtra("listBean");
        re.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        adapter = new BaseQuickAdapter<SelectProjectBean.EnterpriseBean.ChildrenBean,BaseViewHolder>(R.layout.item_project,beans) {
            @Override
            protected void convert(BaseViewHolder helper, SelectProjectBean.EnterpriseBean.ChildrenBean item) {
                helper.setText(R.id.tv_project_name,item.getShortName());
            }
        };
        re.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EventProjectBean eventProjectBean = new EventProjectBean();
                eventProjectBean.setName(beans.get(position).getShortName());
                // The id is sent as a string, built by concatenation.
                eventProjectBean.setId(beans.get(position).getId()+"");
                EventBus.getDefault().post(eventProjectBean);
                finish();
            }
        });
        llmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signals listeners that the picker was dismissed without a choice.
                EventBus.getDefault().post("isFinish");
                finish();
            }
        });
    }
}
