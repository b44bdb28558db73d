/*
 * Lists the project teams for one workstate filter given as an argument. prepareData reads the
 * filter and sends one request through the hosting YBaseActivity, using the login data held by the
 * application. The response is parsed into EngineerBean rows and handed to the adapter, with a
 * placeholder shown when it is empty. Tapping a row opens a screen chosen by that row's own
 * workstate. requestWbsList uses mybaseActivity and myapplication, which are set in
 * findView_AddListener, so that method has to have run first.
 */
package com.garrolor.safe.newmodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.newmodule.activity.EngineerDetailsActiviy;
import com.garrolor.safe.newmodule.activity.ToReviewedListActivity;
import com.garrolor.safe.newmodule.adapter.Recy_MyEngineer_Adapter;
import com.garrolor.safe.newmodulemodel.EngineerBean;
import com.garrolor.safe.view.recyclerview.DividerItemDecoration;
import com.garrolor.safe.view.recyclerview.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEngineerTeamFragment extends YBaseFragment {
  @BindView(R.id.my_recycler_view)
  RefreshRecyclerView myRecyclerView;
  private YBaseActivity mybaseActivity;
  private YBaseApplication myapplication;
  private List<EngineerBean> wbstwoLists;
  private LinearLayoutManager mLayoutManager;
  /**
   * Filter sent with the list request. It is not the same as each row's workstate, which the click
   * handler switches on.
   */
  private int workstate;
  private Recy_MyEngineer_Adapter mydapter;
  private RelativeLayout rl_place;

  /**
   * The value passed as position is stored as "workstate" and becomes the request's filter.
   */
  public static MyEngineerTeamFragment getInstance(int position) {
    MyEngineerTeamFragment fragment = new MyEngineerTeamFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("workstate", position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
    this.inflater = inflater;
    view = inflater.inflate(R.layout.fragment_vp_my_engineer_team, container, false);
    // The placeholder is looked up by hand rather than bound; onSuccess shows it only for an empty
    // result.
    rl_place = (RelativeLayout) view.findViewById(R.id.rl_place);
    ButterKnife.bind(this, view);
  }

  @Override
  protected void onMyClick(View v) {

  }

  @Override
  protected void findView_AddListener() {
    myRecyclerView.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
      @Override
      public void loadMoreListener() {
      }
    });
    // The cast needs the host to be a YBaseActivity, or it throws ClassCastException; the
    // application is taken from that host.
    mybaseActivity = (YBaseActivity) getActivity();
    myapplication = mybaseActivity.application;
    wbstwoLists = new ArrayList<EngineerBean>();
    mLayoutManager = new LinearLayoutManager(getActivity());
    myRecyclerView.setLayoutManager(mLayoutManager);
    myRecyclerView.setLoadMoreEnable(true);
    myRecyclerView.setFooterResource(R.layout.uvv_on_loading_layout);
    myRecyclerView.setHasFixedSize(true);
    myRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    // The adapter starts with an empty list; rows arrive through updateData once the request
    // succeeds.
    mydapter = new Recy_MyEngineer_Adapter(wbstwoLists, getActivity());
    myRecyclerView.setAdapter(mydapter);
    mydapter.setOnItemClickListener(new Recy_MyEngineer_Adapter.OnrecyclerViewItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Workstates 1 to 4 open the engineer details with id, state, name and a title per state;
        // 5 opens the review list with the id as "projectteam"; any other state is ignored.
        switch (wbstwoLists.get(position).getWorkstate()) {
          case 1:
          /*待加入*/
            Intent it = new Intent(getActivity(), EngineerDetailsActiviy.class);
            it.putExtra("id", wbstwoLists.get(position).getId());
            it.putExtra("state", wbstwoLists.get(position).getWorkstate());
            it.putExtra("title", "待加入");
            it.putExtra("projectname", wbstwoLists.get(position).getName());
            getActivity().startActivity(it);
            break;
          case 2:
          /*已加入*/
            Intent it1 = new Intent(getActivity(), EngineerDetailsActiviy.class);
            it1.putExtra("id", wbstwoLists.get(position).getId());
            it1.putExtra("state", wbstwoLists.get(position).getWorkstate());
            it1.putExtra("projectname", wbstwoLists.get(position).getName());
            it1.putExtra("title", "已加入");
            getActivity().startActivity(it1);
            break;
          case 3:
          /*邀请待加入*/
            Intent it3 = new Intent(getActivity(), EngineerDetailsActiviy.class);
            it3.putExtra("id", wbstwoLists.get(position).getId());
            it3.putExtra("state", wbstwoLists.get(position).getWorkstate());
            it3.putExtra("projectname", wbstwoLists.get(position).getName());
            it3.putExtra("title", "邀请待加入");
            getActivity().startActivity(it3);
            break;
          case 4:
          /*已完工*/
            Intent it4 = new Intent(getActivity(), EngineerDetailsActiviy.class);
            it4.putExtra("id", wbstwoLists.get(position).getId());
            it4.putExtra("state", wbstwoLists.get(position).getWorkstate());
            it4.putExtra("projectname", wbstwoLists.get(position).getName());
            it4.putExtra("title", "已完工");
            getActivity().startActivity(it4);
            break;
          case 5:
          /*我参与工程待审核*/
            Intent it2 = new Intent(getActivity(), ToReviewedListActivity.class);
            it2.putExtra("projectteam", wbstwoLists.get(position).getId());
            getActivity().startActivity(it2);
            break;
          default:
            break;
        }
      }
    });
  }

  @Override
  protected void prepareData() {
    // Arguments must be present; getInstance always sets them, but a fragment created another way
    // would throw here.
    workstate = getArguments().getInt("workstate");
    requestWbsList();
  }

  /*工程参与列表*/
  private void requestWbsList() {
    // The login bean supplies the user id, sent as "buygroupid" and as a request parameter, and
    // also the key for the body and the token.
    LoginBean loginBean = myapplication.getLoginBean();
    Map<String, Object> map = new HashMap<>();
    map.put("workstate", workstate + "");
    map.put("buygroupid", loginBean.getUserid());//用户id

    String bodyContent = getBodyContent(map, loginBean.getKey());
    mybaseActivity.requestNet(RequestURI.WUGONGBANG_APP_PROJECTTEAMLIST, loginBean.getToken(), loginBean.getUserid(), bodyContent, true, new ActionCallbackListener<String>() {
      @Override
      public void onSuccess(String data, String servertime, int count) {
        // The field is replaced so that the click handler reads the same list handed to the
        // adapter. An empty result shows the placeholder and empties the adapter's rows too.
        wbstwoLists = JSONObject.parseArray(data, EngineerBean.class);
        if (wbstwoLists.size() == 0) {
          rl_place.setVisibility(View.VISIBLE);
          mydapter.updateData(wbstwoLists);
        } else {
          rl_place.setVisibility(View.GONE);
          mydapter.updateData(wbstwoLists);
        }
      }

      @Override
      public void onFailure(String errorEvent, String message) {
      }
    });
  }

}
