/*
 * Presenter for a DailyAffairsView that adds nothing to BasePresenter.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.view.Iview.DailyAffairsView;

public class ConversationPresenter extends BasePresenter<DailyAffairsView> {
}
