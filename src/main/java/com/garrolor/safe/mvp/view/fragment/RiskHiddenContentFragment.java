/*
 * Shows one level of a RiskJCBWBean tree that is already loaded and passed in through arguments,
 * without any network call. Tapping a node that has children pushes a new instance holding those
 * children wrapped in a new RiskListBean. Tapping a childless node, or a row's select text, posts
 * a sticky EventRiskBean with request and the node and finishes the hosting activity. The request
 * value decides when the select text and the drill-down icon are shown.
 */
package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrolor.safe.R;
import com.garrolor.safe.mvp.model.bean.EventRiskBean;
import com.garrolor.safe.mvp.model.bean.RiskJCBWBean;
import com.garrolor.safe.mvp.model.bean.RiskListBean;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RiskHiddenContentFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;


    private BaseQuickAdapter adapter;

    private RiskListBean bean;
    private List<RiskJCBWBean> beans = new ArrayList<>();

    private int request = 0;

    /**
     * The whole subtree travels in the arguments as a Serializable under the key "RiskJCBWBean",
     * so every nested child must serialize too.
     */
    public static RiskHiddenContentFragment newInstance(RiskListBean bean, int request) {
        RiskHiddenContentFragment fragment = new RiskHiddenContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("RiskJCBWBean", bean);
        args.putInt("request", request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beans = new ArrayList<>();
        if (getArguments() != null) {
            // The rows are copied from the RiskListBean into beans, the list the adapter is built
            // on later.
            bean = (RiskListBean) getArguments().getSerializable("RiskJCBWBean");
            request = getArguments().getInt("request");
            beans.clear();
            beans.addAll(bean.getRiskJCBWBeans());
        }
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.risk_common_list2;
    }

    @Override
    protected void initData(View view) {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<RiskJCBWBean, BaseViewHolder>(R.layout.item_workposition, beans) {
            @Override
            protected void convert(BaseViewHolder helper, final RiskJCBWBean bean) {
                if (TextUtils.isEmpty(bean.getName())) {
                    helper.setText(android.R.id.text1, bean.getCheckPoint());
                } else {
                    helper.setText(android.R.id.text1, bean.getName());
                }
                // For example, request 1 hides the select text at first, and so does request 2 on
                // a level-2 node. Any other combination shows it. The children check below can
                // then override this.
                if (request == 1 || (request == 2 && bean.getLevel() == 2)) {
                    helper.setVisible(android.R.id.text2, false);
                } else {
                    helper.setVisible(android.R.id.text2, true);
                }


                // Traced cases: in request 1, a leaf shows the select text and hides the icon,
                // while a node with children keeps the text hidden and shows the icon. In other
                // modes, a node with children shows the select text again, even at level 2, and a
                // leaf hides only the icon.
                if (bean.getChildren() == null || bean.getChildren().size() <= 0) {
                    if (request == 1) {
                        helper.setVisible(android.R.id.text2, true);
                    }
                    helper.setVisible(android.R.id.icon, false);
                } else {
                    if (request == 1) {
                        helper.setVisible(android.R.id.icon, true);
                    } else {
                        helper.setVisible(android.R.id.text2, true);
                    }
                }

                TextView tvSelect = helper.getView(android.R.id.text2);
                tvSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventRiskBean eventRiskBean = new EventRiskBean();
                        eventRiskBean.setRequest(request);
                        eventRiskBean.setRiskJCBWBean(bean);
                        EventBus.getDefault().postSticky(eventRiskBean);
                        getActivity().finish();
                    }
                });
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The children list itself is wrapped and passed down, so deeper levels need no
                // ids and make no request.
                List<RiskJCBWBean> bean = beans.get(position).getChildren();
                if (bean != null && bean.size() > 0) {
                    RiskListBean bean1 = new RiskListBean();
                    bean1.setRiskJCBWBeans(bean);
                    start(newInstance(bean1, request));
                } else {
                    EventRiskBean eventRiskBean = new EventRiskBean();
                    eventRiskBean.setRequest(request);
                    eventRiskBean.setRiskJCBWBean(beans.get(position));
                    EventBus.getDefault().postSticky(eventRiskBean);
                    getActivity().finish();
                }

            }
        });
        swipeTarget.setAdapter(adapter);

    }

    @Override
    public void onSupportVisible() {
        // Unlike the paged lists, nothing is reloaded here, because the rows are fixed from the
        // arguments.
        super.onSupportVisible();
    }


}
