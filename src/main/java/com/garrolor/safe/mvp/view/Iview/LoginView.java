/*
 * View contract of three no-argument hooks: startNext, getFunction and setPush.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface LoginView extends Baseview {
    void startNext();

    void getFunction();

    void setPush();
}
