/*
 * Marks a notice read through MessageModel and reports a boolean to the attached
 * MessageDetailView. The flag is true when the reply passes checkQuit and false when the reply
 * fails or the request errors. The request is bound to the activity's lifecycle, so it stops when
 * that screen ends.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.entity.MessageModel;
import com.garrolor.safe.mvp.view.Iview.MessageDetailView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Marks one notice read and reports the outcome to the detail screen.
 */
public class MessageDetailPresenter extends BasePresenter<MessageDetailView> {

    /**
     * Created once in the constructor, and each setRead call builds a new observable from it.
     */
    private MessageModel mModelI;

    public MessageDetailPresenter() {
        mModelI = new MessageModel();
    }

    public void setRead(final RxAppCompatActivity activity, String uuid) {
        mModelI.setRead(uuid).subscribeOn(Schedulers.io())
                .compose(activity.<BaseBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBean baseBean) {
                        // Each reply yields one getRead call, with checkQuit's verdict as the
                        // flag.
                        getView().getRead(RequestUtils.checkQuit(activity, baseBean));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network failure is reported the same way as a rejected reply, so the
                        // view only sees false.
                        getView().getRead(false);
                    }

                    // Nothing is done on completion, since onNext or onError has already reported
                    // to the view.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
