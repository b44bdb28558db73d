/*
 * Callback contract for a view that is handed a VisualDateProgressBean through either of two
 * methods, so it can react to each one differently.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.VisualDateProgressBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface VisualDateProgressView extends Baseview {
    void getTimeAllMark(VisualDateProgressBean dateProgressBean);
    void getHistoryListForOperationPart(VisualDateProgressBean dateProgressBean);
}
