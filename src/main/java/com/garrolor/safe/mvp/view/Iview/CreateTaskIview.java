/*
 * View contract adding only the no-argument finishAc callback to Baseview.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface CreateTaskIview extends Baseview {
    void finishAc();
}
