/*
 * View contract adding only a no-argument showData hook to Baseview.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface MyTaskTrackingView extends Baseview {
    void showData();
}
