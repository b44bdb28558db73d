package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

/**
 * View contract adding only a no-argument send callback to Baseview.
 */
public interface FeedBackView extends Baseview {
    void send();
}
