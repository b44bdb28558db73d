// Stand-in for Fragmentation's (me.yokeyword) transaction code: the fragment-stack operations
// shared by SupportActivityDelegate and SupportFragmentDelegate, done with the support
// FragmentManager. Each fragment is tagged with its class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

final class FragmentStack {

    private FragmentStack() {
    }

    /** Adds a root fragment to the container on top of what is there, as one back-stack entry. */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment f = (Fragment) to;
        String tag = f.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment other : fm.getFragments()) {
            if (other != null && other.getId() == containerId && !other.isHidden()) {
                ft.hide(other);
            }
        }
        ft.add(containerId, f, tag).addToBackStack(tag);
        commit(fm, ft);
    }

    /** Adds several roots to one container, showing only the one at showPosition (no back stack). */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            Fragment f = (Fragment) tos[i];
            ft.add(containerId, f, f.getClass().getName());
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        commit(fm, ft);
    }

    /** Shows one fragment; hides the given one, or every other shown fragment when hide is null. */
    static void showHide(FragmentManager fm, ISupportFragment show, ISupportFragment hide) {
        if (show == null || show == hide) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show((Fragment) show);
        if (hide != null) {
            ft.hide((Fragment) hide);
        } else {
            for (Fragment other : fm.getFragments()) {
                if (other != null && other != show && !other.isHidden()) {
                    ft.hide(other);
                }
            }
        }
        commit(fm, ft);
    }

    /** Pushes "to" over "from" in from's container; back pops it and shows "from" again. */
    static void start(Fragment from, ISupportFragment to) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            return;
        }
        Fragment f = (Fragment) to;
        String tag = f.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction()
                .add(from.getId(), f, tag)
                .hide(from)
                .addToBackStack(tag);
        commit(fm, ft);
    }

    static void pop(FragmentManager fm) {
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        Fragment f = fm.findFragmentByTag(cls.getName());
        return cls.isInstance(f) ? (T) f : null;
    }

    /**
     * The fragment on top of the stack: the last one added and not hidden; with placedOnly, the
     * last of those placed here (tagged with their class name), not e.g. a pager's page.
     */
    static ISupportFragment top(FragmentManager fm, boolean placedOnly) {
        List<Fragment> fs = fm.getFragments();
        for (int i = fs.size() - 1; i >= 0; i--) {
            Fragment f = fs.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()
                    && (!placedOnly || f.getClass().getName().equals(f.getTag()))) {
                return (ISupportFragment) f;
            }
        }
        return null;
    }

    /** The innermost visible fragment, looking into child fragment managers. */
    static ISupportFragment active(FragmentManager fm) {
        ISupportFragment top = top(fm, false);
        if (top == null) {
            return null;
        }
        ISupportFragment child = active(((Fragment) top).getChildFragmentManager());
        return child != null ? child : top;
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        try {
            // Run it now so that findFragment/getTopFragment see it at once; inside a callback of
            // this same manager's own transaction it stays queued and runs right after.
            fm.executePendingTransactions();
        } catch (IllegalStateException queued) {
        }
    }
}
