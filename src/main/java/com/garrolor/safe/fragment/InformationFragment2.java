/*
 * Shows up to four fixed menu rows, each opening a different activity without extras. Each row is
 * made visible only when the logged-in user's apprules3 JSON contains a rule whose menu name
 * matches that row's label.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.ContantsActivityNew;
import com.garrolor.safe.activity.NearServiceActivity;
import com.garrolor.safe.activity.SpecalPlanActivity;
import com.garrolor.safe.model.AppRulesBean;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.view.activity.KnowLedgeActivity;

import java.util.List;

public class InformationFragment2 extends YBaseFragment {

	/**
	 * The rows appear in this order: special plan, knowledge base, contacts and nearby services,
	 * matching the listeners below.
	 */
	private LinearLayout ll_info1, ll_info2, ll_info3, ll_info4;

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.information2, container, false);
	}

	@Override
	protected void onMyClick(View v) {

	}


	@SuppressWarnings("unchecked")
	@Override
	protected void findView_AddListener() {
		ll_info1 = (LinearLayout) view.findViewById(R.id.ll_info1);
		ll_info2 = (LinearLayout) view.findViewById(R.id.ll_info2);
		ll_info3 = (LinearLayout) view.findViewById(R.id.ll_info3);
		ll_info4 = (LinearLayout) view.findViewById(R.id.ll_info4);
		ll_info1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it= new Intent(getActivity(), SpecalPlanActivity.class);
				startActivity(it);
			}
		});

		ll_info2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it= new Intent(getActivity(), KnowLedgeActivity.class);
				startActivity(it);
			}
		});

		ll_info3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it= new Intent(getActivity(), ContantsActivityNew.class);
				startActivity(it);
			}
		});

		ll_info4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it= new Intent(getActivity(), NearServiceActivity.class);
				startActivity(it);
			}
		});
	}

	@Override
	protected void prepareData() {
		// The rules come from the login bean held by the application object, not from the
		// database.
		YBaseActivity yBaseActivity = (YBaseActivity) getActivity();
		YBaseApplication yBaseApplication = yBaseActivity.application;
		LoginBean loginBean = yBaseApplication.getLoginBean();
		String apprules3 = loginBean.getApprules3();
		List<AppRulesBean> appRulesBeanList = JSON.parseArray(apprules3, AppRulesBean.class);
		// Rows are only ever switched to visible, never hidden here. A row with no matching rule
		// keeps the visibility set in the layout, and duplicate rules just repeat the same call.
		for (AppRulesBean appRulesBean : appRulesBeanList){
			if ("专项方案".equals(appRulesBean.getMenuname())){
				ll_info1.setVisibility(View.VISIBLE);
			}
			if ("知识库".equals(appRulesBean.getMenuname())){
				ll_info2.setVisibility(View.VISIBLE);
			}
			if ("联系人".equals(appRulesBean.getMenuname())){
				ll_info3.setVisibility(View.VISIBLE);
			}
			if ("周边服务".equals(appRulesBean.getMenuname())){
				ll_info4.setVisibility(View.VISIBLE);
			}
		}
	}

}
