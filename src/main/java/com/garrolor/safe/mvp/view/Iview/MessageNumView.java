/*
 * View contract with the boolean getMessage and the getProject and setProject pair, as declared in
 * HomeView.
 */
package com.garrolor.safe.mvp.view.Iview;

import com.garrolor.safe.mvp.model.bean.ProjectBean;
import com.garrolor.safe.mvp.view.Iview.base.Baseview;

import java.util.List;

public interface MessageNumView extends Baseview {
    void getMessage(boolean isShow);

    void getProject(ProjectBean body, boolean bo);

    void setProject(List<ProjectBean> list);
}
