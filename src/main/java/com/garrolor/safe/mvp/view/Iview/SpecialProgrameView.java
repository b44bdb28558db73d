/*
 * Callback contract for a view that is handed a list of SpecialProgramBean items to display.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.SpecialProgramBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface SpecialProgrameView extends Baseview {
    void showData(List<SpecialProgramBean> data);
}
