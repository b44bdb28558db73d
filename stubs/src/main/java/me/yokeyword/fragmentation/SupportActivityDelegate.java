// Stand-in for Fragmentation's (me.yokeyword) SupportActivityDelegate: keeps the activity's
// fragment stack in its support FragmentManager. The hosting activity forwards onBackPressed()
// here and implements ISupportActivity by calling these methods.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {

    private final ISupportActivity support;
    private final FragmentActivity activity;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    /** The stack lives in the activity's FragmentManager, so there is nothing to set up. */
    public void onCreate(Bundle savedInstanceState) {
    }

    private FragmentManager fm() {
        return activity.getSupportFragmentManager();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(fm(), containerId, toFragment);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentStack.loadMultipleRoot(fm(), containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment) {
        FragmentStack.showHide(fm(), showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentStack.showHide(fm(), showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(fm(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return FragmentStack.top(fm(), true);
    }

    /** Starts a fragment over the activity's top fragment, in that fragment's container. */
    public void start(ISupportFragment toFragment) {
        ISupportFragment top = getTopFragment();
        if (top != null) {
            FragmentStack.start((Fragment) top, toFragment);
        }
    }

    public void pop() {
        FragmentStack.pop(fm());
    }

    /** For the activity's onBackPressed(): the visible fragments first, innermost outwards. */
    public void onBackPressed() {
        Fragment f = (Fragment) FragmentStack.active(fm());
        while (f != null) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
            f = f.getParentFragment();
        }
        support.onBackPressedSupport();
    }

    /** Default back: pop the innermost stack holding more than its root, else close. */
    public void onBackPressedSupport() {
        Fragment f = (Fragment) FragmentStack.active(fm());
        while (f != null) {
            FragmentManager owner = f.getFragmentManager();
            if (owner != null && owner.getBackStackEntryCount() > 1) {
                owner.popBackStack();
                return;
            }
            f = f.getParentFragment();
        }
        ActivityCompat.finishAfterTransition(activity);
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }
}
