/*
 * Handles push SDK broadcasts by their action string: registration, custom message, rich-push and
 * connection events are only logged. A delivered notification raises a badge counter, and an
 * opened notification lowers it (never below zero) and then routes the user by the payload's
 * "type". The counter is stored in the RelationUtils singleton and mirrored to the launcher badge
 * through BadgeNumberManager. Routing parses the EXTRA JSON with fastjson into PushBean2. Each
 * listed type is handed to MainActivity with the type, raw JSON and parsed bean, and any other
 * type opens MainActivity in its "default" state. The remaining private helpers each build an
 * Intent for one detail screen from PushBean2 fields.
 */
package com.garrolor.safe.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.activity.DailyManageUpDetailActivityNew;
import com.garrolor.safe.activity.DailyTaskDetailActivityNew;
import com.garrolor.safe.activity.ExamineVerifyDetailsNew;
import com.garrolor.safe.activity.HiddenDangerTiBaoDetailsNewActivity;
import com.garrolor.safe.activity.HiddenDangerXiaDaDetailsNewActivity;
import com.garrolor.safe.activity.LookBoardNewsDetailsActivity;
import com.garrolor.safe.activity.MyselectTrackingDetailsActivity;
import com.garrolor.safe.activity.SpecialRecitifyDetailsActivity;
import com.garrolor.safe.activity.TibaoClaimActivityNew;
import com.garrolor.safe.activity.TodayInspectActivity;
import com.garrolor.safe.activity.XiadaDisposeActivityNew;
import com.garrolor.safe.model.DailyManageBean;
import com.garrolor.safe.model.HiddenDangerManagerBean;
import com.garrolor.safe.model.PushBean2;
import com.garrolor.safe.model.PushBean3;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.view.activity.CheckTaskActivityNew;
import com.garrolor.safe.mvp.view.activity.Daily_affairsDetailActivity;
import com.garrolor.safe.mvp.view.activity.ExpireDetailActivity;
import com.garrolor.safe.mvp.view.activity.MainActivity;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;
import com.garrolor.safe.mvp.view.activity.SpecialAuditTaskDetailActivity;
import com.garrolor.safe.mvp.view.activity.SpecialCorrectDetailsActivity;
import com.garrolor.safe.mvp.view.activity.SpecialTaskActivity;
import com.garrolor.safe.newmodule.CorrectionCompleteDetailActivity;
import com.garrolor.safe.newmodule.HiddenCorrenctionDetailsActivity;
import com.garrolor.safe.newmodule.Hidden_Track_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_audit_DetailActivity;
import com.garrolor.safe.newmodule.Hidden_overdue_DetailActivity;
import com.garrolor.safe.newmodule.activity.ReportHandleDetailsActivity;
import com.garrolor.safe.util.BadgeNumberManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String TAG = "JPush";

    /**
     * Extra key under which changeJiguangOrg passes the push type, and startMainAct passes its
     * state string, to MainActivity.
     */
    public static final String TYPE = "type";//类型

    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Scratch copy of the badge count. The lasting value lives in RelationUtils and is reloaded
     * before each change, so this field carries nothing from one broadcast to the next.
     */
    private int badgeCount = 0;

    /**
     * Compares the action with equals on each constant, so a null action matches no branch and
     * reaches the final else. The extras bundle is expected to be present, because printBundle
     * walks its keys before any branch runs.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Runs for every action before dispatch, so the extras of every broadcast appear in the
        // debug log, including unhandled ones.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration ID is only logged here; nothing in this receiver stores it.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the key is absent, so a missing ID logs as 0 rather
            // than failing.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            // Read, increment, write back to the singleton. For example, a stored 3 becomes 4, and
            // 4 is both saved and shown on the badge.
            badgeCount = RelationUtils.getSingleTon().getBadgeCount();
            badgeCount++;
            RelationUtils.getSingleTon().setBadgeCount(badgeCount);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            // The launcher badge is set from the updated count, so the badge and the singleton
            // stay equal after each delivery.
            BadgeNumberManager.from(context).setBadgeNumber(badgeCount);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // Decrement with a floor of zero. For example, a stored 0 becomes -1 and is reset to
            // 0, so opening a notification whose arrival was never counted cannot produce a
            // negative badge.
            badgeCount = RelationUtils.getSingleTon().getBadgeCount();
            badgeCount--;
            if (badgeCount < 0) {
                badgeCount = 0;
            }
            RelationUtils.getSingleTon().setBadgeCount(badgeCount);
            BadgeNumberManager.from(context).setBadgeNumber(badgeCount);
            // Routing runs after the badge update, so the count is already lowered and saved even
            // if parsing the payload fails.
            skipToUI(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // getBooleanExtra falls back to false when the connection flag is missing, so an
            // absent extra logs as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is only logged; nothing else happens for it.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra. The notification ID and the connection
        // flag use typed getters, and the EXTRA JSON is expanded into one line per top-level
        // field.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                // Read with getInt because this extra is an int; reading it with getString would
                // print null.
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string is logged and skipped, so it adds no line to the output.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // A malformed EXTRA string only logs an error. That key contributes nothing
                    // and the loop moves on to the next extra.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        // For example, an EXTRA of {"type":"1","id":"5"} yields
                        // "\nkey:cn.jpush.android.EXTRA, value: [type - 1]" and a matching line
                        // for id. The order follows the JSONObject key iterator.
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for values stored under another type, so such
                // extras print as "value:null" instead of failing.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //发送广播提醒
    Notification.Builder mBuilder;
    /**
     * Used only by showNotification. The manager is fetched once on first use and then reused,
     * while the builder and the notification are replaced on each call.
     */
    NotificationManager mManager;
    Notification mNotification;


    /**
     * Forwards to startIntentSupervisorApproval with status 8, isfrom "DZG", abarstatus "8" and
     * tag "content1". Oid is the id concatenated with "", so an id of "57" gives Oid "57", and a
     * null id gives the text "null".
     */
    private void skipUIInspectionTaskSectification(PushBean2 pushBean2, Context context) {
        startIntentSupervisorApproval(context, pushBean2, 8, "DZG", pushBean2.getId() + "", "8", pushBean2.getChannel(), pushBean2.getId(), "content1");
    }

    //根据type跳转到相应的页面
    private void skipToUI(Context context, Bundle bundle) {
        // EXTRA holds the JSON payload attached to the opened notification.
        String data = bundle.getString("cn.jpush.android.EXTRA");
        Log.i("tag", data);
        // fastjson maps the payload's fields onto PushBean2. The raw string is still kept, because
        // changeJiguangOrg forwards both forms.
        PushBean2 data2 = JSON.parseObject(data, PushBean2.class);
        String type = data2.getType();
        // A switch on a null String throws NullPointerException, so a payload without a type stops
        // here rather than reaching default.
        switch (type) {
            // Every listed case makes the same changeJiguangOrg call with the same arguments. The
            // separate labels only keep the meaning of each code, and pairs such as "15"/"150"
            // share one body.
            case "1"://隐患上报
                changeJiguangOrg(context, type, data2, data);
                break;
            case "2"://隐患上报（驳回）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "7":
                changeJiguangOrg(context, type, data2, data);
                break;
            case "8"://隐患整改（驳回）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "9"://隐患验证
                changeJiguangOrg(context, type, data2, data);
                break;
            case "3"://（校验）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "4"://4	隐患消项（我的审批）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "5"://5	隐患消项（驳回）	  
                changeJiguangOrg(context, type, data2, data);
                break;
            case "6"://6	隐患消项（验证通过）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "10"://10延期申请（我的审批）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "11"://延期申请（驳回）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "12"://延期申请（验证通过）
                changeJiguangOrg(context, type, data2, data);
                break;
            case "13"://重大隐患延期申请	
                changeJiguangOrg(context, type, data2, data);
                break;
            case "14"://三违行为上报	   
                changeJiguangOrg(context, type, data2, data);
                break;
            case "15"://上报审批
            case "150"://我的提报
                changeJiguangOrg(context, type, data2, data);
                break;
            case "16"://日常监督-我的审批
            case "160"://日常监督
                changeJiguangOrg(context, type, data2, data);
                break;
            case "17"://特殊作业-我的审批
            case "170"://特殊作业
                changeJiguangOrg(context, type, data2, data);
                break;
            case "18":
            case "180"://风险事故
                changeJiguangOrg(context, type, data2, data);
                break;
            case "19"://抽查计划-被驳回
            case "190"://抽查计划
                changeJiguangOrg(context, type, data2, data);
                break;
            case "20"://临明光任务：
                changeJiguangOrg(context, type, data2, data);
                break;
            case "21"://班前检查打开：
                changeJiguangOrg(context, type, data2, data);
                break;
            case "22"://岗位责任：
                changeJiguangOrg(context, type, data2, data);
                break;
            case "23"://专项检查：
                changeJiguangOrg(context, type, data2, data);
                break;
            case "24"://安全观察：
                changeJiguangOrg(context, type, data2, data);
                break;
            case "30"://日常监督：被驳回--还是其他三种形式
                changeJiguangOrg(context, type, data2, data);
                break;
            case "31"://风险事故：被驳回
                changeJiguangOrg(context, type, data2, data);
                break;
            case "32"://院外综合：审查已完成
                changeJiguangOrg(context, type, data2, data);
                break;
            case "33"://审查已退回
                changeJiguangOrg(context, type, data2, data);
                break;
            case "34":// 可整改
                changeJiguangOrg(context, type, data2, data);
                break;
            case "111"://到期舍弃提醒
                changeJiguangOrg(context, type, data2, data);
                break;
            case "112"://到期舍弃提醒
                changeJiguangOrg(context, type, data2, data);
                break;
            case "113"://到期舍弃提醒
                changeJiguangOrg(context, type, data2, data);
                break;
            case "114"://到期舍弃提醒
                changeJiguangOrg(context, type, data2, data);
                break;
            case "115"://到期舍弃提醒
                changeJiguangOrg(context, type, data2, data);
                break;
            case "50"://知识问答
                changeJiguangOrg(context, type, data2, data);
                break;
            case "51"://知识答题
                changeJiguangOrg(context, type, data2, data);
                break;
            case "60"://知识测试
                changeJiguangOrg(context, type, data2, data);
                break;
            case "80"://复查跟踪
                changeJiguangOrg(context, type, data2, data);
                break;
            case "70"://整改复查
                changeJiguangOrg(context, type, data2, data);
                break;
            case "71"://重大隐患复查
                changeJiguangOrg(context, type, data2, data);
                break;
            case "90"://三违行为陪训
                changeJiguangOrg(context, type, data2, data);
                break;
            case "100"://院外综合复查
                changeJiguangOrg(context, type, data2, data);
                break;
            // Any type not listed above, for example "99", opens MainActivity with TYPE set to
            // "default" and without the payload.
            default://综合推送
                startMainAct(context, "default");
                break;
        }
    }

    /**
     * Passes the routing decision to MainActivity. It sends the type under TYPE, the raw JSON
     * under "extras" and the parsed bean under "PushBean2". putExtra accepts the bean only as a
     * Serializable or Parcelable.
     */
    private void changeJiguangOrg(Context context, String type, PushBean2 data2, String data) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("extras", data);
        intent.putExtra("PushBean2", data2);
        // Starting an activity from a receiver's non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开自定义到期提醒界面
     */
    private void startExpireAct(Context context, PushBean2 data2) {
        // Opens the expiry detail screen with the payload's validity date, name and uuid as
        // separate string extras.
        Intent intent = new Intent(context, ExpireDetailActivity.class);
        intent.putExtra("time", data2.getValidityDate());
        intent.putExtra("name", data2.getName());
        intent.putExtra("uuid", data2.getUuid());
        context.startActivity(intent);
    }

    /**
     * Opens MainActivity carrying only a state string under TYPE, with no payload. skipToUI uses
     * it for unknown types.
     */
    private void startMainAct(Context context, String state) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra(TYPE, state);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startIntentDailyAffairsDetail(final Context context,
                                               PushBean2 data) {
        // The payload's uuid, not its id, is sent under "id". isJPush marks the launch as coming
        // from a push.
        Intent intent = new Intent();
        intent.setClass(context,
                Daily_affairsDetailActivity.class);
        intent.putExtra("id", data.getUuid());
        intent.putExtra("isJPush", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转至 综合上报详情
     *
     * @param context
     * @param data2   推送信息参数
     * @param isTrack 未使用
     */
    private void startIntentReportHandleDetails(final Context context,
                                                PushBean2 data2, boolean isTrack) {
        // Opens the report detail screen with the payload id under "upid" and a notification
        // marker.
        Intent intent = new Intent();
        intent.setClass(context, ReportHandleDetailsActivity.class);
        intent.putExtra("upid", data2.getId());
        // The datasource extra is added only when the string is non-empty. TextUtils.isEmpty
        // covers both null and "". A value of "2" is sent as the int 2, and non-numeric text would
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(data2.getDatasource()))
            intent.putExtra("datasource", Integer.parseInt(data2.getDatasource()));
        intent.putExtra("notifycation", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 三违计分订单详情
     */
    private void startIntentSpecialCorrection(final Context context,
                                              PushBean2 data2, boolean isTrack) {
        Intent intent = new Intent();
        intent.setClass(context, SpecialCorrectDetailsActivity.class);
        // Long.valueOf turns an id of "42" into 42L. A null or non-numeric id throws
        // NumberFormatException before any activity starts.
        intent.putExtra("dangerid", Long.valueOf(data2.getId()));
        intent.putExtra("isFromTracking", isTrack);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startIntentInspectionReport(final Context context,
                                             String data, PushBean2 data2) {
        // Parses the same raw JSON a second time into PushBean3.
        PushBean3 pushBean3 = JSON.parseObject(data, PushBean3.class);
        // A fresh DailyManageBean carries only the reported id taken from the payload.
        DailyManageBean deparment = new DailyManageBean();
        deparment.setReportedid(data2.getId());//id

        // The branch uses the channel of the freshly built bean, not the payload's channel. A
        // channel of 0 opens DailyManageUpDetailActivityNew, 4 opens
        // MyselectTrackingDetailsActivity, and any other value starts nothing.
        if (deparment.getChannel() == 0) {// 手机上报的

            Intent intent = new Intent(context,
                    DailyManageUpDetailActivityNew.class);

            intent.putExtra("bean", deparment);
            intent.putExtra("isfrom", "XJRW");
            intent.putExtra("channel", Integer.valueOf(deparment.getChannel()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (deparment.getChannel() == 4) {// 巡检上报的
            Intent intent = new Intent(context,
                    MyselectTrackingDetailsActivity.class);
            intent.putExtra("bean", deparment);
            intent.putExtra("isfrom", "XJSB");
            intent.putExtra("status", 3);
            intent.putExtra("Oid", deparment.getReportedid());
            intent.putExtra("channel", Integer.valueOf(deparment.getChannel()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    //    消息通知整改  只需按模块连接进入界面
    private void startIntentSpecialRecitifyDetailsActivity(final Context context,
                                                           String id, String value, String zj_dzg) {
        // Passes its three strings straight through as "itemid", "statas" and "isfrom", plus the
        // notification marker.
        Intent intent = new Intent(context,
                SpecialRecitifyDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("itemid", id);
        intent.putExtra("statas", value);
        intent.putExtra("isfrom", zj_dzg);
        intent.putExtra("notifycation", true);
        context.startActivity(intent);
    }

    /**
     * 跳转到日常检查详情
     */
    private void startIntentDailyTaskDetailActivityNew(final Context context,
                                                       PushBean2 data2) {
        // Opens the daily task detail with the payload id as "tid", a fixed taskFlag of "0", a
        // fixed username and the notification marker.
        Intent intent = new Intent(context, DailyTaskDetailActivityNew.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tid", data2.getId());
        intent.putExtra("taskFlag", "0");
        intent.putExtra("username", "测试用户");
        intent.putExtra("notifycation", true);
        context.startActivity(intent);
    }

    private void startIntentHidden_trouble_report(Context context,
                                                  PushBean2 data2) {
        // The bean only gets dangerreportedid from the payload, so its own channel extra comes
        // from the bean, not from the push.
        HiddenDangerManagerBean bean = new HiddenDangerManagerBean();
        bean.setDangerreportedid(data2.getId());
        // A payload channel of 2 opens the XiaDa screen with isfrom "YHXDSB". Every other channel
        // opens the TiBao screen with "YHTBSB". Both branches send dangerid as Oid and id, and
        // status "20".
        if (data2.getChannel() == 2) {// 线下上报
            Intent intent = new Intent(context,
                    HiddenDangerXiaDaDetailsNewActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("isfrom", "YHXDSB");
            intent.putExtra("status", "20");
            intent.putExtra("Oid", data2.getDangerid());
            intent.putExtra("channel", bean.getChannel());
            intent.putExtra("id", data2.getDangerid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {// 手机上报
            Intent intent = new Intent(context,
                    HiddenDangerTiBaoDetailsNewActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("isfrom", "YHTBSB");
            intent.putExtra("Oid", data2.getDangerid());
            intent.putExtra("bean", bean);
            intent.putExtra("status", "20");
            intent.putExtra("channel", bean.getChannel());
            intent.putExtra("id", data2.getDangerid());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void startIntentTibaoClaimActivityNew(final Context context,
                                                  PushBean2 data2) {
        // Passes only the payload id to the claim screen.
        Intent intent = new Intent(context,
                TibaoClaimActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", data2.getId());
        context.startActivity(intent);
    }

    private void startIntentXiadaDisposeActivityNew(final Context context,
                                                    PushBean2 data2) {
        // Passes only the payload id to the dispose screen.
        Intent intent = new Intent(context,
                XiadaDisposeActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", data2.getId());
        context.startActivity(intent);
    }

    /**
     * Opens TodayInspectActivity with no extras.
     */
    private void stratIntentTodayInspectActivity(final Context context) {
        Intent intent = new Intent(context,
                TodayInspectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    private void startIntentTodayInspectActivity(final Context context,
                                                 PushBean2 data2) {
        // Fills an intent for TodayInspectActivity with the payload id, the notification marker,
        // statas 8 and tag "content1".
        Intent intent = new Intent(context,
                TodayInspectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", data2.getId());
        intent.putExtra("notifycation", true);
        intent.putExtra("statas", 8);
        intent.putExtra("tag", "content1");
    }

    /**
     * 跳转至专项 上报 主管部审批
     *
     * @param context
     * @param data2
     * @param i          code码
     * @param isfrom     来源
     * @param Oid        id
     * @param abarstatus 消项状态
     * @param channel    渠道
     * @param id         id
     * @param tag        推送的Type
     */
    private void startIntentSupervisorApproval(Context context, PushBean2 data2, int i, String isfrom, String Oid, String abarstatus, int channel, String id, String tag) {
        // The target screen depends on the payload's channel, not on the channel parameter.
        // Channel 0 or 1 opens ExamineVerifyDetailsNew, 4 opens MyselectTrackingDetailsActivity, 2
        // opens the XiaDa screen, and any other value opens the TiBao screen. Each branch sends
        // its own status or Oid extras.
        Intent intent;
        if (data2.getChannel() == 0 || 1 == data2.getChannel()) {//手机隐患
            intent = new Intent(
                    context,
                    ExamineVerifyDetailsNew.class);
            intent.putExtra("status", i);
            intent.putExtra("isfrom", isfrom);
        } else if (4 == data2.getChannel()) {
            intent = new Intent(
                    context,
                    MyselectTrackingDetailsActivity.class);
            intent.putExtra("Oid", Oid);
            intent.putExtra("abarstatus", abarstatus);
            intent.putExtra("isfrom", isfrom);
        } else if (2 == data2.getChannel()) {
            // app隐患线下上报
            intent = new Intent(
                    context,
                    HiddenDangerXiaDaDetailsNewActivity.class);
            intent.putExtra("Oid", Oid);
            intent.putExtra("dangerstatus", i);
            intent.putExtra("isfrom", isfrom);
        } else {
            // app隐患线上手机提报
            intent = new Intent(
                    context,
                    HiddenDangerTiBaoDetailsNewActivity.class);
            intent.putExtra("Oid", Oid);
            intent.putExtra("dangerstatus", i);
            intent.putExtra("isfrom", isfrom);
        }
        // These extras are shared by every branch. The channel parameter, which may differ from
        // data2's channel, goes under "channel", and i goes under "statas" in addition to any
        // branch-specific status key.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        intent.putExtra("channel", channel);
        intent.putExtra("id", id);
        intent.putExtra("statas", i);
        intent.putExtra("tag", tag);
        context.startActivity(intent);

    }


    /**
     * 重大 隐患 允许请料转台（全部任务）
     */
    private void startIntentHiddenCorrenctionDetailsActivity(Context context, PushBean2 data2) {
        // The id is sent as a Long under "dangerid", so it must be numeric, or Long.valueOf throws
        // NumberFormatException.
        Intent intent = new Intent(context,
                HiddenCorrenctionDetailsActivity.class);
        intent.putExtra("dangerid", Long.valueOf(data2.getId()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        intent.putExtra("state", data2.getState());
        // reject and pending are added only when actionState is neither null nor empty. Otherwise
        // the screen receives just the id, state and notification marker.
        if (!TextUtils.isEmpty(data2.getActionState())) {
            //挂起或者其他状态
            intent.putExtra("reject", data2.getActionState());
            intent.putExtra("pending", "极光");
        }
        context.startActivity(intent);
    }

    /**
     * 重大 隐患检查
     * 待整改 种  待校验状态
     */
    private void startIntentHidden_audit_DetailActivity(Context context,
                                                        PushBean2 data2) {
        // Unlike the correction screen, this one receives the id as a String under "id", together
        // with the state.
        Intent intent = new Intent(context,
                Hidden_audit_DetailActivity.class);
        intent.putExtra("id", data2.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        intent.putExtra("state", data2.getState());
        context.startActivity(intent);
    }

    /**
     * 重大 隐患 整改状态
     */
    private void startIntentHiddenCorrenction(Context context,
                                              PushBean2 data2) {
        // The payload's state string picks the screen: "1" opens correction details (id as a
        // Long), "2" opens audit, "4" opens overdue with source "1", and "6" opens completion with
        // cansupvise false. The state is compared with equals on each literal, so a null or
        // unlisted state starts nothing.
        if ("1".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("dangerid", Long.valueOf(data2.getId()));
            intent.putExtra("isfromTracking", true);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else if ("2".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    Hidden_audit_DetailActivity.class);
            intent.putExtra("id", data2.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if ("4".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    Hidden_overdue_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", data2.getId());
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        } else if ("6".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    CorrectionCompleteDetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", data2.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("cansupvise", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        }
    }

    /**
     * 重大 隐患 消向
     */
    private void startIntentHidden_overdue_DetailActivity(Context context,
                                                          PushBean2 data2) {
        // Opens the overdue screen with the id, state and notification marker, but without the
        // source or tracking extras.
        Intent intent = new Intent(context,
                Hidden_overdue_DetailActivity.class);
        intent.putExtra("id", data2.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        intent.putExtra("state", data2.getState());
        context.startActivity(intent);
    }

    /**
     * 可抄送
     */
    private void startIntentCopy(Context context,
                                 PushBean2 data2) {
        // Uses the same state table as startIntentHiddenCorrenction, with three differences: "2"
        // opens Hidden_Track_DetailActivity, every branch sends source "1", and "6" sets
        // cansupvise to true. Unlisted states start nothing.
        if ("1".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("dangerid", Long.valueOf(data2.getId()));
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);

        } else if ("2".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    Hidden_Track_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", data2.getId());
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        } else if ("4".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    Hidden_overdue_DetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", data2.getId());
            intent.putExtra("isfromTracking", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        } else if ("6".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    CorrectionCompleteDetailActivity.class);
            intent.putExtra("source", "1");
            intent.putExtra("id", data2.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("cansupvise", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        }
    }

    /**
     * 重大 隐患 允许请料转台（我的批复）
     * 待整改 种 消项状态
     */
    private void startIntentMySupervisor(Context context,
                                         PushBean2 data2) {
        // Uses the same "1"/"2"/"4"/"6" table without source extras. Only "6" marks isfromTracking
        // and sets cansupvise true. State "9" also opens the correction screen, with the same
        // extras as "1".
        if ("1".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("dangerid", Long.valueOf(data2.getId()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);

        } else if ("2".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    Hidden_audit_DetailActivity.class);
            intent.putExtra("id", data2.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        } else if ("4".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    Hidden_overdue_DetailActivity.class);
            intent.putExtra("id", data2.getId());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        } else if ("6".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    CorrectionCompleteDetailActivity.class);
            intent.putExtra("id", data2.getId());
            intent.putExtra("isfromTracking", true);
            intent.putExtra("cansupvise", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);
        } else if ("9".equals(data2.getState())) {
            Intent intent = new Intent(context,
                    HiddenCorrenctionDetailsActivity.class);
            intent.putExtra("dangerid", Long.valueOf(data2.getId()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("notifycation", true);
            intent.putExtra("state", data2.getState());
            context.startActivity(intent);

        }
    }

    // 1.上报
    private void startIntentReportHandleDetailsActivity(final Context context,
                                                        PushBean2 data2) {
        // Same target as startIntentReportHandleDetails, but without the datasource extra.
        Intent intent = new Intent(context,
                ReportHandleDetailsActivity.class);
        intent.putExtra("upid", data2.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        context.startActivity(intent);
    }

    private void startIntentNews(Context context,
                                 PushBean2 data2) {
        // id, islike and like are converted from strings. A like of "12" is sent as 12, and a null
        // or non-numeric value throws NumberFormatException before launch.
        Intent intent = new Intent(context,
                LookBoardNewsDetailsActivity.class);
        intent.putExtra("id", Long.valueOf(data2.getId()));
        intent.putExtra("isfrom", "notifycation");
        intent.putExtra("islike", Integer.valueOf(data2.getIslike()));
        intent.putExtra("like", Integer.valueOf(data2.getLike()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifycation", true);
        context.startActivity(intent);
    }

    // 8.日常检查任务
    private void startIntentDailyInspection(final Context context) {
        // The menu bean is looked up in the RelationUtils singleton by a fixed key and passed as
        // "menu_bean". startIntentSpecialTask uses the same key.
        Intent intent = new Intent(context,
                CheckTaskActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menu_bean", RelationUtils.getSingleTon()
                .get_FuctionBean("menu_m_3_225"));
        context.startActivity(intent);
    }

    private void startIntentSpecialTask(final Context context) {
        // Same menu-bean lookup as startIntentDailyInspection, but opens SpecialTaskActivity.
        Intent intent = new Intent(context,
                SpecialTaskActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menu_bean", RelationUtils.getSingleTon()
                .get_FuctionBean("menu_m_3_225"));
        context.startActivity(intent);
    }

    // 8.专项任务
    private void startIntentSpecialTaskTracking(final Context context,
                                                PushBean2 data2, boolean isTrack) {
        // The id becomes a Long and the state an int. A state of "3" is sent as 3, and a null or
        // non-numeric state throws NumberFormatException.
        Intent intent = new Intent(context,
                SpecialAuditTaskDetailActivity.class);
        intent.putExtra("dangerid", Long.valueOf(data2.getId()));
        intent.putExtra("isFromTracking", isTrack);
        intent.putExtra("state", Integer.parseInt(data2.getState()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /* 9.消息 */

    private void startIntentMessage(final Context context,
                                    PushBean2 data2) {
        // Sends the whole parsed bean under "messagePushBean" rather than single fields, plus a
        // push marker.
        Intent intent = new Intent(context,
                MessageDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("messagePushBean", data2);
        intent.putExtra("push", true);
        context.startActivity(intent);
    }

    /**
     * 没用
     */
    private void showNotification(Context context, String title,
                                 String content, int id) {

        // The NotificationManager is fetched on the first call and kept in mManager for later
        // calls.
        if (mManager == null) {
            mManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Cancels any notification already shown under this id before posting a new one under the
        // same id.
        mManager.cancel(id);
        mBuilder = new Notification.Builder(context);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);
        mBuilder.setSmallIcon(R.mipmap.icon_app);
        mNotification = mBuilder.build();
        // Assigning flags replaces any flags the builder set with FLAG_AUTO_CANCEL alone, rather
        // than adding to them.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;//点击后自动清除
        Intent intent = new Intent();
        // The click intent uses the opened-notification action and puts the id under the same key
        // that onReceive and printBundle read.
        intent.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.addCategory("com.rg.fragmentdemo");
        Bundle bundle = new Bundle();
        bundle.putInt("cn.jpush.android.NOTIFICATION_ID", id);
        intent.putExtras(bundle);
        // The request code is the notification id, so each id gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same id,
        // so id 5 always carries the newest bundle.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        // Posting under the same id replaces the previous notification with that id instead of
        // adding a second one.
        mManager.notify(id, mNotification);
    }

}
