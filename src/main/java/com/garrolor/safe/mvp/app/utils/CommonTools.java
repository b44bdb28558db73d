/*
 * Shared helpers for networking, dates and photo metadata. getService and UploadFile both get
 * their Retrofit from getRetrofit, whose single OkHttpClient stamps each request with the current
 * user's headers and whose fastjson converter turns replies into beans; UploadFile then reports
 * back on the main thread through CommonCallBack. The date methods all format through
 * getDateToString and parse through string2DateFormat, using the device's default locale and time
 * zone. The EXIF methods read and write photo tags with android.media.ExifInterface.
 */
package com.garrolor.safe.mvp.app.utils;

import android.media.ExifInterface;
import android.text.Html;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.model.CommonCallBack;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.ImageResponseBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Description: 网络（Retrofit）、上传、日期与图片 EXIF 的公共方法
 */
public class CommonTools {

    /**
     * This is the default pattern, and parseTime also uses its length of 16 characters to tell a
     * minute-precision string from one that carries seconds.
     */
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /** Every request carries the session of the logged-in user, as the xUtils path does. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                // The user is read on each request rather than when CLIENT is built, so a new
                // login takes effect without rebuilding the client.
                RelationUtils user = RelationUtils.getSingleTon();
                Request request = chain.request().newBuilder()
                        .header("source", "app")
                        .header("token", user.getUserToken())
                        .header("userOrgToken", user.getUserOrgToken())
                        .build();
                return chain.proceed(request);
            })
            .build();

    /**
     * The envelopes hold nested JSON in String fields (BaseBean.data/result); fastjson gives those
     * fields the JSON text, where Gson would refuse an object for a String.
     */
    private static final Converter.Factory FASTJSON = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Each call returns a converter bound to the requested Type, so a generic return type
            // such as a List of beans keeps its element type through JSON.parseObject(String,
            // Type).
            return (Converter<ResponseBody, Object>) body -> {
                // body.string() reads the whole reply into memory. Closing the body in finally
                // releases the connection even when parsing throws.
                try {
                    return JSON.parseObject(body.string(), type);
                } finally {
                    body.close();
                }
            };
        }
    };

    /**
     * @param flag true: answers are parsed into beans; false: the service only takes raw
     *             ResponseBody answers.
     */
    public static Retrofit getRetrofit(String baseUrl, boolean flag) {
        // Each call builds a new Retrofit, but all of them share CLIENT and with it the header
        // interceptor and connection pool. Scalars is added first, so String and primitive return
        // types get the raw text and every other type falls through to FASTJSON.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create());
        // Without FASTJSON only the scalar converters and Retrofit's built-in ResponseBody and
        // Void ones remain, so a service method that returns a bean fails when Retrofit looks up
        // its converter.
        if (flag) {
            builder.addConverterFactory(FASTJSON);
        }
        return builder.build();
    }

    public static AzbService getService() {
        // AZB_COMMON is read on each call, so a service created after CommonConstancts.setServer
        // uses the new root, while a service created earlier keeps its old base URL.
        return getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
    }

    /**
     * 上传文件，成功回调 ImageResponseBean（主线程）
     *
     * @param watermark 传给文件服务的水印方式
     */
    public static void UploadFile(List<String> paths, String baseUrl, int watermark, CommonCallBack callBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            // Each path becomes one part named file, sent as octet-stream with the file's own
            // name. The body reads the file only when the request is written, so a missing file
            // shows up later through onError rather than here.
            File file = new File(path);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        HashMap<String, String> map = new HashMap<>();
        // The watermark int travels as a text form field beside the file parts.
        map.put("watermark", String.valueOf(watermark));
        // The request runs on the io scheduler and the callbacks run on the main thread. The
        // callback gets either onNext followed by onComplete, or onError alone.
        getRetrofit(baseUrl, true).create(AzbService.class).upLoadFileRequest(parts, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ImageResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImageResponseBean bean) {
                        // Success is judged by the statusCode inside the parsed body: any other
                        // code goes to onFailure even when the HTTP reply was 200. An HTTP error
                        // status instead arrives as onError.
                        if (bean.getStatusCode() == 200) {
                            callBack.onSucess(bean);
                        } else {
                            callBack.onFailure("上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }

                    @Override
                    public void onComplete() {
                        callBack.onComplete();
                    }
                });
    }

    /** 当前时间 yyyy-MM-dd HH:mm */
    public static String getSystemDate() {
        return getSystemDateFormat(DATE_TIME);
    }

    public static String getSystemDateFormat(String pattern) {
        return getDateToString(System.currentTimeMillis(), pattern);
    }

    /** 用于文件名的时间 yyyyMMddHHmmss */
    public static String getSystemDate2() {
        return getSystemDateFormat("yyyyMMddHHmmss");
    }

    /** 八小时之后 yyyy-MM-dd HH:mm */
    public static String getSystem8Date() {
        // Shifts the instant by 8 × 3600 × 1000 = 28,800,000 ms and still formats it in the
        // device's time zone, so the result is eight hours ahead of the device clock whatever zone
        // the device is set to.
        return getDateToString(System.currentTimeMillis() + 8 * 3600 * 1000L, DATE_TIME);
    }

    /** 当前时间加减若干年 yyyy-MM-dd HH:mm */
    public static String changeXYear(int years) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day to the target month, so one year added to a leap day lands
        // on the last day of February.
        calendar.add(Calendar.YEAR, years);
        return getDateToString(calendar.getTimeInMillis(), DATE_TIME);
    }

    /** 当前时间（精确到分钟，与 getSystemDate 显示的一致）的毫秒数 */
    public static long dateGetTime() {
        return dateGetTimeForamt(DATE_TIME);
    }

    public static long dateGetTimeForamt(String pattern) {
        // Formatting now and parsing the text back drops every field finer than the pattern: at
        // 10:15:42.300 with the default pattern the result is the millis for 10:15:00.000.
        return string2DateFormat(getSystemDateFormat(pattern), pattern).getTime();
    }

    public static Date string2Date(String time) {
        return string2DateFormat(time, DATE_TIME);
    }

    /** 无法解析时返回当前时间 */
    public static Date string2DateFormat(String time, String pattern) {
        try {
            // A new SimpleDateFormat is built per call because the class is not thread-safe. parse
            // reads only a leading match and ignores any trailing text, so 10:15:59 against HH:mm
            // reads as 10:15.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            // A null time also falls back to now, so callers cannot tell bad input from the
            // present moment.
            return new Date();
        }
    }

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** 秒数转 mm:ss */
    public static String getTime(int seconds) {
        // 125 seconds give 2 and 5 and print as 02:05. Minutes are not capped at 59, so 3725
        // seconds print as 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** 0 未开始，1 进行中，2 已结束 */
    public static int getTimeState(String start, String end) {
        // now is read once so both comparisons use the same instant. An end equal to now already
        // counts as ended (2).
        long now = System.currentTimeMillis();
        if (now < parseTime(start)) {
            return 0;
        }
        return now < parseTime(end) ? 1 : 2;
    }

    private static long parseTime(String time) {
        // A string longer than 16 characters, such as one ending in 10:15:30 (19 characters), is
        // parsed with seconds. Null or shorter strings use the minute pattern, and a null then
        // falls back to now in string2DateFormat.
        String pattern = time != null && time.length() > DATE_TIME.length() ? "yyyy-MM-dd HH:mm:ss" : DATE_TIME;
        return string2DateFormat(time, pattern).getTime();
    }

    /** 上月第一天 yyyy-MM-dd */
    public static String getLastMonthFirst() {
        Calendar calendar = Calendar.getInstance();
        // The month is stepped back before day 1 is set: add first clamps the day to fit the
        // shorter month, then the day is set to 1, so the month never overflows.
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getDateToString(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /** 上月最后一天 yyyy-MM-dd */
    public static String getLastMonthLast() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 of this month minus one day is always the last day of the previous month, whatever
        // that month's length.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return getDateToString(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }

    /** 富文本里的纯文字 */
    public static String getHtmlTxt(String html) {
        // img tags are removed first because Html.fromHtml would leave an object-replacement
        // character in the text for each one. trim then drops the blank lines that paragraphs
        // leave at the ends.
        return Html.fromHtml(html.replaceAll("<img[^>]*>", "")).toString().trim();
    }

    /** id 列表用逗号连接 */
    public static String getStrings(List<String> ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids) {
            // The comma goes only between items, so a, b and c join as a,b,c, and a null id is
            // written as the text null.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(id);
        }
        return sb.toString();
    }

    /**
     * saveExif copies only these tags; any other metadata in the source, such as GPS altitude, is
     * not carried over.
     */
    private static final String[] EXIF_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL};

    /** 压缩后的图片保留原图的拍摄时间、方向与位置 */
    public static void saveExif(String src, String dst) {
        try {
            ExifInterface from = new ExifInterface(src);
            ExifInterface to = new ExifInterface(dst);
            for (String tag : EXIF_TAGS) {
                String value = from.getAttribute(tag);
                // A tag missing from src is skipped rather than cleared, so dst keeps any value it
                // already has for that tag.
                if (value != null) {
                    to.setAttribute(tag, value);
                }
            }
            // Nothing reaches dst until saveAttributes rewrites the file. An IOException here or
            // while opening either file is only printed.
            to.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 把选图时记下的位置与时间写回图片 */
    public static void saveExifInfo(String path, String sLat, String sLon, String sLatR, String sLonR, String dateTime) {
        try {
            // Values are written exactly as given, so they must already be in EXIF text form: GPS
            // coordinates as degree, minute and second rationals, and the date as yyyy:MM:dd
            // HH:mm:ss.
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, sLat);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, sLon);
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, sLatR);
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, sLonR);
            exif.setAttribute(ExifInterface.TAG_DATETIME, dateTime);
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 图片的经纬度 {纬度, 经度}，没有位置时为 null */
    public static float[] exif2Loc(String path) {
        try {
            float[] latLong = new float[2];
            // getLatLong fills the array with decimal degrees only when both coordinates and both
            // refs are present; otherwise it returns false and this method returns null.
            return new ExifInterface(path).getLatLong(latLong) ? latLong : null;
        } catch (IOException e) {
            return null;
        }
    }
}
