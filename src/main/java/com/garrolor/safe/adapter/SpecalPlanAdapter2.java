package com.garrolor.safe.adapter;

import android.content.Context;

import com.garrolor.safe.model.SpecalPlanGroupBean;

import java.util.List;

/**
 * The special-plan rows of NoReadFragment's list: the same groups, children and unread markers as
 * SpecalPlanAdapter.
 */
public class SpecalPlanAdapter2 extends SpecalPlanAdapter {

	public SpecalPlanAdapter2(Context context, List<SpecalPlanGroupBean> groupList) {
		super(context, groupList);
	}
}
