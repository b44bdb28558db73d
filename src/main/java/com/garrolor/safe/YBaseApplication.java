/*
 * Sets up the process-wide application object. On creation it initializes push, sharing, the
 * xUtils database, location, the X5 web core, crash reporting, image loading and a private
 * "config" preferences store. Then, in the main process only, it binds AppService and starts an
 * orientation listener that forwards a camera rotation to that service. The context, the instance
 * and the preferences are static fields assigned in onCreate, so the static getters return null
 * before it runs. The accessors below read and write login values through one shared editor and
 * the database, and callers must expect getAppService to be null until the first connection
 * arrives.
 */
package com.garrolor.safe;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.support.multidex.MultiDexApplication;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.OrientationEventListener;

import cn.jpush.android.api.JPushInterface;

import com.garrolor.safe.hjt.mvp.service.AppService;
import com.garrolor.safe.model.LoginBean;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.app.utils.filereader.ExceptionHandler;
import com.garrolor.safe.service.LocationService;
import com.garrolor.safe.util.PreferenceUtils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.xutils.DbManager;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.x;

// Our AppService will exist as long as our Application exist
// because it will be started and bound by Application
public class YBaseApplication extends MultiDexApplication {
    /**
     * Application context stored in onCreate; bindAppService reads it through getContext, so
     * binding before onCreate would pass a null context.
     */
    private static Context context;
    private static YBaseApplication instance;
    private ServiceConnection connection;
    /**
     * Activity registered through setConversation so that checkCallScreen can close it later.
     */
    private Activity conversation;
    private AppService appService;
    /**
     * One editor obtained in onCreate and shared by every setter; each setter commits right after
     * its put.
     */
    private SharedPreferences.Editor edit;

    /**
     * Opened from daoConfig in onCreate and reassigned by create.
     */
    private DbManager db;
    private static SharedPreferences sharedPreferences;
    private DbManager.DaoConfig daoConfig;

    public LocationService locationService;
    public Vibrator mVibrator;

