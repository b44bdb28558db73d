// Stand-in for Fragmentation's (me.yokeyword) FragmentAnimator: fragment transitions run without
// animation here, so an animator only names the style a screen asks for.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
