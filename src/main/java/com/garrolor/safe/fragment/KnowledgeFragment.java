/*
 * Loads the knowledge entries for one type, taken from the "bean" argument, into a list and opens
 * an online reading screen for the tapped entry. prepareData reads the type and calls request,
 * which posts the type id to the repository list endpoint. On success the parsed entries are
 * placed in the adapter that findView_AddListener created, so that adapter must exist before the
 * response arrives.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.OnlineReadingForKnowledge;
import com.garrolor.safe.adapter.KnowLedgeAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NearServiceBean;
import com.garrolor.safe.model.NearServiceTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeFragment extends YBaseFragment {

	private YBaseActivity mybaseActivity;
	private YBaseApplication myapplication;
	private TextView tv_sort;
	private ListView lv_examine_verify;
	private KnowLedgeAdapter knowLedgeAdapter;
	/**
	 * This field is never changed in this class, so each successful response replaces the adapter
	 * items instead of adding to them.
	 */
	private int currentPage = 1;
	private List<NearServiceBean> list;
	private NearServiceTypeBean bean;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.fragment_examine_verify,
				container, false);
	}

	@Override
	protected void onMyClick(View v) {
	}

	@Override
	protected void findView_AddListener() {
		list = new ArrayList<NearServiceBean>();
		lv_examine_verify = (ListView) view
				.findViewById(R.id.lv_examine_verify);
		knowLedgeAdapter = new KnowLedgeAdapter(getActivity());
		lv_examine_verify.setAdapter(knowLedgeAdapter);

		lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// The entry comes from the adapter rather than the list field, so the tap matches
				// what is currently shown.
				NearServiceBean bean = knowLedgeAdapter.getItem(position);
				Intent intent = new Intent(getContext(), OnlineReadingForKnowledge.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("title", bean.getTitle());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void prepareData() {
		mybaseActivity = (YBaseActivity) getActivity();
		myapplication = mybaseActivity.application;
		// The argument must be a NearServiceTypeBean stored under "bean". Its id becomes the
		// rtypeid request parameter.
		bean = (NearServiceTypeBean) getArguments().getSerializable("bean");
		request(bean);
	}

	private void request(NearServiceTypeBean bean) {
		try {
			// The login bean supplies the key used to build the body and the token and user id
			// sent with the request.
			LoginBean loginBean = myapplication.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>(); // 存放请求参数
			map.put("hid", "s100031s");
			map.put("rtypeid", bean.getId());
			// 构造请求体json字符串
			String bodyContent = mybaseActivity.getBodyContent(map,
					loginBean.getKey());
			mybaseActivity.requestNet(RequestURI.REPOSITORY_REPOSITORYLIST,
					loginBean.getToken(), loginBean.getUserid(), bodyContent,
					true, new ActionCallbackListener<String>() {
						@Override
						public void onSuccess(String data, String servertime, int count) {
							list = JSON.parseArray(data, NearServiceBean.class);
							if (currentPage == 1) {
								knowLedgeAdapter.setItems(list);
							} else {
								knowLedgeAdapter.addItems(list);
							}

						}

						// A failed request leaves the list as it was, with no message shown.
						@Override
						public void onFailure(String errorEvent, String message) {
						}
					});
		} catch (Exception e) {
		}
	}
}
