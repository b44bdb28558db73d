/*
 * Backs the shift record screen by loading and saving a record's note and uploading images or
 * videos, handing results back through ShiftRecordView. The note requests use the single
 * ShiftRecordModel created in the constructor. They run on the io scheduler, deliver on the main
 * thread and are bound to the given activity's lifecycle. Their responses are sorted by code: 200
 * delivers the result, 400 delivers an empty result, 300 shows a toast of the code, and 401 or 801
 * show the server's text and call RequestUtils.quit. Image uploads go through a CommonCallBack and
 * video uploads through an observer, and both end in the view's uploadFile with the given type.
 */
package com.garrolor.safe.mvp.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.RecordNoteBean;
import com.garrolor.safe.mvp.model.bean.VideoResponseBean;
import com.garrolor.safe.mvp.model.entity.ShiftRecordModel;
import com.garrolor.safe.mvp.view.Iview.ShiftRecordView;
import com.garrolor.safe.util.RequestUtils;
import com.garrolor.safe.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ShiftRecordPresenter extends BasePresenter<ShiftRecordView> {
    private static final String TAG = "LookBroadPresenter";
    /**
     * One model instance serves every request this presenter makes.
     */
    private ShiftRecordModel mModelI;

    public ShiftRecordPresenter() {
        mModelI = new ShiftRecordModel();
    }



    /**
     * Shows the loading dialog before subscribing. onNext and onError hide it; onComplete
     * leaves it shown.
     */
    public void getRecordNote(RxAppCompatActivity mContext, String recordId) {
        getView().showDialog("正在加载...");
        mModelI.recordNote(recordId)
        .subscribeOn(Schedulers.io())
        .compose(mContext.bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                getView().missDialog();
                // The code checks are separate ifs, but a response carries one code, so at most
                // one branch runs. Codes outside these five only dismiss the dialog. A 400 hands
                // the view null instead of a bean.
                if (baseBean.getCode().equalsIgnoreCase("400")) {
                    getView().getRecordNote(null);


                }
                if (baseBean.getCode().equalsIgnoreCase("300")) {
                    ToastUtil.show("300");
                }

                if (baseBean.getCode().equalsIgnoreCase("401")) {
                    ToastUtil.show(baseBean.getData());
                    RequestUtils.quit(mContext);
                }
                if (baseBean.getCode().equalsIgnoreCase("801")) {
                    ToastUtil.show(baseBean.getData());
                    RequestUtils.quit(mContext);
                }
                if (baseBean.getCode().equals("200")) {
                    // On 200 the data field is parsed into a RecordNoteBean and passed to the same
                    // view method that receives null on 400.
                    RecordNoteBean bean = JSON.parseObject(baseBean.getData(), RecordNoteBean.class);
                    getView().getRecordNote(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Saves a note for the record. Unlike getRecordNote it shows no dialog itself, but it still
     * dismisses one on a response or an error.
     */
    public void updateRecordNote(RxAppCompatActivity mContext,String note,String recordId) {
        mModelI.updateRecordNote(note,recordId)
                .subscribeOn(Schedulers.io())
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        // The view tells the outcomes apart by the string: empty on 400, "success"
                        // on 200, and no call at all for other codes.
                        if (baseBean.getCode().equalsIgnoreCase("400")) {
                            getView().updateRecordNote("");
                        }
                        if (baseBean.getCode().equalsIgnoreCase("300")) {
                            ToastUtil.show("300");
                        }

                        if (baseBean.getCode().equalsIgnoreCase("401")) {
                            ToastUtil.show(baseBean.getData());
                            RequestUtils.quit(mContext);
                        }
                        if (baseBean.getCode().equalsIgnoreCase("801")) {
                            ToastUtil.show(baseBean.getData());
                            RequestUtils.quit(mContext);
                        }

                        if (baseBean.getCode().equals("200")) {
                            getView().updateRecordNote("success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    //文件上传
    public void uploadFile(List<String> list_upMedias, int type) {
        // Delegates to the three-argument overload with a null activity.
        uploadFile(list_upMedias, type, null);
    }

    /**
     * Uploads the listed media through the model's callback-based upload.
     */
    public void uploadFile(List<String> list_upMedias, int type, RxAppCompatActivity mContext) {
        mModelI.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // Success leaves the dialog shown; only the failure and error paths dismiss it
                // here.
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
                // Type 1 passes the file ids on. Any other type passes the file URLs with
                // AZB_Special prefixed; for example, type 2 sends AZB_Special followed by
                // getFileUrls().
                if (type == 1) {
                    getView().uploadFile(type, imageResponseBean.getFileIds());
                } else {
                    getView().uploadFile(type, CommonConstancts.AZB_Special + imageResponseBean.getFileUrls());
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtil.e("错误：_______" + message);
                getView().showToast(message);
                getView().missDialog();
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
                getView().missDialog();
            }

            @Override
            public void onComplete() {

            }
        }, list_upMedias);
    }
    /**
     * Reads getResult, not getData, as a JSON array of VideoResponseBean. Only index 0 is read;
     * a missing or empty result is ignored. Its path is sent with AZB_Special prefixed.
     */
    public void getVideoFiles(int type, RxAppCompatActivity mContext, List<String> list_upMedias) {
        mModelI.getVideoFiles(list_upMedias)
                .subscribeOn(Schedulers.io())
                .compose(mContext.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        getView().missDialog();
                        List<VideoResponseBean> prelist =  JSONArray.parseArray(baseBean.getResult(), VideoResponseBean.class);
                        LogUtil.e("asd: " + baseBean.getResult());
                        if (prelist == null || prelist.isEmpty()) {
                            return;
                        }
                        getView().uploadFile(type, CommonConstancts.AZB_Special + prelist.get(0).getVideoPath());

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().missDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Splits a comma-separated id string into a mutable list and logs each part. For "12,34" it
     * returns [12, 34]. String.split drops trailing empty parts, so "12,34," gives the same list.
     * A null argument throws NullPointerException.
     */
    public List<String> getIds(String idls) {
        String[] ids = idls.split(",");
        for (String id : ids) {
            Log.e("asd", "图片id：  " + id);
        }
        List<String> idsls = new ArrayList<>(Arrays.asList(idls.split(",")));
        return idsls;
    }
}
