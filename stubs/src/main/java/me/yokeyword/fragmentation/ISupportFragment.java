// Stand-in for Fragmentation's (me.yokeyword) ISupportFragment: the hooks a stacked fragment
// gets from its SupportFragmentDelegate. Implementors are support-library Fragments.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    SupportFragmentDelegate getSupportDelegate();

    /** Called once, the first time the fragment becomes visible to the user. */
    void onLazyInitView(Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** Return true when the fragment handled the back press itself. */
    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();
}
