/*
 * View contract whose one extra callback takes an id and a module string.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface DailyAffairsDetailView extends Baseview {
    void upImages(String id, String module);
}
