package com.garrolor.safe.wisdom.lookboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.garrolor.safe.R;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.fragment.CountResultFragmentNew;
import com.garrolor.safe.fragment.LookBoardNewsFragmentNew;
import com.garrolor.safe.model.NewsTypeBean;
import com.garrolor.safe.util.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Same tab structure as LookBoardFragment, but on a SlidingTabLayout. It is loaded in
 * onLazyInitView and refreshed each time the page becomes invisible after the first.
 */
public class LookFragment extends SupportFragment implements CallbackListener {
  @BindView(R.id.tabLayout)
  SlidingTabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  private LayoutInflater inflater;
  private List<NewsTypeBean> typeList;       //切换的栏目集合
  private boolean isFirst = false;
  private List<String> mTitles;// 栏目名称
  private List<Fragment> mFragments;
  public static LookFragment newInstance() {
    Bundle args = new Bundle();
    LookFragment fragment = new LookFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lookboard, container, false);
    this.inflater = inflater;
    ButterKnife.bind(this, view);
    return view;
  }


  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    // The first invisibility only sets isFirst. Later ones request the types again.
    if (isFirst)
      RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE,
              "s100317s", this);
    isFirst = true;
  }
  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    RequestUtils.requestNet(getActivity(), RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE,
            "s100317s", this);
  }

  @Override
  public void onSuccess(Object data, String servertime, int count, String url) {
    if (url.equals(RequestURI.ANNOUNCEMENT_FINDANNOUNCEMENTTYPE)) {
      initData((String) data);
    }
  }

  private void initData(String data) {
    typeList = new ArrayList<>();
    mFragments = new ArrayList<>();
    mTitles = new ArrayList<>();
    // Replaces the empty list created above with the parsed one.
    typeList = JSON.parseArray(data, NewsTypeBean.class);
    mFragments.add(WorkerFragment.newInstance());
    mTitles.add("作业队伍");
    CountResultFragmentNew countResultFragment = new CountResultFragmentNew();
    mFragments.add(countResultFragment);
    mTitles.add("统计");
    for (NewsTypeBean bean : typeList) {
      mTitles.add(bean.getName());
      mFragments.add(LookBoardNewsFragmentNew.newInstance(bean));
    }
    String[] titles = new String[mTitles.size()];
    titles = mTitles.toArray(titles);
    // The cast holds because mFragments is always created as an ArrayList. Titles and fragments
    // share the same order.
    tabLayout.setViewPager(viewpager, titles, getActivity(), (ArrayList<Fragment>) mFragments);
    tabLayout.notifyDataSetChanged();
    for (int i = 0; i < mTitles.size(); i++) {
      // Indices 0 and 1 are the fixed pages and never get a dot. Index i maps to typeList.get(i -
      // 2), and a readtime of "0" shows the dot.
      if (i > 1) {
        if ("0".equals(typeList.get(i - 2).getReadtime())) {
          tabLayout.showDot(i);
        } else {
          tabLayout.hideMsg(i);
        }
      }
    }
  }

  @Override
  public void onFailure(String errorEvent, String message, String url) {

  }

}
