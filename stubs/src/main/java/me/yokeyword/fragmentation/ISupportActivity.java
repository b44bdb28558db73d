// Stand-in for Fragmentation's (me.yokeyword) ISupportActivity: what an activity hosting a
// fragment stack offers; it hands the work to its SupportActivityDelegate.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    SupportActivityDelegate getSupportDelegate();

    /** Back press once no fragment took it: pops the deepest stack, else closes the activity. */
    void onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();
}
