// Stand-in for Fragmentation's (me.yokeyword) SupportFragmentDelegate: works out when a stacked
// fragment becomes visible or invisible to the user (resume/pause, hide/show, pager page,
// parent visibility) and calls onLazyInitView once, then onSupportVisible/onSupportInvisible.
// The hosting fragment forwards onActivityCreated, onResume, onPause, onHiddenChanged and
// setUserVisibleHint here and implements ISupportFragment with these methods.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {

    private final ISupportFragment support;
    private final Fragment fragment;
    private boolean visible;
    private boolean lazyInitDone;
    private Bundle savedInstanceState;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    /** Visibility is worked out from the fragment itself, so there is nothing to set up. */
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onResume() {
        update();
    }

    public void onPause() {
        if (visible) {
            dispatch(false);
        }
    }

    public void onHiddenChanged(boolean hidden) {
        update();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        update();
    }

    public boolean isSupportVisible() {
        return visible;
    }

    private void update() {
        boolean shouldBe = shouldBeVisible();
        if (shouldBe != visible) {
            dispatch(shouldBe);
        }
    }

    private boolean shouldBeVisible() {
        if (!fragment.isResumed() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatch(boolean nowVisible) {
        visible = nowVisible;
        if (nowVisible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().update();
                }
            }
        }
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(fragment.getChildFragmentManager(), containerId, toFragment);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return FragmentStack.find(fragment.getChildFragmentManager(), fragmentClass);
    }

    /** Pushes a fragment over this one, in this fragment's container. */
    public void start(ISupportFragment toFragment) {
        FragmentStack.start(fragment, toFragment);
    }

    /** Pops the stack this fragment is in. */
    public void pop() {
        FragmentStack.pop(fragment.getFragmentManager());
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }
}
