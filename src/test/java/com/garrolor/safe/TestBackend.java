package com.garrolor.safe;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrolor.safe.mvp.app.di.CommonConstancts;
import com.garrolor.safe.mvp.app.utils.AesUtil;
import com.garrolor.safe.mvp.app.utils.CommonTools;
import com.garrolor.safe.mvp.app.utils.RelationUtils;
import com.garrolor.safe.mvp.model.api.service.AzbService;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.LoginBean;
import com.garrolor.safe.mvp.model.dao.SelectPersonDao;
import com.garrolor.safe.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Test helper: the backend stand-in (started once per JVM on a free loopback port, with the app's
 * CommonConstancts pointed at it), main-looper idling until xUtils/Retrofit answers arrive, and
 * login as the seed user.
 */
import org.robolectric.RuntimeEnvironment;

public final class TestBackend {
    /** The seed user who holds every menu code (README, "Backend stand-in"). */
    public static final String USER = "admin";
    public static final String PASSWORD = "Safe@2024";

    private static StubServer server;
    private static Object app;

    private TestBackend() {
    }

    public static synchronized StubServer start() {
        // each test (a new application) gets a freshly seeded store
        if (server == null || app != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            app = RuntimeEnvironment.getApplication();
            clicksOn();
            // requests an earlier test left running would answer into this one (a stale token
            // ends this test's session): their io threads are stopped with the old store
            Schedulers.shutdown();
            Schedulers.start();
            freshEventBus();
            // the people picked in a picker an earlier test left open stay in this shared list
            SelectPersonDao.getInstance().clearList();
            try {
                server = new StubServer(0, new File("stubs/server/data")).start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        CommonConstancts.setServer(server.root());
        XTestApp.use(RuntimeEnvironment.getApplication());
        return server;
    }

    /**
     * ButterKnife's click debouncing is one static flag for all views, set back by a runnable
     * posted on the click. A test that ends right after a click loses that runnable with the
     * looper reset, and every later click in the same sandbox would be ignored.
     */
    private static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Screens of earlier tests are never destroyed: a new bus keeps them from answering this test's events. */
    private static void freshEventBus() {
        try {
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper, where the answers are delivered, until done holds (at most 10 s). */
    public static void idleUntil(BooleanSupplier done) {
        idleUntil(done, 0);
    }

    /** As idleUntil, moving the looper clock on by stepMillis each turn (for answers handed over late). */
    public static void idleUntil(BooleanSupplier done, long stepMillis) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no answer from the stand-in");
            }
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Idles until the stand-in has answered nothing new for the given turns, so late answers reach
     * this test's screens, not the next test's. Each turn also moves the looper clock on by
     * stepMillis (requestNet hands its answers over 500 ms late).
     */
    public static void untilQuiet(int turns, long stepMillis) {
        StubServer server = start();
        int[] last = {-1, 0};
        idleUntil(() -> {
            int now = server.served.get();
            last[1] = now == last[0] ? last[1] + 1 : 0;
            last[0] = now;
            return last[1] >= turns;
        }, stepMillis);
    }

    /** Runs a call as the presenters do (io thread, answer on the main thread) and returns the answer. */
    public static <T> T await(Observable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result::set, error::set);
        idleUntil(() -> result.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return result.get();
    }

    public static AzbService service() {
        start();
        return CommonTools.getRetrofit(CommonConstancts.AZB_COMMON, true).create(AzbService.class);
    }

    /** The login request of the app: login/appAes201907 with the password encrypted by AesUtil. */
    public static BaseBean loginRequest(String user, String password) {
        JSONObject body = new JSONObject();
        body.put("code", "LOGIN_AZB_APP");
        body.put("userName", user);
        body.put("password", AesUtil.aesEncrypt(password));
        return await(service().login_Aesnet(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString())));
    }

    /** Logs in and keeps the session in RelationUtils as LoginPresenter does. */
    public static LoginBean login(String user, String password) {
        BaseBean answer = loginRequest(user, password);
        if (!"200".equals(answer.getCode())) {
            throw new AssertionError("login refused: " + answer.getMessage());
        }
        LoginBean bean = JSON.parseObject(answer.getData(), LoginBean.class);
        RelationUtils.getSingleTon().setUserToken(bean.getToken());
        RelationUtils.getSingleTon().setUserID(bean.getUserId());
        RelationUtils.getSingleTon().setUserUUID(bean.getUUID());
        RelationUtils.getSingleTon().setUserOrgToken(bean.getUserOrgToken());
        RelationUtils.getSingleTon().setUserOrgId(bean.getUserOrgId());
        RelationUtils.getSingleTon().setUserOrgUuid(bean.getUserOrgUuid());
        RelationUtils.getSingleTon().setUserName(user);
        RelationUtils.getSingleTon().setUserPWD(password);
        return bean;
    }

    public static LoginBean login() {
        return login(USER, PASSWORD);
    }

    /** Keeps the logged-in user's menus in greenDAO as LoginActivity does, for screens that read them. */
    public static void keepMenus() {
        com.garrolor.safe.mvp.model.bean.UserBeanDB user = new com.garrolor.safe.mvp.model.bean.UserBeanDB();
        user.set_user_name(RelationUtils.getSingleTon().getUserName());
        user.set_user_password(RelationUtils.getSingleTon().getUserPWDHash());
        user.set_userId(RelationUtils.getSingleTon().getUserID());
        user.set_token(RelationUtils.getSingleTon().getUserToken());
        user.set_user("");
        user.set_function(await(service().get_function()).getData());
        com.garrolor.safe.util.GreenDaoUtils.getSingleTon().getmDaoSession().getUserBeanDBDao().insertOrReplace(user);
        RelationUtils.getSingleTon().setMenu_list(new java.util.ArrayList<>());
    }
}
