/*
 * Checks that opening a notice in MessageDetailActivity shows its text and type label and lowers
 * the backend's unread count by exactly one. The notice is fetched through MessageModel in the
 * form the notices list passes on. The unread count is read before the screen opens, and the test
 * then waits for the count to drop.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.R;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.entity.MessageModel;
import com.garrolor.safe.mvp.view.activity.MessageDetailActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reading a notice marks it read at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticeReadingTest {
    private final MessageModel model = new MessageModel();

    @Before
    public void logIn() {
        TestBackend.login();
    }

    /**
     * Reads the unread count the backend reports for the argument "10"; the reply's data is a
     * numeric string, so parseInt fails the test on anything else.
     */
    private int unread() {
        return Integer.parseInt(TestBackend.await(model.getMessageNumber("10")).getData());
    }

    @Test
    public void openingANoticeShowsItAndMarksItRead() {
        // The notice as the notices tab (NewsFragment) hands it over.
        MessageBean page = JSON.parseObject(TestBackend.await(model.getMessage(Arrays.asList(112), 1, 1)).getData(), MessageBean.class);
        MessageBean.ResultObjectBean notice = page.getResultObject().get(0);
        // Taken before the screen is built, because opening the screen is what marks the notice
        // read.
        int before = unread();

        Intent intent = new Intent().putExtra("messageBean", notice);
        MessageDetailActivity screen = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertEquals("关于元旦假期值班安排的通知", ((TextView) screen.findViewById(R.id.tv_msg_content)).getText().toString());
        assertEquals("通知", ((TextView) screen.findViewById(R.id.tv_sysmessage)).getText().toString());
        // The read mark may land after setup returns, so the test idles until the count is exactly
        // one lower instead of asserting at once.
        TestBackend.idleUntil(() -> unread() == before - 1);
    }
}
