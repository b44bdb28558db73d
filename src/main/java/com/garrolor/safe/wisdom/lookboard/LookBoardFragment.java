package com.garrolor.safe.wisdom.lookboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.adapter.FragMentLayoutAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.CountResultFragmentNew;
import com.garrolor.safe.fragment.LookBoardNewsFragmentNew;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NewsTypeBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Tabs are two fixed pages (作业队伍, 统计) followed by one news page per type returned by the server.
 */
public class LookBoardFragment extends SupportFragment implements CallbackListener {

    @BindView(R.id.tl_layout)
    TabLayout tlLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    private LayoutInflater inflater;
    private List<String> list_tabName;// 栏目名称
    private List<String> list_WithRed;
    private List<Fragment> fragmentList;
    private List<NewsTypeBean> typeList;       //切换的栏目集合
    private FragMentLayoutAdapter flAdapter;
    private boolean isFirst = false;
    public static LookBoardFragment newInstance() {
        Bundle args = new Bundle();
        LookBoardFragment fragment = new LookBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_look_board22, container, false);
        this.inflater = inflater;
        ButterKnife.bind(this, view);
        initView();
        // Requested on every view creation. Until the reply arrives, the pager has no adapter and
        // the tab row is empty.
        requestNewsType();
        return view;
    }

    private void initView() {
        tlLayout.setTabMode(TabLayout.MODE_FIXED);// 标签的模式
        tlLayout.setTabGravity(TabLayout.GRAVITY_FILL);// 标签的长度是否铺满整个屏幕宽度,这里设置为自动填充
        int noselectcolor = getResources().getColor(R.color.new_text_c1);
        tlLayout.setTabTextColors(noselectcolor, getResources().getColor(R.color.c1));
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestNewsType() {
        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100317s");
        // The host activity must be a YBaseActivity. The request body is built with the login key.
        YBaseActivity mainActivity = (YBaseActivity) getActivity();
        String content = mainActivity.getBodyContent(map,
                loginBean.getKey());
        mainActivity.requestNet(RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE, loginBean.getToken(),
                loginBean.getUserid(), content, true, new ActionCallbackListener<String>() {
                    @Override
                    public void onSuccess(String data, String servertime, int count) {
                        initValue(data);
                    }

                    @Override
                    public void onFailure(String errorEvent, String message) {
                        System.out.println(message);
                    }

                });
    }

    private void initValue(String data) {
        // All three lists are rebuilt on every call. Tab i from 2 up maps to typeList.get(i - 2)
        // because the two fixed pages come first, e.g. tab 4 is type 2.
        list_WithRed = new ArrayList<>();
        fragmentList = new ArrayList<>();
        list_tabName = new ArrayList<>();
        typeList = JSON.parseArray(data, NewsTypeBean.class);
        WorkerFragment workerFragment = new WorkerFragment();
        fragmentList.add(workerFragment);
        list_tabName.add("作业队伍");
        CountResultFragmentNew countResultFragment = new CountResultFragmentNew();
        fragmentList.add(countResultFragment);
        list_tabName.add("统计");
        for (int i = 0; i < typeList.size(); i++) {
            NewsTypeBean newTypeBean = typeList.get(i);
            // 动态的创建 标题
            list_tabName.add(newTypeBean.getName());
            // 动态创建 fragment 页面
            Fragment fragment = LookBoardNewsFragmentNew.newInstance(newTypeBean);
            fragmentList.add(fragment);
            list_WithRed.add(newTypeBean.getReadtime());
        }
        // The first reply creates the adapter and ties the tabs to the pager. Later replies reuse
        // that adapter and only rebuild the custom tab views.
        if (flAdapter == null) {
            Log.e("asd", "这个是老的");
            flAdapter = new FragMentLayoutAdapter(this.getChildFragmentManager(),  fragmentList, list_tabName);
            vpPager.setAdapter( flAdapter);
            tlLayout.setupWithViewPager(vpPager);
            // Set after setupWithViewPager, this overrides the fixed mode from initView, so a long
            // list of types scrolls instead of squeezing.
            tlLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            for (int i = 0; i < tlLayout.getTabCount(); i++) {
                if (i<=1) {
                    tlLayout.getTabAt(i).setCustomView(getTabView(i, false));
                } else {
                    // A readtime of "0" shows the icon on that tab; any other value hides it.
                    if ("0".equals(typeList.get(i - 2).getReadtime())) {
                        tlLayout.getTabAt(i).setCustomView(getTabView(i, true));
                    } else tlLayout.getTabAt(i).setCustomView(getTabView(i, false));
                }
            }
        } else {
            flAdapter.notifyDataSetChanged();
            for (int i = 0; i < tlLayout.getTabCount(); i++) {
                if (i<=1) {
                    tlLayout.getTabAt(i).setCustomView(getTabView(i, false));
                } else {
                    if ("0".equals(typeList.get(i - 2).getReadtime())) {
                        tlLayout.getTabAt(i).setCustomView(getTabView(i, true));
                    }else tlLayout.getTabAt(i).setCustomView(getTabView(i, false));
                }
            }
        }
        // These colors are the reverse of the pair set in initView, and this call takes effect
        // once data arrives.
        int selectedcolor = getResources().getColor(R.color.new_text_c1);
        int noselectcolor = getResources().getColor(R.color.c1);
        tlLayout.setTabTextColors(selectedcolor, noselectcolor);
    }

    public View getTabView(int position, boolean isUnReaded) {
        // Uses the inflater saved in onCreateView. position must be below list_tabName's size.
        View view = inflater.inflate(R.layout.view_title_withicon, null);
        TextView news_text = (TextView) view.findViewById(R.id.news);
        news_text.setText(list_tabName.get(position));/*用于显示栏目标签名称*/
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        if(isUnReaded){
            icon.setImageResource(R.drawable.charts_correct);
        }else{
            icon.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The first time the page becomes invisible only sets isFirst. Each later time requests
        // the types again, and onSuccess rebuilds the tabs from the reply.
        if(isFirst)
           RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE,
                "s100317s", this);
        isFirst = true;
    }
    @Override
    public void onSuccess(Object data, String servertime, int count, String url) {
        if (url.equals(RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE)) {
            initValue((String) data);
        }
    }

    /**
     * A failed refresh leaves the current tabs in place.
     */
    @Override
    public void onFailure(String errorEvent, String message, String url) {

    }

}
