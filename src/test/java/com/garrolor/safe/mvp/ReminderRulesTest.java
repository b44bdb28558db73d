/*
 * Calls MessageModel directly and awaits each call through TestBackend.await to check reminder
 * counts and read state. The count for type "0" is expected to equal the counts for "10" and "20"
 * together, and reading one unread reminder lowers only the "10" count by one. Listing by notice
 * type 112 and refusing an unknown uuid are checked as well.
 */
package com.garrolor.safe.mvp;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.garrolor.safe.TestBackend;
import com.garrolor.safe.mvp.model.bean.BaseBean;
import com.garrolor.safe.mvp.model.bean.MessageBean;
import com.garrolor.safe.mvp.model.entity.MessageModel;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reminder rules the message screens rest on, through the app's MessageModel. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own model.
     */
    private final MessageModel model = new MessageModel();

    @Before
    public void logIn() {
        TestBackend.login();
    }

    @Test
    public void readingAReminderLowersTheUnreadCountOfItsTab() {
        // The count comes back as a string in getData, hence the parseInt.
        int all = Integer.parseInt(TestBackend.await(model.getMessageNumber("0")).getData());
        int messages = Integer.parseInt(TestBackend.await(model.getMessageNumber("10")).getData());
        int todos = Integer.parseInt(TestBackend.await(model.getMessageNumber("20")).getData());
        assertEquals(all, messages + todos);

        // getNewMessage's data is a JSON string that is parsed into MessageBean.
        MessageBean page = JSON.parseObject(TestBackend.await(model.getNewMessage(10, 1)).getData(), MessageBean.class);
        MessageBean.ResultObjectBean unread = null;
        for (MessageBean.ResultObjectBean m : page.getResultObject()) {
            // The last unread entry on the page wins; if none is unread, unread stays null and the
            // setRead call below throws.
            if (m.getIsRead() == 0) unread = m;
        }
        // Code "200" marks success, and both counts are then fetched again.
        assertEquals("200", TestBackend.await(model.setRead(unread.getUuid())).getCode());
        assertEquals(String.valueOf(messages - 1), TestBackend.await(model.getMessageNumber("10")).getData());
        assertEquals(String.valueOf(todos), TestBackend.await(model.getMessageNumber("20")).getData());
    }

    @Test
    public void noticesAreFilteredByType() {
        MessageBean page = JSON.parseObject(TestBackend.await(model.getMessage(Arrays.asList(112), 1, 1)).getData(), MessageBean.class);
        assertEquals(1, page.getResultObject().size());
        assertEquals("关于元旦假期值班安排的通知", page.getResultObject().get(0).getResult().getContent());
    }

    @Test
    public void anUnknownReminderIsRefused() {
        BaseBean answer = TestBackend.await(model.setRead("no-such-uuid"));
        // An unknown uuid is expected to be answered with code "400".
        assertEquals("400", answer.getCode());
    }
}
