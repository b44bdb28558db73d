package com.garrolor.safe.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.garrolor.safe.R;
import com.garrolor.safe.mvp.view.activity.base.BaseFragment;

/**
 * One tab of the knowledge base: hosts the category's document list (and, for the regional
 * category, its province level) as a stack of KnowLedgeFragments.
 */
public class KnowLedgesFragment extends BaseFragment {

    public static KnowLedgesFragment newInstance(String categoryId) {
        KnowLedgesFragment fragment = new KnowLedgesFragment();
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.fragment_knowledges;
    }

    @Override
    protected void initData(View view) {
        if (getChildFragmentManager().findFragmentById(R.id.fl_knowledges) == null) {
            loadRootFragment(R.id.fl_knowledges, KnowLedgeFragment.newInstance(Integer.parseInt(getArguments().getString("categoryId"))));
        }
    }
}
