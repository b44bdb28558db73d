// Stand-in for Fragmentation's (me.yokeyword) DefaultHorizontalAnimator: a named, no-op animator.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
