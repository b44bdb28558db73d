/*
 * Presenter for the meeting detail screen, covering detail loading, meeting records, file upload
 * and attendance sign-in. Each method passes its arguments to a static model call with a
 * CommonCallBack and the view cast to RxAppCompatActivity, then maps the result onto view methods.
 * Only uploadFile dismisses the dialog on failure or error; the other requests just show a toast.
 */
package com.garrolor.safe.mvp.presenter;

import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.Base3Bean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.model.bean.MeetingDetailBean;
import com.garrolor.safe.mvp.model.entity.HTRModel;
import com.garrolor.safe.mvp.model.entity.SafeMeetingDetailModel;
import com.garrolor.safe.mvp.view.Iview.MeetingDetailView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;
import java.util.Map;

/**
 * 会议详情
 */
public class SafeMeetingDetailPresenter extends BasePresenter<MeetingDetailView> {
    public void getMeetingDetail(String id){
        SafeMeetingDetailModel.getMeetingDetail(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                MeetingDetailBean bean= (MeetingDetailBean) data;
                // Status 3 is treated as cancelled: the view gets meetingCancelde and a
                // cancellation toast instead of the detail; every other status shows the detail.
                if(3==bean.getStatus()){
                    getView().meetingCancelde();
                    getView().showToast("该会议已取消");
                }else{
                    getView().getMeetingDetail(bean);
                }
                // This check is separate from the status branch, so any arriveFlag other than 1
                // calls gotoSign, for a cancelled meeting too.
                if(bean.getArriveFlag()!=1){
                    getView().gotoSign();
                }

            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        },(RxAppCompatActivity)getView(),id);
    }


    /**
     * The raw Map is forwarded unchanged; success is reported only through sendDataOk, with no
     * data from the response.
     */
    public void addMeetingRecord(Map map){
        SafeMeetingDetailModel.addMeetingRecord(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                getView().sendDataOk();
            }

            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        },(RxAppCompatActivity)getView(),map);

    }

    /**
     * type and isGraffiti are not sent; both are captured by the callback and returned to the view
     * with the file ids, letting it tell concurrent uploads apart.
     */
    public void uploadFile(List<String> list_upMedias, int watermark, final int type, final Boolean isGraffiti) {
        HTRModel.uploadFile(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                ImageResponseBean imageResponseBean = (ImageResponseBean) data;
               getView().uploadFile(type,imageResponseBean.getFileIds(), isGraffiti);
            }

            @Override
            public void onFailure(String message) {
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
        }, (RxAppCompatActivity) getView(), list_upMedias, watermark);
    }

    public void addMeetingAttendance(Map map){
        SafeMeetingDetailModel.addMeetingAttendance(new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
              Base3Bean baseBean= (Base3Bean) data;
                // attendanceOk runs on every successful response before the data value is checked.
                // Data "5" calls settingSign, "1" or "2" shows the sign-in success toast, and any
                // other value, null included, does nothing more; the constant-first equals keeps a
                // null from throwing.
                getView().attendanceOk();
              if("5".equals(baseBean.getData())){
                  getView().settingSign();
               }else if("1".equals(baseBean.getData())|| "2".equals(baseBean.getData())){
                  getView().showToast("签到成功！");
              }


            }

            // Failure and error show a toast. There is no dialog change.
            @Override
            public void onFailure(String message) {
                getView().showToast(message);
            }

            @Override
            public void onError() {
                getView().showToast("连接服务器超时...");
            }

            @Override
            public void onComplete() {

            }
        },(RxAppCompatActivity)getView(),map);
    }
}
