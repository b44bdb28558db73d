package com.garrolor.safe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.adapter.FragMentLayoutAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NewsTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Same tab host as LookBoardFragmentNewFinal, but page 0 is a fixed statistics page placed ahead
 * of the server categories.
 */
public class LookBoardFragmentNewFinal2 extends YBaseFragment {

    private String TAG = "LookBoardFragment";
    private TabLayout tl_layout;
    private ViewPager vp_pager;
    private List<Fragment> fragmentList;
    private List<NewsTypeBean> typeList;
    private FragMentLayoutAdapter flAdapter;
    private List<String> list_WithRed;
    private List<String> list_tabName;


    /**
     * The argument bundle is empty, and this class reads nothing from it.
     */
    public static LookBoardFragmentNewFinal2 newInstance() {

        Bundle args = new Bundle();

        LookBoardFragmentNewFinal2 fragment = new LookBoardFragmentNewFinal2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.fragment_look_board22, container, false);
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        tl_layout = (TabLayout) view.findViewById(R.id.tl_layout);
        tl_layout.setTabMode(TabLayout.MODE_FIXED);
        tl_layout.setTabGravity(TabLayout.GRAVITY_FILL);//字是分散的
        tl_layout.setTabTextColors(getResources().getColor(R.color.new_text_c1), getResources().getColor(R.color.c1));

        vp_pager = (ViewPager) view.findViewById(R.id.vp_pager);

    }

    @Override
    protected void prepareData() {

            requestNewsType();
    }

    /**
     * 请求公告类别
     */
    private void requestNewsType() {
        LoginBean loginBean = YBaseApplication.getInstance().getLoginBean();
        Map<String,Object> map = new HashMap<>();
        map.put("hid","s100317s");

        YBaseActivity mainActivity = (YBaseActivity) getActivity();
        String bodyContent = mainActivity.getBodyContent(map,loginBean.getKey());
        mainActivity.requestNet(RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                initValue(data);
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                // Only the message is printed, so on failure no tabs are built.
                System.out.println(message);
            }
        });
    }

    /**
     * Tab positions are shifted by one. Tab 0 is statistics and tab i (i ≥ 1) is typeList.get(i -
     * 1). With 3 categories, list_tabName and fragmentList hold 4 entries while list_WithRed holds
     * 3.
     */
    private void initValue(String data) {
        list_WithRed = new ArrayList<>();//记录那些type是有更新的
        fragmentList = new ArrayList<>();
        list_tabName = new ArrayList<>();

        typeList = JSON.parseArray(data, NewsTypeBean.class);

        // Added before the loop so it lands at index 0 in both lists. Moving it would break every
        // i - 1 below.
        CountResultFragmentNew countResultFragment = new CountResultFragmentNew();
        fragmentList.add(countResultFragment);
        list_tabName.add("统计");

        for (int i = 0; i < typeList.size(); i++) {
            NewsTypeBean newTypeBean = typeList.get(i);
            list_tabName.add(newTypeBean.getName());

            Fragment fragmentNotes = LookBoardNewsFragmentNew.newInstance(newTypeBean);
            fragmentList.add(fragmentNotes);


            list_WithRed.add(newTypeBean.getReadtime());
        }

        if (flAdapter == null) {
            Log.e("asd","这个是老的");
            flAdapter = new FragMentLayoutAdapter(getActivity().getSupportFragmentManager(), fragmentList, list_tabName);

            vp_pager.setAdapter(flAdapter);

            //给TabLayout设置ViewPager
            tl_layout.setupWithViewPager(vp_pager);


            // 第一个Tab是统计页，其余Tab对应typeList中的类别
            for (int i = 0; i < tl_layout.getTabCount(); i++) {
                // The statistics tab never shows the unread icon.
                if(i==0){
                    tl_layout.getTabAt(i).setCustomView(getTabView(i, false));
                }else {
                    // i - 1 undoes the statistics offset. Tab 2, for example, reads
                    // typeList.get(1).
                    if ("0".equals(typeList.get(i - 1).getReadtime())) {//未读
                        tl_layout.getTabAt(i).setCustomView(getTabView(i, true));

                    } else {//已读
                        tl_layout.getTabAt(i).setCustomView(getTabView(i, false));
                    }
                }
            }
        } else {
            // The adapter is reused here, so only the tab views are rebuilt.
            flAdapter.notifyDataSetChanged();
            for (int i = 0; i < tl_layout.getTabCount(); i++) {
                if(i==0){
                    tl_layout.getTabAt(i).setCustomView(getTabView(i, false));
                }else {
                    if ("0".equals(typeList.get(i - 1).getReadtime())) {//未读
                        tl_layout.getTabAt(i).setCustomView(getTabView(i, true));
                    } else {//已读
                        tl_layout.getTabAt(i).setCustomView(getTabView(i, false));
                    }
                }
            }
        }

        // Reapplies the same normal and selected color pair as findView_AddListener, once all the
        // tabs exist.
        tl_layout.setTabTextColors(getResources().getColor(R.color.new_text_c1), getResources().getColor(R.color.c1));
    }

    /**
     * 给Tab设置自定义的View
     * @param position
     * @param unReaded
     * @return
     */
    public View getTabView(int position,boolean unReaded) {
        // The view is inflated without a parent so the tab can adopt it. position indexes
        // list_tabName, which includes the statistics entry.
        View view = inflater.inflate(R.layout.view_title_withicon, null);

        TextView news_text = (TextView) view.findViewById(R.id.news);
        news_text.setText(list_tabName.get(position));

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        if(unReaded){//未读
            icon.setImageResource(R.drawable.charts_correct);
        }else{
            icon.setVisibility(View.GONE);

        }

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
    }
}
