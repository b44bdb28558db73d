/*
 * Lists project point entries passed in at creation and opens the detail screen for the tapped
 * entry. newInstance stores the list in the arguments bundle, and prepareData reads it back to
 * build the adapter. The click listener uses the same field, so prepareData must have run before a
 * tap.
 */
package com.garrolor.safe.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseFragment;
import com.garrolor.safe.activity.IntegralOfOneProjectActivity;
import com.garrolor.safe.adapter.Points_Project_Adapter;
import com.garrolor.safe.model.ProjectIntegralBean;
import com.garrolor.safe.view.MyListView;

import java.io.Serializable;
import java.util.List;

public class Integral_Ranking_Fragment extends YBaseFragment {

	private List<ProjectIntegralBean.UnitBean> unitBeanList;
	private MyListView mlv_integral;

	/**
	 * The list is stored under "DATA" as a Serializable, so the list implementation passed in must
	 * be serializable for the cast and bundle to work.
	 */
	public static YBaseFragment newInstance(
			List<ProjectIntegralBean.UnitBean> unitBeanList) {
		Integral_Ranking_Fragment integral_ranking_fragment = new Integral_Ranking_Fragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("DATA", (Serializable) unitBeanList);
		integral_ranking_fragment.setArguments(bundle);

		return integral_ranking_fragment;
	}

	@Override
	protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
		this.inflater = inflater;
		view = inflater.inflate(R.layout.inegeral_ranking_fragment, container,
				false);
	}

	@Override
	protected void onMyClick(View v) {

	}

	@Override
	protected void findView_AddListener() {
		mlv_integral = (MyListView) view.findViewById(R.id.mlv_integral);
		mlv_integral.setOnItemClickListener(new AdapterView.OnItemClickListener() {


			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// A tapped position with no matching list entry is ignored instead of indexing
				// past the end.
				if (position < unitBeanList.size()) {
					Intent it = new Intent(getActivity(),
							IntegralOfOneProjectActivity.class);
					it.putExtra("unitBean", (Serializable) unitBeanList.get(position));
					startActivity(it);
				}
			}
		});

	}

	@Override
	protected void prepareData() {
		// Reads back the list that newInstance stored. The unchecked cast relies on newInstance
		// being the way this fragment is created.
		unitBeanList = (List<ProjectIntegralBean.UnitBean>) getArguments()
				.getSerializable("DATA");

		Points_Project_Adapter myadapter = new Points_Project_Adapter(
				getActivity(), unitBeanList);
		mlv_integral.setAdapter(myadapter);
	}

}
