/*
 * Checks that the message notification switch in MessageNotifyActivity starts from the cached
 * user's msgStatus, and that a tap is stored by the server and shown back. storedStatus reads
 * msgStatus fresh from getMyInfo, so the server's value can be compared with the screen and the
 * CacheUserInfoUtils cache. The first test caches the user before opening the screen. The second
 * clears the cache first and collects RxJava errors to show the answer is handled without one.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Switch;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.app.utils.CacheUserInfoUtils;
import com.garrolor.safe.mvp.model.bean.MyInfoBean;
import com.garrolor.safe.mvp.view.activity.MessageNotifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message notification switch (Settings, MessageNotifyActivity) kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageSwitchTest {

    private static String storedStatus() {
        MyInfoBean info = JSON.parseObject(TestBackend.await(TestBackend.service().getMyInfo()).getData(), MyInfoBean.class);
        return info.getUser().getMsgStatus();
    }

    @Test
    public void turningMessagesOffIsKeptByTheServerAndTheCachedUser() {
        TestBackend.login();
        MyInfoBean info = JSON.parseObject(TestBackend.await(TestBackend.service().getMyInfo()).getData(), MyInfoBean.class);
        // The user is cached before the screen is built, because the switch's starting state is
        // compared with this cached msgStatus.
        CacheUserInfoUtils.saveUserInfo(RuntimeEnvironment.getApplication(), info.getUser());

        MessageNotifyActivity screen = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
        Switch notify = screen.findViewById(R.id.notify_switch);
        assertEquals("1".equals(info.getUser().getMsgStatus()), notify.isChecked());
        notify.performClick();
        // want is read after the tap, so it is the state the switch moved to: "1" when checked,
        // "0" when not.
        String want = notify.isChecked() ? "1" : "0";
        // The answer reaches the screen after the stand-in has stored the change.
        TestBackend.idleUntil(() -> want.equals(CacheUserInfoUtils.getUserInfo(screen).getMsgStatus()));
        assertEquals(want, storedStatus());

        // Reopened, the screen shows the kept state.
        MessageNotifyActivity again = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
        assertEquals("1".equals(want), ((Switch) again.findViewById(R.id.notify_switch)).isChecked());
        // The status fetched at the start must differ from the new one, so the tap did change it.
        assertFalse(want.equals(info.getUser().getMsgStatus()));
    }

    @Test
    public void aChangeTheServerAcceptsIsShownWithNoCachedUser() {
        TestBackend.login();
        // With the cached user cleared, the screen still has to send the change and show it.
        CacheUserInfoUtils.clearUserInfo(RuntimeEnvironment.getApplication());
        // served is compared before and after, so its growth shows that the tap's request reached
        // the backend.
        int served = TestBackend.start().served.get();
        // a failure in the answer's handling, which stops the app on a device
        java.util.List<Throwable> failures = new java.util.ArrayList<>();
        // Errors that RxJava would send to its global handler are collected instead, so the test
        // can assert that none occurred.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(failures::add);

        MessageNotifyActivity screen = Robolectric.buildActivity(MessageNotifyActivity.class).setup().get();
        Switch notify = screen.findViewById(R.id.notify_switch);
        notify.performClick();
        String want = notify.isChecked() ? "1" : "0";
        TestBackend.idleUntil(() -> TestBackend.start().served.get() > served);
        assertEquals(want, storedStatus());
        // The handler is reset before the asserts, so a failing assert does not leave it set for
        // later tests.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        assertEquals("[]", failures.toString());
        assertEquals("1".equals(want), notify.isChecked());
    }
}
