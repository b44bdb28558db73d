package com.garrolor.safe.fragment;

import android.content.Intent;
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
 * Hosts the announcement categories: one tab and one LookBoardNewsFragmentNew page for each
 * category the server returns.
 */
public class LookBoardFragmentNewFinal extends YBaseFragment {

    private String TAG = "LookBoardFragment";
    private TabLayout tl_layout;
    private ViewPager vp_pager;
    private List<Fragment> fragmentList;
    private List<NewsTypeBean> typeList;
    private FragMentLayoutAdapter flAdapter;
    private List<String> list_WithRed;
    private List<String> list_tabName;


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
        // Fixed mode gives every tab an equal share of the width, so with many categories each
        // title gets less room.
        tl_layout.setTabMode(TabLayout.MODE_FIXED);
        tl_layout.setTabGravity(TabLayout.GRAVITY_FILL);//字是分散的
        // The first color is for normal tabs and the second for the selected tab.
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

            }
        });
    }

    /**
     * Rebuilds the tab data from the category JSON. The lists stay index-aligned: entry i of
     * list_tabName, fragmentList and list_WithRed all belong to typeList.get(i). An empty array
     * gives no pages.
     */
    private void initValue(String data) {
        list_WithRed = new ArrayList<>();//记录那些type是有更新的
        fragmentList = new ArrayList<>();
        list_tabName = new ArrayList<>();

        typeList = JSON.parseArray(data, NewsTypeBean.class);

        for (int i = 0; i < typeList.size(); i++) {
            NewsTypeBean newTypeBean = typeList.get(i);
            list_tabName.add(newTypeBean.getName());
            Fragment fragmentNotes = LookBoardNewsFragmentNew.newInstance(newTypeBean);

            fragmentList.add(fragmentNotes);
            list_WithRed.add(newTypeBean.getReadtime());
        }

        // The adapter is built only on the first call. Later calls reuse it and just notify it.
        if (flAdapter == null) {
            Log.e("asd","这个是老的");
            flAdapter = new FragMentLayoutAdapter(getActivity().getSupportFragmentManager(), fragmentList, list_tabName);
            vp_pager.setAdapter(flAdapter);

            //给TabLayout设置ViewPager
            tl_layout.setupWithViewPager(vp_pager);

            // Tab i is taken to match typeList.get(i). A readtime of "0" marks the category as
            // unread and shows the icon.
            for (int i = 0; i < tl_layout.getTabCount(); i++) {
                if("0".equals(typeList.get(i).getReadtime())){//未读
                    tl_layout.getTabAt(i).setCustomView(getTabView(i, true));
                }else{//已读
                    tl_layout.getTabAt(i).setCustomView(getTabView(i, false));
                }
            }

        } else {
            flAdapter.notifyDataSetChanged();
            for (int i = 0; i < tl_layout.getTabCount(); i++) {
                NewsTypeBean newTypeBean = typeList.get(i);
                Log.e("asd","这是心情球的");
                if("0".equals(newTypeBean.getReadtime())){//未读
                    tl_layout.getTabAt(i).setCustomView(getTabView(i, true));
                }else{//已读
                    tl_layout.getTabAt(i).setCustomView(getTabView(i, false));
                }
            }
        }
    }

    /**
     * 给Tab设置自定义的View
     * @param position
     * @param unReaded
     * @return
     */
    public View getTabView(int position,boolean unReaded) {
        // The view is inflated without a parent so the tab can adopt it. The title comes from
        // list_tabName at the same position, so that list must be filled first.
        View view = inflater.inflate(R.layout.view_title_withicon, null);

        TextView news_text = (TextView) view.findViewById(R.id.news);
        news_text.setText(list_tabName.get(position));

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        // For read tabs the icon is GONE rather than INVISIBLE, so the title does not keep space
        // for it.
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
