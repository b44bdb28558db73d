/*
 * Pages a fixed list of fragments and lets the fragment shown at one position be swapped for
 * another. replaceFragment() records the new fragment and its position, then calls
 * notifyDataSetChanged(). Because getItemPosition() reports every page as gone, the pager
 * re-creates its pages. instantiateItem() then performs the swap once, at the matching position,
 * and clears the flag.
 */
package com.garrolor.safe.mvp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.List;

public class FragAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private FragmentManager mFm;
    private int mPosition;
    private boolean canReplace;
    private Fragment replaceFragment;

    public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFm = fm;
        mFragments = fragments;
    }

    public void replaceFragment(int position, Fragment fragment) {
        // Out-of-range positions are ignored. mFragments itself is never changed, so getItem()
        // still returns the original fragment for that position.
        if (position >= 0 && position < mFragments.size()) {
            replaceFragment = fragment;
            mPosition = position;
            canReplace = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-instantiate every page on each
        // notifyDataSetChanged(), not only the replaced one.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The old fragment's tag is given to the new fragment, so the base adapter finds the new
        // fragment under that tag the next time this position is instantiated.
        String fragmentTag = fragment.getTag();
        if (canReplace && mPosition == position) {
            FragmentTransaction ft = this.mFm.beginTransaction();
            ft.remove(fragment);
            fragment = replaceFragment;
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            ft.commit();
            this.canReplace = false;
        }

        return fragment;
    }

    @Override
    public Fragment getItem(int arg0) {
        return mFragments.get(arg0);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

}
