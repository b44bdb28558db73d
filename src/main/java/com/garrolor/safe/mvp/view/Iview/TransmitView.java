/*
 * Callback contract whose only own method is a no-argument tarnsmitOk signal.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface TransmitView extends Baseview {
    void tarnsmitOk();
}