    public YBaseApplication() {
        this.isFloatServiceStart = false;
        // 微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // The database is named md_db at version 1; the upgrade listener body is empty, so no
        // migration code runs here when the version changes.
        this.daoConfig = new DbManager.DaoConfig().setDbName("md_db").setDbVersion(1).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
            }
        });
        this.userInLogin = false;
        // LOG is declared further down without an initializer, so it must be set here before the
        // connection callbacks below can log.
        this.LOG = Logger.getLogger((Class) YBaseApplication.class);
        this.orientationListener = null;
        // onServiceConnected casts the binder to AppService.AppServiceBinder, so the bound service
        // must return that binder type; onServiceDisconnected clears appService and immediately
        // calls bindAppService again.
        this.connection = (new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                LOG.info("Bind AppService: onServiceConnected");
                AppService.AppServiceBinder binder = (AppService.AppServiceBinder) service;
                YBaseApplication.this.appService = binder.getService();
            }

            public void onServiceDisconnected(ComponentName name) {
                LOG.info("Bind AppService: onServiceDisconnected");
                YBaseApplication.this.appService = null;
                YBaseApplication.this.bindAppService();
            }
        });
    }


    public static Context getContext() {
        return context;
    }

    /**
     * instance and context are assigned first because later steps rely on them: getProcessName
     * goes through getInstance, and bindAppService uses getContext.
     */
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        //极光推送
        JPushInterface.setDebugMode(false);//正式版的时候设置false，关闭调试
        JPushInterface.init(this);
        //初始化友盟分享
        initUMShare();
        x.Ext.init(this);
        x.Ext.setDebug(true);
        //初始化百度地图的定位SDK
        db = x.getDb(daoConfig);
        // Vibrator service handle kept in the public mVibrator field for callers.
        locationService = new LocationService(getApplicationContext());
        //获取手机的震动
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // 搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。

        QbSdk.PreInitCallback pb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.e(b + "");

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // The pre-init callback only logs whether X5 view initialization succeeded; core init
        // completion is ignored.
        QbSdk.initX5Environment(getApplicationContext(), pb);

        // 程序崩溃时触发线程  以下用来捕获程序崩溃异常
        ExceptionHandler.getInstance().initConfig(this);
        // Init ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.usual_banner) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.usual_banner) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .resetViewBeforeLoading() // default 设置图片在下载前是否重置，复位
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT) // default 可以在View的大小范围显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565) // default 设置图片的解码类型
                .build();
        // Disk cache is limited to 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, with three
        // loader threads and a weak-reference memory cache; downloads use a 5,000 ms connect
        // timeout and a 30,000 ms read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(options).discCacheFileCount(100).writeDebugLogs().threadPoolSize(3).discCacheSize(50 * 1024 * 1024).memoryCache(new WeakMemoryCache()).imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000)).discCacheFileCount(100).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
        // The "config" file backs every get/set accessor below, so those accessors only work after
        // this point.
        sharedPreferences = this.getSharedPreferences("config", Context.MODE_PRIVATE);
        edit = sharedPreferences.edit();
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // The name comes from /proc cmdline; crash reports upload only when it equals the package
        // name (the main process) or when it could not be read (null).
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        // Only the process whose name matches the package binds AppService, so other processes of
        // the app never start it from here.
        if (isAppProcess()) {
            bindAppService();
        }
        if (this.orientationListener == null) {
            this.orientationListener = new OrientationEventListener(this) {
                private int oldDirection = 0;
                private int oldCameraDirection = -1;

                public void onOrientationChanged(final int orientation) {
                    if (orientation != -1) {
                        int direction = 0;
                        // Raw degrees fall into buckets: 0–40 and 320–360 stay at 0, 50–130 give
                        // 90, 140–220 give 180 and 230–310 give 270. Readings in the gaps, such as
                        // 45 or 135, return early and change nothing.
                        if ((orientation < 0 || orientation > 40) && (orientation < 320 || orientation > 360)) {
                            if (orientation >= 50 && orientation <= 130) {
                                direction = 90;
                            } else if (orientation >= 140 && orientation <= 220) {
                                direction = 180;
                            } else {
                                if (orientation < 230 || orientation > 310) {
                                    return;
                                }
                                direction = 270;
                            }
                        }
                        // The previous bucket is compared with the raw reading. For example, an
                        // old value of 0 and a reading of 95 give a delta of 95, which is at least
                        // 50, with the new bucket 90, so onNewDirection fires; an old value of 90
                        // and a reading of 120 give 30, so nothing happens.
                        int delta = Math.abs(oldDirection - orientation);
                        if (delta >= 50 && direction != oldDirection) {
                            this.onNewDirection(direction);
                            oldDirection = direction;
                        }
                    }
                }

                private void onNewDirection(int direction) {
                    if (direction != oldCameraDirection) {
                        // The camera value is the complement of the bucket: 90 gives 270, 270
                        // gives 90, 180 stays 180 and 0 gives 360 % 360 = 0.
                        final int _cameraDirection = (360 - direction) % 360;
                        // When the service is not bound yet, the value is dropped and
                        // oldCameraDirection keeps its old value.
                        if (appService != null) {
                            appService.cameraDirection(_cameraDirection);
                            oldCameraDirection = direction;
                        }
                    }
                }
            };
            this.orientationListener.enable();
        }
    }

    /**
     * 判断当前进程是UI进程还是Service进程
     *
     * @return true:UI进程, false:Service进程
     */
    public boolean isAppProcess() {
        String processName = getProcessName();
        LOG.info("App - processName : " + processName);
        // A null name, for instance when the pid is not listed, counts as a non-UI process; the
        // comparison ignores case.
        return processName != null && processName.equalsIgnoreCase(getPackageName());
    }

    private boolean userInLogin = false;

    /**
     * 获取当前进程的名字
     *
     * @return 进程名字
     */
    public static String getProcessName() {
        // Looks up the current pid among the processes listed by ActivityManager and returns null
        // if it is absent. It goes through getInstance, so it needs onCreate to have set the
        // instance.
        String processName = null;

        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) YBaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            } catch (Exception e) {

            }
        }
        return processName;
    }


    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an error; the stack trace is printed and the caller receives null.
        return null;

    }

    /**
     * 友盟分享
     */
    private void initUMShare() {
        // Turns off share SDK debug output, then UMShareAPI.get initializes the SDK with this
        // application.
        Config.DEBUG = false;
        UMShareAPI.get(this);
    }

    /**
     * 清空对应的数据信息
     *
     */
    public void delete() {
        try {
            // Drops the whole md_db database; create reassigns db from the same config afterwards.
            db.dropDb();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建数据表
     *
     */
    public void create() {
        db = x.getDb(daoConfig);
    }


    public String getUser_2() {
        // Each getter returns an empty string when its key has never been written.
        return sharedPreferences.getString("user", "");
    }


    public void setUser(String user) {
        edit.putString("user", user);
        // commit writes synchronously and blocks until the file is saved.
        edit.commit();
    }

    public void setHeadImg(String headImg) {
        edit.putString("headImg", headImg);
        edit.commit();
    }

    public String getHeadImg() {
        return sharedPreferences.getString("headImg", "");
    }

    public String getCode() {
        return sharedPreferences.getString("code", "");
    }

    public void setCode(String pwd) {
        edit.putString("code", pwd);
        edit.commit();
    }

    public String getPwd() {
        return sharedPreferences.getString("pwd", "");
    }

    public void setPwd(String pwd) {
        edit.putString("pwd", pwd);
        edit.commit();
    }

    /**
     * 设置极光推送的连接状态
     */
    public void setJPushIsConnect(Boolean isConnect) {
        // The Boolean is auto-unboxed into the primitive putBoolean.
        edit.putBoolean("JPushConnect", isConnect);
        edit.commit();
    }


    public DbManager getDB() {
        return db;
    }

    public String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        // A missing package makes getPackageInfo throw NameNotFoundException, which propagates
        // through the throws clause.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String version = packInfo.versionName;

        return version;
    }

    public String getAppName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        String appName = packInfo.applicationInfo.loadLabel(getPackageManager()).toString();
        return appName;
    }

    public String getModel() {
        String model = android.os.Build.MODEL; // 手机型号
        return model;
    }

    public String getSyetemVersion() {
        String systemVersion = android.os.Build.VERSION.RELEASE; //获取系统版本
        return systemVersion;
    }

    public String getPhoneMIEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId requires the phone-state permission at runtime.
        String phoneMIEI = tm.getDeviceId(); // 获取手机串号
        return phoneMIEI;
    }

    public String getAppName(Context c) {
        PackageManager pm = c.getPackageManager();
        ApplicationInfo info = null;// 获得该应用程序的AndroidManifest.xml文件的节点
        try {
            info = pm.getApplicationInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appName = info.loadLabel(pm).toString();
        return appName;
    }

    /**
     * 获取MAC地址
     */
    public String getLocalMacAddress() {
        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public LoginBean getLoginBean() {
        LoginBean loginBean;
        try {
            // Returns the first stored LoginBean. Any exception, including one raised when no row
            // exists, prints the trace and yields a new, empty LoginBean.
            loginBean = db.findAll(LoginBean.class).get(0);
        } catch (Exception e) {
            e.printStackTrace();
            loginBean = new LoginBean();
        }
        return loginBean;
    }


    public static YBaseApplication getInstance() {
        // Once onCreate has set instance, the loop body is skipped and the instance is returned
        // directly.
        while (instance == null) {
            try {
                YBaseApplication.class.wait();
            } catch (InterruptedException e) {
                break;
            }
        }
        return instance;
    }

    public static  long getProjectId()
    {
        return RelationUtils.getSingleTon().getProjectID();
    }
    /**
     * 获取userId
     */
    public static long getUserId_2() {
        // Reads the int stored under "userID", widened to long, and returns -1 when the key is
        // absent.
        return PreferenceUtils.getInt("userID", -1);
    }

    public static SharedPreferences getsp() {
        return sharedPreferences;
    }


    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory callbacks end this process outright instead of trimming caches.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onTerminate() {
        LOG.info("App - onTerminate");
        super.onTerminate();
        // releaseSdk runs only if the service connection has delivered an instance.
        if (appService != null) {
            appService.releaseSdk();
        }
    }

    public void bindAppService() {
        Intent intent = new Intent(getContext(), AppService.class);
        // BIND_AUTO_CREATE creates the service if it is not running, and BIND_ABOVE_CLIENT ranks
        // the service as more important than this app.
        bindService(intent, this.connection, Context.BIND_ABOVE_CLIENT | Context.BIND_AUTO_CREATE);
    }

    public AppService getAppService() {
        return this.appService;
    }

    public void setConversation(Activity conversation) {
        this.conversation = conversation;
    }

    public void checkCallScreen() {
        // The registered activity is finished only if it exists and is not already finishing.
        if (this.conversation != null && !this.conversation.isFinishing()) {
            this.conversation.finish();
        }
    }

    private boolean isFloatServiceStart;
    private static boolean isSpeakerOn = false;
    private static boolean m_isSDKinited = false;
    private Logger LOG;
    private OrientationEventListener orientationListener;

    /**
     * Both speaker accessors are static synchronized, so they share the class lock.
     */
    public static synchronized void setSpeakerOn(boolean speakerOn) {
        isSpeakerOn = speakerOn;
    }

    public static synchronized boolean isSpeakerOn() {
        return isSpeakerOn;
    }
}
