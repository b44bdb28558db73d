/*
 * Callback that reports progress as a start value measured against an end value.
 */
package com.garrolor.safe.view;

public interface OnProgressBarListener {
    /**
     *  start %
     *  end   100%
     */
    void onProgressChange(int start, int end);
}
