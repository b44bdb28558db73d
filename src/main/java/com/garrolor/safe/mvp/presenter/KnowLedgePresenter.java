/*
 * Loads knowledge-base data through KnowLedgeModel observables: category titles, a paged document
 * list, a document detail and a province list. Every method shows a loading dialog, runs the
 * request on the io scheduler, binds the stream to the activity's lifecycle and delivers results
 * on the main thread. Each reply passes through RequestUtils.checkQuit before its data string is
 * parsed with fastjson and handed to a KnowLedgeView method. The dialog is dismissed on every
 * terminal path, and only docsType tells the user about an error.
 */
package com.garrolor.safe.mvp.presenter;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeProvinceBean;
import com.garrolor.safe.mvp.model.bean.KnowLedgeTitleBean;
import com.garrolor.safe.mvp.model.entity.KnowLedgeModel;
import com.garrolor.safe.mvp.view.Iview.KnowLedgeView;
import com.garrolor.safe.util.RequestUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowLedgePresenter extends BasePresenter<KnowLedgeView> {


    /**
     * activity supplies both the lifecycle binding and the Context for the error toast.
     */
    public void docsType(RxAppCompatActivity activity) {
        getView().showDialog("正在加载知识库标题....");
        // subscribeOn puts the request on the io pool, and bindToLifecycle ends the stream on the
        // matching lifecycle event. observeOn comes last so that onNext and the view calls run on
        // the main thread.
        KnowLedgeModel.docsType()
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        // checkQuit gates the parse: when it returns false the list is not parsed
                        // and the view is not updated, though the dialog is already closed.
                        if (RequestUtils.checkQuit(activity,bean)) {
                            // data must be a JSON array, and each element becomes a
                            // KnowLedgeTitleBean.
                            List<KnowLedgeTitleBean> list=JSON.parseArray(bean.getData(),KnowLedgeTitleBean.class);
                            getView().getDocsType(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                        Toast.makeText(activity, "加载知识库标题失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });
    }

    /**
     * _page, categoryId and provinceId go to the model unchanged, so the caller chooses which page
     * to load.
     */
    public void userDocs(RxAppCompatActivity activity,int _page,int categoryId,String provinceId) {
        getView().showDialog("正在加载知识库列表....");
        KnowLedgeModel.userDocs(_page,categoryId,provinceId)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity,bean)) {
                            KnowLedgeBean knowLedgeBean=JSON.parseObject(bean.getData(),KnowLedgeBean.class);
                            // Only resultObject from the parsed page reaches the view; other
                            // fields of KnowLedgeBean are dropped here.
                            List<KnowLedgeBean.ResultObjectBean>list=knowLedgeBean.getResultObject();
                            getView().getDocs(list);
                        }
                    }

                    // Errors here only close the dialog; no toast is shown.
                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });
    }

    /**
     * uuid names the document to fetch, and the reply is still passed through checkQuit like the
     * other loaders.
     */
    public void docsDetail(RxAppCompatActivity activity,String uuid) {
        getView().showDialog("正在加载知识库详情....");
        KnowLedgeModel.docsDetail(uuid)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity,bean)) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });
    }

    public void getProvinceList(RxAppCompatActivity activity,String name) {
        getView().showDialog("正在加载省直辖市列表....");
        // The raw map carries the search name and the current project UUID from the RelationUtils
        // singleton, so the project must already be set there before calling.
        Map map=new HashMap();
        map.put("name",name);
        map.put("projectUuid", RelationUtils.getSingleTon().getProjectUUID());
        KnowLedgeModel.getProvinceList(map)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        getView().missDialog();
                        if (RequestUtils.checkQuit(activity,bean)) {
                             // Each array element becomes a KnowLedgeProvinceBean for
                             // getProvinces.
                             List<KnowLedgeProvinceBean> list=JSON.parseArray(bean.getData(),KnowLedgeProvinceBean.class);
                             getView().getProvinces(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {
                        getView().missDialog();
                    }
                });
    }


}
