/*
 * View contract with one callback carrying a boolean read state.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface MessageDetailView extends Baseview {
    void getRead(boolean read);
}
