/*
 * Builds a tabbed announcement view with one tab per announcement type returned by the server.
 * Each tab holds a LookBoardNewsFragmentNew for that type. No layout is inflated:
 * findView_AddListener creates the sliding tab view and uses it as the fragment's root view.
 * prepareData then requests the type list, and on success initValue fills the tabs. The hosting
 * activity must be a MainActivity, because it is cast to that type to build and send the request.
 */
package com.garrolor.safe.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.MainActivity;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NewsTypeBean;
import com.garrolor.safe.view.slidingtabview.AbSlidingTabViewNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告通知 fragment
 */
public class LookBoardFragmentNew extends YBaseFragment {

    private String TAG = "LookBoardFragment";

    private List<NewsTypeBean> typeList;

    /**
     * 自定义的AbSlidingTabView
     */
    private AbSlidingTabViewNew mAbSlidingTabView;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private List<String> tabTexts = new ArrayList<String>();
    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // The view field is left unset here and is assigned in findView_AddListener.
        this.inflater = inflater;

    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void findView_AddListener() {
        mAbSlidingTabView = new AbSlidingTabViewNew(getActivity(),this);
        view = mAbSlidingTabView;
        // The ViewPager keeps up to six pages on each side of the current one alive, so nearby
        // announcement tabs are not rebuilt when the user swipes.
        mAbSlidingTabView.getViewPager().setOffscreenPageLimit(6);
    }

    @Override
    protected void prepareData() {

        requestNewsType();
    }

    private void requestNewsType() {
        YBaseApplication myapplication = YBaseApplication.getInstance();
        LoginBean loginBean = myapplication.getLoginBean();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("hid", "s100317s");
        MainActivity yBaseActivity = (MainActivity) getActivity();
        // 构造请求体json字符串
        String bodyContent = yBaseActivity.getBodyContent(map, loginBean.getKey());
        // A failed request leaves the tab view empty, with no message shown.
        yBaseActivity.requestNet(RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
            @Override
            public void onSuccess(String data, String servertime, int count) {
                initValue(data);

            }
            @Override
            public void onFailure(String errorEvent, String message) {
            }
        });
    }

    private void initValue(String data) {

        // The types are parsed in server order, and that order becomes the tab order.
        typeList = com.alibaba.fastjson.JSON.parseArray(data,NewsTypeBean.class);
        // 每个公告类型对应一个标签页
        for (NewsTypeBean newTypeBean : typeList){
            Fragment fragmentNotes = LookBoardNewsFragmentNew.newInstance(newTypeBean);
            fragmentList.add(fragmentNotes);
            tabTexts.add(newTypeBean.getName());
        }
        mAbSlidingTabView.setTabTextColor(getResources().getColor(R.color.c3)); // 未选中状态
        mAbSlidingTabView.setTabSelectColor(getResources().getColor(R.color.c1)); // 选中状态
        mAbSlidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        // Colours and background are set before the tabs are added. The padding is applied after
        // the tabs are added.
        mAbSlidingTabView.addItemViews(tabTexts, fragmentList);
        mAbSlidingTabView.setTabPadding(20, 8, 20, 8);

    }

}
