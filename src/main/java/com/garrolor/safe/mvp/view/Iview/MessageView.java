/*
 * Its single getMessage callback takes a page number, a read flag and a message.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.view.Iview.base.Baseview;

public interface MessageView extends Baseview {
    void getMessage(int page, boolean read, String msg);
}
