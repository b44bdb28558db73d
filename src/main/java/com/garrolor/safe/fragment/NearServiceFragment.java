/*
 * Lists nearby services of one type, taken from the Serializable "bean" argument, and offers a
 * sort menu from the sort label. prepareData caches the host activity and its application, and
 * then request posts the type id to the service list endpoint. The success callback extracts the
 * services and either replaces or appends the adapter's items, depending on currentPage.
 */
package com.garrolor.safe.fragment;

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
import com.garrolor.safe.adapter.NearServiceAdapter;
import com.garrolor.safe.core.ActionCallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.model.NearServiceBean;
import com.garrolor.safe.model.NearServiceTypeBean;
import com.garrolor.safe.view.SortPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NearServiceFragment extends YBaseFragment {
	private TextView tv_sort;
	private ListView lv_examine_verify;
	private NearServiceAdapter nearServiceAdapter;
	/**
	 * Starts at 1 and is not changed in this class, so every response replaces the adapter's items
	 * rather than appending to them.
	 */
	private int currentPage = 1;

	private List<NearServiceBean> list;

	private YBaseActivity mybaseActivity;

	private YBaseApplication myapplication;

	@Override
	protected void loadViewLayout(LayoutInflater layoutInflater, ViewGroup container) {
		inflater = layoutInflater;
		view = inflater.inflate(R.layout.fragment_examine_verify, container, false);
	}

	@Override
	protected void onMyClick(View v) {
		// Clicks are dispatched by view id, and only the sort label has an action.
		switch (v.getId()) {
		case R.id.tv_sort:
			showBotomPopMenu();
			break;
		default:
			break;
		}
	}

	@Override
	protected void findView_AddListener() {
		tv_sort = (TextView) view.findViewById(R.id.tv_sort);
		lv_examine_verify = (ListView) view.findViewById(R.id.lv_examine_verify);
		nearServiceAdapter = new NearServiceAdapter(getActivity());
		lv_examine_verify.setAdapter(nearServiceAdapter);
		lv_examine_verify.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}

		});
	}

	private NearServiceTypeBean bean;

	@Override
	protected void prepareData() {
		// The host must extend YBaseActivity; the activity and its application are cached here
		// because request uses both.
		mybaseActivity = (YBaseActivity) getActivity();
		myapplication = mybaseActivity.application;
		// If the arguments hold no bean, bean.getId() in request throws a NullPointerException
		// that its catch swallows, so no request is sent.
		bean = (NearServiceTypeBean) getArguments().getSerializable("bean");
		request(bean);
	}

	private void request(NearServiceTypeBean bean) {
		try {
			// Any exception before the call, such as a missing login bean, ends here silently,
			// with no request and no change to the list.
			LoginBean loginbean = myapplication.getLoginBean();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("hid", "s100035s");
			map.put("type", bean.getId());
			String content = mybaseActivity.getBodyContent(map, loginbean.getKey());
			mybaseActivity.requestNet(RequestURI.CIRCUMSERVICE_LIST, loginbean.getToken(), loginbean.getUserid(), content, true, new ActionCallbackListener<String>() {

				@Override
				public void onSuccess(String data, String servertime, int count) {
					try {
						// The payload is an object whose Circumservice field holds the service
						// array as a JSON string. If parsing throws JSONException, list is reset
						// to an empty list, and that list goes to the adapter.
						JSONObject jsonObject = new JSONObject(data);
						String Circumservice = jsonObject.getString("Circumservice");
						list = JSON.parseArray(Circumservice, NearServiceBean.class);
					} catch (JSONException e) {
						e.printStackTrace();
						list = new ArrayList<NearServiceBean>();
					}
					// The adapter gets whatever list was built, including the empty one from a
					// parse failure, which clears the view on page 1.
					if (currentPage == 1) {
						nearServiceAdapter.setItems(list);
					} else {
						nearServiceAdapter.addItems(list);
					}
				}

				@Override
				public void onFailure(String errorEvent, String message) {

				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * 底部弹出的pop
	 */
	private void showBotomPopMenu() {
		// The four titles appear in this order in the popup anchored to the sort label.
		List<String> sortTitles = new ArrayList<String>();
		sortTitles.add(getString(R.string.number_of_high_risk));
		sortTitles.add(getString(R.string.residue));
		sortTitles.add(getString(R.string.check_date));
		sortTitles.add(getString(R.string.magnitude_of_issues));
		final SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), tv_sort, sortTitles);
		sortPopupWindow.show();
		ListView lv_popwindow = (ListView) sortPopupWindow.getContentView().findViewById(R.id.lv_popwindow);
		lv_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing any entry only hides the popup; the position is not used.
				sortPopupWindow.hide();
			}
		});

	}
}
