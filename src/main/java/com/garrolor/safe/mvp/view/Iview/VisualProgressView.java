/*
 * Callback contract for a view that is handed a visualResultBean through either updateData or
 * skipToHistory.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.visualResultBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface VisualProgressView extends Baseview {
    void updateData(visualResultBean bean);
    void skipToHistory(visualResultBean visualProgressBean);
}
