/*
 * Fetches the message count for one type through a MessageModel. Once RequestUtils.checkQuit
 * accepts the reply, it reports to a MessageView the numeric type, whether the count is non-zero,
 * and the raw count text.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.entity.MessageModel;
import com.garrolor.safe.mvp.view.Iview.MessageView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.xutils.common.util.LogUtil;

public class MessagePresenter extends BasePresenter<MessageView> {

    private static final String TAG = "MessagePresenter";

    private MessageModel mModelI;

    public MessagePresenter() {

        mModelI = new MessageModel();
    }
    /**
     * findType must be the decimal text of an int, for example "3", because onNext parses it back
     * with Integer.parseInt to tell the view which type the count belongs to.
     */
    public void getMessage(final RxAppCompatActivity activity, final String findType) {
        mModelI.getMessageNumber(findType).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity, baseBean)) {
                            LogUtil.e(TAG + "/t findType:" + findType + "/t" + baseBean.toString());
                            // Only the exact text "0" means no messages; "00" or "12" give true.
                            // The raw text goes to the view in either case, so the view can show
                            // the number itself.
                            if ( baseBean.getData().equalsIgnoreCase("0") ) {
                                getView().getMessage(
                                        Integer.parseInt(findType),
                                        false,
                                        baseBean.getData()
                                );
                            } else {
                                getView().getMessage(
                                        Integer.parseInt(findType),
                                        true,
                                        baseBean.getData()
                                );
                            }
                        }

                    }


                    // Errors close the dialog; no count is reported on this path.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(TAG + "/t findType:" + findType + "/t" + e.toString());
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
