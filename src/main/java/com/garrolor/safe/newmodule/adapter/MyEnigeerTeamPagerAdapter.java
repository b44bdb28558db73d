package com.garrolor.safe.newmodule.adapter;

import android.support.v4.app.FragmentManager;

import com.garrolor.safe.adapter.PagerAdapter_VT;
import com.garrolor.safe.newmodule.fragment.MyEngineerTeamFragment;

import java.util.List;

/**
 * One page of engineering teams per join state, titled by index.
 */
public class MyEnigeerTeamPagerAdapter extends PagerAdapter_VT {

    public MyEnigeerTeamPagerAdapter(FragmentManager fm, List<String> titles, List<MyEngineerTeamFragment> fragments) {
        super(fm, titles, fragments);
    }
}
