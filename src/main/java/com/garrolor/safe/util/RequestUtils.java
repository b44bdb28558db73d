/*
 * Static helpers that build request bodies and headers, send POST and multipart upload requests
 * through xUtils' x.http(), and turn the numeric code inside each YBaseBean response into a
 * CallbackListener call, a toast or a forced logout. Every network entry point first checks
 * isNetworkConnected; when offline it only shows a toast and returns, so the listener is never
 * called. Headers come from the RelationUtils singleton (token, org token), and quit resets that
 * same singleton, clears preferences and push state, and restarts LoginActivity. Smaller helpers
 * sign parameters, build image URLs, rename captured files and read display metrics.
 */
package com.garrolor.safe.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.R;
import com.garrolor.safe.YBaseActivity;
import com.garrolor.safe.YBaseApplication;
import com.garrolor.safe.YBaseBean;
import com.garrolor.safe.core.CallbackListener;
import com.garrolor.safe.core.RequestURI;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;
import com.garrolor.safe.mvp.view.activity.LoginActivity;
import com.garrolor.safe.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The class declares no fields, so all state these methods read or reset lives in RelationUtils,
 * PreferenceUtils and AppManager.
 */
public class RequestUtils {

    /**
     * 对参数进行签名后返回至
     *
     * @param parameters
     */
    public static String getBodyContent(Map<String, Object> parameters, String mKey) {
        // Stays null when any step below throws, so callers get null instead of an exception.
        String s = null;//url转述+sign
        StringBuilder sb = new StringBuilder();
        try {
            // Keys are sorted in natural String order, which is case-sensitive (uppercase before
            // lowercase), so the signed text does not depend on the map's iteration order.
            Set es = parameters.keySet();
            List<String> list = new ArrayList<String>(es);
            Collections.sort(list);
            for (String k : list) {
                // Values that are null or whose string form is empty are left out of the signed
                // text but still go into the JSON.
                if (parameters.get(k) != null && !TextUtils.isEmpty(parameters.get(k).toString())) {
                    // Example: {b=2, a=1, c=""} with key K gives "a=1&b=2&key=K", because c's
                    // empty value is skipped; c still appears in the JSON below.
                    sb.append(k).append('=').append(parameters.get(k)).append('&');
                }
            }
            // The key always comes last with no trailing '&', even when every parameter was
            // skipped, giving just "key=K".
            sb.append("key=" + mKey);
            // getBytes() uses the platform default charset, so any non-ASCII value is hashed in
            // that encoding before the hex digest is uppercased.
            String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();//大写md5值
            JSONObject jsonObject = new JSONObject(parameters);
            // The sign field is added after signing, so it never takes part in its own digest.
            jsonObject.put("sign", packageSign);
            // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, so the
            // result can contain line breaks.
            s = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
    /**
     * Builds the same sorted text and digest as getBodyContent, but the encoded JSON carries no
     * sign field.
     */
    public static String getBodyContent_(Map<String, Object> parameters, String mKey) {
        String s = null;//url转述+sign
        StringBuilder sb = new StringBuilder();
        try {
            Set es = parameters.keySet();
            List<String> list = new ArrayList<String>(es);
            Collections.sort(list);
            for (String k : list) {
                if (parameters.get(k) != null && !TextUtils.isEmpty(parameters.get(k).toString())) {
                    sb.append(k).append('=').append(parameters.get(k)).append('&');
                }
            }
            sb.append("key=" + mKey);
            String packageSign = MD5.getMessageDigest(sb.toString().getBytes()).toUpperCase();//大写md5值
            JSONObject jsonObject = new JSONObject(parameters);
            // Uses the same Base64.DEFAULT flags as getBodyContent, so line breaks can appear in
            // this output too.
            s = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Turns a comma-separated list of file ids into download URLs under AZB_UPLOAD, for example
     * "a1,b2" gives two URLs ending in fileId=a1 and fileId=b2.
     */
    public static List<String> getImages(String upkeep_img) {
        List<String> path = new ArrayList<String>();
        // Both a null reference and the literal text "null" mean there are no images. An empty
        // string is not caught here: it splits into one empty id and gives one URL.
        if(upkeep_img==null||"null".equals(upkeep_img))
            return path;
        String[] split = upkeep_img.split(",");
        for (int j = 0, len = split.length; j < len; j++) {
            try {
                path.add(CommonConstancts.AZB_UPLOAD + "/fileupload/file/downFile?fileId=" + split[j]);
            } catch (Exception e) {
            }
        }
        return path;
    }

    /**
     * post请求，请求体只含hid
     *
     * @param activity
     * @param listener
     * @param hid
     */
    public static void requestNet(final Activity activity, final String url, String hid, final CallbackListener<String> listener) {
        // Offline callers get only a toast. Neither onSuccess nor onFailure is called, so a screen
        // waiting on the listener must not rely on a callback.
        if (!RequestUtils.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_connection);
            return;
        }
        RequestParams params = new RequestParams(url);
        // Adds the source, token and userOrgToken headers from the RelationUtils singleton.
        RequestUtils.initParams(activity, params);
        Map<String, Object> body = new HashMap<>();
        body.put("hid", hid);
        try {
            // The body is the JSON object {"hid": hid} and nothing else.
            params.setBodyContent(new JSONObject(body).toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the body is handled as an expired session, with a toast
            // followed by a logout through quit.
            ToastUtil.show("用户失效，请从新登录");
            RequestUtils.quit(activity);
        }
        LogUtil.e("当前请求接口:" + url +
                "\nuserid：" + RelationUtils.getSingleTon().getUserUUID() +
                "\nparams:" + params.getBodyContent());
        x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
            @Override
            public void onSuccess(YBaseBean result) {
                LogUtil.e("当前请求接口:" + url + "结果" + result.toString());
                // Only code 200 reaches the listener. Every other code ends in a toast, and 205,
                // 218, 801 and 401 also log out through quit. In those cases the listener hears
                // nothing.
                int code = result.getCode();
                if (code == 200) {
                    String mResult = result.getResult();
                    LogUtil.e("---------------" + mResult + "--------------------------");
                    String servertime = result.getServerTime();
                    int length = result.getCount();
                    // The listener receives the result string, the server time, the count and the
                    // request URL, so one listener can tell apart several requests by URL.
                    listener.onSuccess(mResult, servertime, length, url);
                } else if (code == 205) {
                    Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 218) {
                    Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 206) {
                    Toast.makeText(x.app(), "用户名不存在", Toast.LENGTH_SHORT).show();
                } else if (code == 208) {
                    Toast.makeText(x.app(), "密码错误", Toast.LENGTH_SHORT).show();
                } else if (code == 221) {
                    Toast.makeText(x.app(), "客户编码不存在", Toast.LENGTH_SHORT).show();
                } else if (code == 209) {
                    Toast.makeText(x.app(), "用户已经被删除", Toast.LENGTH_SHORT).show();
                } else if (code == 219) {
                    Toast.makeText(x.app(), "该用户已禁用", Toast.LENGTH_SHORT).show();
                } else if (code == 220) {
                    Toast.makeText(x.app(), "系统未注册，请联系管理员!", Toast.LENGTH_SHORT).show();
                } else if (code == 215) {
                    Toast.makeText(x.app(), "原密码错误", Toast.LENGTH_SHORT).show();
                } else if (code == 801) {
                    Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 401) {
                    // For 401 the toast shows the server's own data text rather than a fixed
                    // message.
                    Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else {
                    LogUtil.e("接口:\n" + url + "\n服务器返回：" + result.toString());
                    // Codes not listed above show their bare number as the toast.
                    Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(x.app(), "连接不上服务器", Toast.LENGTH_SHORT).show();
                LogUtil.e("当前请求接口：" + url + "错误信息" + ex.getMessage());
                // The first argument is always empty here, and the second is the exception's
                // message.
                listener.onFailure("", ex.getMessage(), url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation only shows a toast; the listener is not called.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * post请求 body请求体
     *
     * @param activity
     * @param url
     * @param map
     * @param isShowDialog
     * @param listener
     */
    public static void requestNetParam(final Activity activity, final String url, Map map, final boolean isShowDialog, final CallbackListener<String> listener) {
        if (!RequestUtils.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_connection);
            return;
        }
        RequestParams params = new RequestParams(url);
        // Uses the same three headers as requestNet.
        RequestUtils.initParams(activity, params);
        LogUtil.e("asd:" + JSON.toJSONString(map).toString());
        String s = JSON.toJSONString(map);
        LogUtil.e("asd:" + s);
        JSONObject parseObject = JSONObject.parseObject(s);
        try {
            // The batch-insert endpoint takes the value stored under "record" as its raw body, so
            // that value must already be JSON text. A non-String value throws ClassCastException,
            // which the catch below handles as an expired session.
            if (url.equalsIgnoreCase(CommonConstancts.AZB_COMMON.concat("business/v1/task/insertBatch")))
                params.setBodyContent((String) map.get("record"));//批量添加
            else
                params.setBodyContent(new JSONObject(map).toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("用户失效，请从新登录");
            RequestUtils.quit(activity);
        }
        LogUtil.e("当前请求接口:" + url +
                "\nuserid：" + RelationUtils.getSingleTon().getUserUUID() +
                "\nparams:" + params.getBodyContent());
        x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
            @Override
            public void onSuccess(YBaseBean result) {
                LogUtil.e("当前请求接口:" + url + "\n结果:\n" + result.toString());
                int code = result.getCode();
                if (code == 200) {
                    String mResult = result.getResult();
                    String servertime = result.getServerTime();
                    int length = result.getCount();
                    String msg = result.getMsg();
                    // REPORTED_CLAIM is the only URL whose listener receives the response message
                    // instead of the result field.
                    if (url.equals(RequestURI.REPORTED_CLAIM)) {
                        listener.onSuccess(msg, servertime, length, url);
                    } else {
                        listener.onSuccess(mResult, servertime, length, url);
                    }
                } else if (code == 205) {
                    Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 218) {
                    Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 206) {
                    Toast.makeText(x.app(), "用户名不存在", Toast.LENGTH_SHORT).show();
                } else if (code == 208) {
                    Toast.makeText(x.app(), "密码错误", Toast.LENGTH_SHORT).show();
                } else if (code == 221) {
                    Toast.makeText(x.app(), "客户编码不存在", Toast.LENGTH_SHORT).show();
                } else if (code == 209) {
                    Toast.makeText(x.app(), "用户已经被删除", Toast.LENGTH_SHORT).show();
                } else if (code == 219) {
                    Toast.makeText(x.app(), "该用户已禁用", Toast.LENGTH_SHORT).show();
                } else if (code == 220) {
                    Toast.makeText(x.app(), "系统未注册，请联系管理员!", Toast.LENGTH_SHORT).show();
                } else if (code == 215) {
                    Toast.makeText(x.app(), "原密码错误", Toast.LENGTH_SHORT).show();
                } else if (code == 801) {
                    Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 401) {
                    Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else {
                    LogUtil.e("\n" + url + "\n返回码：" + code + "\nresult:" + result.toString());
                    // DANGER_BATCHADD treats code 300 as a success and passes -1 as the count, so
                    // its listener can tell this case from a normal 200. Any other unlisted code
                    // for that URL reaches neither the listener nor a toast.
                    if (url.equals(RequestURI.DANGER_BATCHADD)) {
                        if (result.getCode() == 300) {
                            String mResult = result.getResult();
                            String servertime = result.getServerTime();
                            int length = result.getCount();
                            listener.onSuccess(mResult, servertime, -1, url);
                        }
                    } else {
                        // All other URLs get a toast with the code and then onFailure with the
                        // server's data text.
                        ToastUtil.show("" + result.getCode());
                        listener.onFailure("", result.getData(), url);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.e("当前请求接口：" + url + "错误信息" + ex.getMessage());
                // DANGER_MAIN_COUNT and INDEX_FINDORDERBYCHECKED fail without a toast. Every other
                // URL shows "cannot connect" before onFailure.
                if (url.equals(RequestURI.DANGER_MAIN_COUNT)) {
                    listener.onFailure("", ex.getMessage(), url);
                } else if (url.equals(RequestURI.INDEX_FINDORDERBYCHECKED)) {
                    listener.onFailure("", ex.getMessage(), url);
                } else {
                    Toast.makeText(x.app(), "连接不上服务器", Toast.LENGTH_SHORT).show();
                    listener.onFailure("", ex.getMessage(), url);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }
    public static void requestNetParamTranslate(final YBaseActivity activity, final String url, Map map, final boolean isShowDialog, final CallbackListener<String> listener) {
        if (!RequestUtils.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_connection);
            return;
        }
        // The body comes from the activity's own getBodyContentTranslate instead of plain JSON,
        // which is why this variant needs a YBaseActivity.
        String bodyContent = activity.getBodyContentTranslate(map);
        RequestParams params = new RequestParams(url);
        // Only the source and token headers are set here. Unlike initParams, no userOrgToken
        // header is sent.
        params.addHeader("source", "app");
        params.addHeader("token", RelationUtils.getSingleTon().getUserToken());
        params.setBodyContent(bodyContent);
        // The dialog is created on every call but shown only when isShowDialog is true. dialogShow
        // and dialogMiss both check the same flag, so a hidden dialog is never touched.
        CustomProgressDialog dialog = new CustomProgressDialog(activity, R.style.CustomDialog, "安全加载中", R.drawable.loading_frame);
        dialogShow(isShowDialog,dialog);
        LogUtil.e("当前请求接口:" + url +
                "\nuserid：" + RelationUtils.getSingleTon().getUserUUID() +
                "\nparams:" + params.getBodyContent());
        x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
            @Override
            public void onSuccess(YBaseBean result) {
                LogUtil.e("当前请求接口:" + url + "\n结果:\n" + result.toString());
                // The dialog is dismissed before any dispatch, so a listener or a quit that opens
                // new UI does not leave the loading dialog on screen.
                dialogMiss(isShowDialog, dialog);
                int code = result.getCode();
                if (code == 200) {
                    String mResult = result.getResult();
                    String servertime = result.getServerTime();
                    int length = result.getCount();
                    String msg = result.getMsg();
                    if (url.equals(RequestURI.REPORTED_CLAIM)) {
                        listener.onSuccess(msg, servertime, length, url);
                    } else {
                        listener.onSuccess(mResult, servertime, length, url);
                    }
                } else if (code == 205) {
                    Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 218) {
                    Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 206) {
                    Toast.makeText(x.app(), "用户名不存在", Toast.LENGTH_SHORT).show();
                } else if (code == 208) {
                    Toast.makeText(x.app(), "密码错误", Toast.LENGTH_SHORT).show();
                } else if (code == 221) {
                    Toast.makeText(x.app(), "客户编码不存在", Toast.LENGTH_SHORT).show();
                } else if (code == 209) {
                    Toast.makeText(x.app(), "用户已经被删除", Toast.LENGTH_SHORT).show();
                } else if (code == 219) {
                    Toast.makeText(x.app(), "该用户已禁用", Toast.LENGTH_SHORT).show();
                } else if (code == 220) {
                    Toast.makeText(x.app(), "系统未注册，请联系管理员!", Toast.LENGTH_SHORT).show();
                } else if (code == 215) {
                    Toast.makeText(x.app(), "原密码错误", Toast.LENGTH_SHORT).show();
                } else if (code == 801) {
                    Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 401) {
                    Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else {
                    LogUtil.e("\n" + url + "\n返回码：" + code + "\nresult:" + result.toString());
                    if (url.equals(RequestURI.DANGER_BATCHADD)) {
                        if (result.getCode() == 300) {
                            String mResult = result.getResult();
                            String servertime = result.getServerTime();
                            int length = result.getCount();
                            listener.onSuccess(mResult, servertime, -1, url);
                        }
                    } else {
                        Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                        // Unlike requestNetParam, this failure passes empty strings for both
                        // message arguments.
                        listener.onFailure("", "", url);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error, success and cancel paths each dismiss the dialog themselves, because
                // onFinished does nothing here.
                dialogMiss(isShowDialog, dialog);
                LogUtil.e("当前请求接口：" + url + "错误信息" + ex.getMessage());
                if (url.equals(RequestURI.DANGER_MAIN_COUNT)) {
                    listener.onFailure("", ex.getMessage(), url);
                } else if (url.equals(RequestURI.INDEX_FINDORDERBYCHECKED)) {
                    listener.onFailure("", ex.getMessage(), url);
                } else {
                    Toast.makeText(x.app(), "连接不上服务器", Toast.LENGTH_SHORT).show();
                    listener.onFailure("", ex.getMessage(), url);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dialogMiss(isShowDialog, dialog);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * 上传文件
     * @param activity
     * @param url
     * @param allurl
     * @param isShowDialog
     * @param listener
     */
    public static void requestNetFile(final Activity activity, final String url, List<String> allurl,final boolean isShowDialog, final CallbackListener<String> listener) {
        if (!RequestUtils.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_connection);
            return;
        }
        RequestParams params = new RequestParams(url);
        // Multipart mode is set before any body parameter is added, so the files below are sent as
        // form parts.
        params.setMultipart(true);//设置组合模式
        RequestUtils.initParams(activity, params);
        // Every upload carries the same fixed hid value next to the files.
        params.addBodyParameter("hid", "s100057s");
        for (int i = 0; i < allurl.size(); i++) {
            // Each path becomes a part named by its index: three paths give img0, img1 and img2.
            params.addBodyParameter("img" + i, new File(allurl.get(i)));
        }
        CustomProgressDialog dialog = new CustomProgressDialog(activity, R.style.CustomDialog, "安全加载中", R.drawable.loading_frame);
        dialogShow(isShowDialog, dialog);
        x.http().post(params, new Callback.CommonCallback<YBaseBean>() {
            @Override
            public void onSuccess(YBaseBean result) {
                LogUtil.e(result.toString());
                dialogMiss(isShowDialog, dialog);
                int code = result.getCode();
                if (code == 200) {
                    String mResult = result.getResult();
                    String servertime = result.getServerTime();
                    int length = result.getCount();
                    listener.onSuccess(mResult, servertime, length, url);
                } else if (code == 205) {
                    Toast.makeText(x.app(), "长时间未连接，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 218) {
                    Toast.makeText(x.app(), "账号已在其他手机登录，请重新登录", Toast.LENGTH_SHORT).show();
                    quit(activity);
                } else if (code == 401) {
                    Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                    quit(activity);
                }else if (code == 801) {
                    Toast.makeText(x.app(), "客户授权信息读取中，请稍后！", Toast.LENGTH_SHORT).show();
                    if (activity instanceof LoginActivity) {
                        // Code 801 logs out only when the request came from LoginActivity; on
                        // other screens it shows just the toast.
                        quit(activity);
                    }
                } else {
                    // Unlisted codes show their bare number, and the listener is not called.
                    Toast.makeText(x.app(), result.getCode() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogMiss(isShowDialog, dialog);
                // Network errors go straight to the listener with no toast, unlike the JSON
                // request methods.
                listener.onFailure("", ex.getMessage(), url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                dialogMiss(isShowDialog, dialog);
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Uploads to the fixed ADDFILE endpoint with a progress dialog. position is shown to the user
     * as a group number and is passed back through the listener's count argument.
     */
    public static void requestNetFile(final Activity activity, final List<String> images,final boolean isGraffiti, final boolean isShowDialog, final int position,final CallbackListener<String> listener) {
        if (!RequestUtils.isNetworkConnected(activity)) {
            ToastUtil.show(R.string.network_connection);
            return;
        }
        RequestParams params = new RequestParams(RequestURI.ADDFILE);
        params.setMultipart(true);//设置组合模式
        // Each call gets its own single-thread executor, so this upload runs apart from xUtils'
        // shared pool. onFinished shuts the executor down once the request ends.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        params.setExecutor(executor);
        RequestUtils.initParams(activity, params);
        params.addBodyParameter("hid", "s100057s");
        for (int i = 0; i < images.size(); i++) {
            params.addBodyParameter("img" + i, new File(images.get(i)));
        }
        if (activity instanceof YBaseActivity) {
            LogUtil.e("activity: "+activity.getLocalClassName());
        }
        // setMax(100) matches the percentage computed in onLoading.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("正在上传图片");
        dialog.setMax(100);
        dialogShow(isShowDialog, dialog);
        LogUtil.e("当前请求接口:文件上传" +
                "\nuserid：" + RelationUtils.getSingleTon().getUserUUID() +
                "\nparams:" + params.getBodyContent());
        x.http().post(params, new Callback.ProgressCallback<YBaseBean>() {
            @Override
            public void onWaiting() {
                LogUtil.e("当前请求接口:文件上传" + "  onWaiting");
            }

            @Override
            public void onStarted() {
                LogUtil.e("当前请求接口:文件上传" + "  onStarted");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Computed in double so the integer division does not truncate to 0: total 2000
                // and current 500 give 0.25 * 100 = 25.
                int i = (int) ((double)current / total * 100);
                LogUtil.e("当前请求接口:文件上传" + "  total:" + total + "\ncurrent:" + current + "\nisDownloading:" + isDownloading);
                dialog.setProgress(i);
                // A position of -1 shows a single overall percentage. Any other position shows a
                // 1-based group number, so position 0 is shown as group 1.
                if (position==-1)
                    dialog.setMessage("上传进度：" + i + "%");
                else
                    dialog.setMessage("第" + (position + 1) + "组图片上传进度：" + i + "%");
            }

            @Override
            public void onSuccess(YBaseBean result) {
                dialogMiss(isShowDialog, dialog);
                LogUtil.e("当前请求接口:文件上传" + "\n" + result.toString());
                switch (result.getCode()) {
                    case 200:
                        // For graffiti uploads the literal "isGraffiti" takes the place of the
                        // server time, so the listener can tell the two kinds of upload apart by
                        // that argument.
                        if (isGraffiti)
                            listener.onSuccess(result.getResult(), "isGraffiti", position, RequestURI.ADDFILE);
                        else
                            listener.onSuccess(result.getResult(), result.getServerTime(), position, RequestURI.ADDFILE);
                        break;
                    case 201:
                        ToastUtil.show("协议编号不存在");
                        break;
                    case 202:
                        ToastUtil.show("令牌不存在");
                        break;
                    case 203:
                        ToastUtil.show("协议编号验证失败");
                        break;
                    case 204:
                        ToastUtil.show("令牌验证失败");
                        break;
                    // Only 205, 218 and 401 always log out. 801 logs out only on LoginActivity,
                    // and the remaining listed codes only show a toast.
                    case 205:
                        ToastUtil.show("长时间未连接，请重新登录");
                        quit(activity);
                        break;
                    case 206:
                        ToastUtil.show("用户名不存在");
                        break;
                    case 207:
                        ToastUtil.show("登录令牌失效");
                        break;
                    case 208:
                        ToastUtil.show("密码错误");
                        break;
                    case 218:
                        ToastUtil.show("账号已在其他手机登录，请重新登录");
                        quit(activity);
                        break;
                    case 209:
                        ToastUtil.show("用户名不存在");
                        break;
                    case 210:
                        ToastUtil.show("token失效");
                        break;
                    case 211:
                        ToastUtil.show("参数错误");
                        break;
                    case 212:
                        ToastUtil.show("错误接口");
                        break;
                    case 213:
                        ToastUtil.show("签名不存在");
                        break;
                    case 214:
                        ToastUtil.show("签名签证失败");
                        break;
                    case 215:
                        ToastUtil.show("原密码错误");
                        break;
                    case 216:
                        ToastUtil.show("登录签名验证失败");
                        break;
                    case 219:
                        ToastUtil.show("该用户已禁用");
                        break;
                    case 220:
                        ToastUtil.show("系统未注册");
                        break;
                    case 221:
                        ToastUtil.show("code不存在");
                        break;
                    case 402:
                        ToastUtil.show("userid数据类型转换异常");
                        break;
                    // Code 300 is the only non-200 code that reaches the listener, as onFailure
                    // with "300" as its first argument and an empty message.
                    case 300:
                        listener.onFailure("300","",RequestURI.ADDFILE);
                        break;
                    case 301:
                        ToastUtil.show("参数丢失");
                        break;
                    case 400:
                        ToastUtil.show("参数错误");
                        break;
                    case 401:
                        Toast.makeText(x.app(), result.getData(), Toast.LENGTH_SHORT).show();
                        quit(activity);
                        break;
                    case 500:
                        ToastUtil.show("服务器繁忙");
                        break;
                    case 501:
                        ToastUtil.show("此人员不存在");
                        break;
                    case 801:
                        ToastUtil.show("客户授权信息读取中，请稍后！");
                        if (activity instanceof LoginActivity) {
                            quit(activity);
                        }
                        break;
                    default:
                        ToastUtil.show("" + result.getCode());
                        break;
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialogMiss(isShowDialog, dialog);
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                }
                // Every transport error, HTTP or not, reaches the listener with the exception's
                // message and the ADDFILE URL.
                listener.onFailure("",ex.getMessage(),RequestURI.ADDFILE);
                LogUtil.e("图片上传服务器出错");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the per-call executor
                // is shut down on every path.
                executor.shutdown();
            }
        });

    }
    /**
     * A position of -1 gives the single-progress dialog message and is passed back as the count.
     */
    public static void requestNetFile(final Activity activity, final List<String> images,final boolean isGraffiti, final boolean isShowDialog, final CallbackListener<String> listener) {
        requestNetFile(activity,images,isGraffiti,isShowDialog,-1,listener);
    }
    /**
     * Uploads through CommonTools.UploadFile to AZB_UPLOAD instead of going through x.http(). The
     * listener receives the file ids, with position forwarded as the count and AZB_UPLOAD as the
     * URL.
     */
    public static void upImages(final List<String> imgs,final boolean isGraffiti,final int position,final CallbackListener<String> callbackListener){
        CommonTools.UploadFile(imgs, CommonConstancts.AZB_UPLOAD, 1, new CommonCallBack() {
            @Override
            public void onSucess(Object data) {
                // The data is assumed to be an ImageResponseBean. A status other than 200 reaches
                // neither callback method.
                ImageResponseBean responseBean = (ImageResponseBean) data;
                if (responseBean.getStatusCode()==200) {
                    if (isGraffiti) {
                        // As in requestNetFile, "isGraffiti" in the server-time slot marks a
                        // graffiti upload; plain uploads get an empty string.
                        callbackListener.onSuccess(responseBean.getFileIds(),"isGraffiti",position, CommonConstancts.AZB_UPLOAD);
                    }else {
                        callbackListener.onSuccess(responseBean.getFileIds(),"",position, CommonConstancts.AZB_UPLOAD);
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                callbackListener.onFailure("",msg,CommonConstancts.AZB_UPLOAD);
            }
            @Override
            public void onError() {
                // An error without a message is reported as onFailure with both strings empty.
                callbackListener.onFailure("","",CommonConstancts.AZB_UPLOAD);
            }
            @Override
            public void onComplete() {

            }
        });
    }
    public static void upImages(final List<String> imgs,final boolean isGraffiti,final CallbackListener<String> callbackListener){
        // A position of -1 is the same "no group" value the upload dialog uses.
        upImages(imgs,isGraffiti,-1,callbackListener);
    }
    private static void dialogShow(boolean isShowDialog,Dialog dialog){
        // The isShowing check keeps a dialog that is already visible from being shown a second
        // time.
        if (isShowDialog == true && !dialog.isShowing()) {
            dialog.show();
        }
    }
    private static void dialogMiss(boolean isShowDialog,Dialog dialog){
        if (isShowDialog == true && dialog.isShowing())
            try {
                // Any exception from dismiss is ignored, so a callback that arrives after the
                // dialog's window is gone does not crash.
                dialog.dismiss();
            } catch (Exception e) {
            }
    }

    /**
     * 初始化参数设置
     *
     * @param entity
     */
    public static void initParams(Activity activity, RequestParams entity) {
        // Every request sent through this method carries these three headers, read from the
        // singleton at the moment the request is built, so a token changed later does not affect a
        // request already built.
        entity.addHeader("source", "app");
        entity.addHeader("token", RelationUtils.getSingleTon()
                .getUserToken());
        entity.addHeader("userOrgToken",RelationUtils.getSingleTon().getUserOrgToken());
    }

    /**
     * Logs the user out: it clears project and user state, stops push, closes all tracked
     * activities and opens LoginActivity. The toasts in the request callbacks come before this
     * call.
     */
    public static void quit(final Activity activity){
        RelationUtils.getSingleTon().setProjectID(0);
        RelationUtils.getSingleTon().setProjectUUID("");
        try {
            // Errors from the push library are ignored so that the rest of the logout still runs.
            JPushInterface.clearAllNotifications(activity.getApplicationContext());
            JPushInterface.stopPush(activity.getApplicationContext());
        } catch (Exception e) {
        }
        // Finishing all activities before starting LoginActivity, together with
        // FLAG_ACTIVITY_CLEAR_TOP, leaves the login screen as the only screen.
        AppManager.getAppManager().finishAllActivity();
        // A user ID of -1 and a Score_planId of -1 stand for "no user" and "no plan" on the next
        // session.
        RelationUtils.getSingleTon().setUserID(-1);
        PreferenceUtils.putLong("Score_planId", -1);
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//拉起login
        activity.startActivity(intent);
    }

    /**
     * 判断是否有网络连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns false for a null context, for a missing ConnectivityManager and for no active
        // network. Otherwise it returns isAvailable of the active network.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null) {
                return false;
            }
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 显示设置领网的对话框
     *
     * @param context
     */
    public static void setNetworkMethod(final Context context) {
        // The dialog cannot be cancelled with back or an outside tap, so the user must choose
        // settings or cancel.
        new AlertDialog.Builder(context)
                .setMessage("网络连接不可用,请检查网络连接")
                .setCancelable(false)
                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // 显示网络设置界面
                                Intent mIntent;
                                // 判断手机系统的版本 即API大于10 就是3.0或以上版本
                                if (Build.VERSION.SDK_INT > 10) {
                                    mIntent = new Intent(
                                            android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                                } else {
                                    mIntent = new Intent();
                                    ComponentName comp = new ComponentName(
                                            "com.android.settings",
                                            "com.android.settings.WirelessSettings");
                                    mIntent.setComponent(comp);
                                    mIntent.setAction("android.intent.action.VIEW");
                                }
                                // The settings screen is started from the given context, and the
                                // dialog is left as it is when that screen opens.
                                context.startActivity(mIntent);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * Returns the default display size as "width x height" without spaces, for example
     * "1080x1920".
     */
    public static String getRank(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        Display d = activity.getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + "x" + height;
    }

    /**
     * Returns the density bucket of the default display in dots per inch, for example 480.
     */
    public static int getDpi(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        Display d = activity.getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        return dm.densityDpi;
    }

    /**
     * Returns two lists: the first holds every existing path, and the second only the files
     * renamed from the .mydao.keystore suffix to .jpg. Paths of files that do not exist are left
     * out of both lists.
     */
    public static List<List<String>> replaceName(List<String> allurl) {
        List<String> aurll = new ArrayList<>();
        List<String> captureAurll = new ArrayList<>();
        List<List<String>> lists = new ArrayList<>();
        for (String pic : allurl) {
            File file = new File(pic);
            if (file.exists()) {
                if (pic.endsWith(".mydao.keystore")) {
                    // Example: "/a/p1.mydao.keystore" becomes "/a/p1.jpg", and that new path goes
                    // into both lists.
                    File newname = new File(pic.replaceAll(".mydao.keystore", "") + ".jpg");
                    file.renameTo(newname);
                    aurll.add(newname.getPath());
                    captureAurll.add(newname.getPath());
                } else {
                    aurll.add(pic);
                }
            }
        }
        lists.add(aurll);
        lists.add(captureAurll);
        return lists;
    }
    /**
     * A null or empty string becomes a single space; any other string is returned unchanged.
     */
    public static String isNull(String one) {
        if (TextUtils.isEmpty(one)) {
            one = " ";
        }
        return one + "";
    }
    /**
     * Same as the five-argument requestNetFile: it uploads to ADDFILE with position -1.
     */
    public static void requestNetFileNew(final Activity activity, final List<String> images, final boolean isGraffiti, final boolean isShowDialog, final CallbackListener<String> listener) {
        requestNetFile(activity, images, isGraffiti, isShowDialog,-1, listener);
    }
    /**
     * Returns true only for a non-null bean whose code is none of 400, 300, 401, 500 or 801, so
     * "200" gives true. Those five codes and a null bean give false. 401 and 801 also log out
     * after their toast.
     */
    public static boolean checkQuit(Activity activity, BaseBean baseBean) {
        if (baseBean!=null) {
            // The code is a String here and is compared without regard to case, unlike the int
            // codes of YBaseBean.
            if (baseBean.getCode().equalsIgnoreCase("400")) {
                ToastUtil.show(baseBean.getData());
            }else if (baseBean.getCode().equalsIgnoreCase("300")) {
                ToastUtil.show(baseBean.getData());
            }else if (baseBean.getCode().equalsIgnoreCase("401")) {
                ToastUtil.show(baseBean.getData());
                quit(activity);
            }else if (baseBean.getCode().equalsIgnoreCase("500")){
                ToastUtil.show(baseBean.getData());
            }else if (baseBean.getCode().equalsIgnoreCase("801")){
                // Code 801 shows the toast through the application instance, so it does not depend
                // on the activity that quit is about to close.
                Toast.makeText(YBaseApplication.getInstance(), baseBean.getData(), Toast.LENGTH_SHORT).show();
                RequestUtils.quit(activity);
            }
            else {
                return true;
            }
        }
        return false;
    }
}
