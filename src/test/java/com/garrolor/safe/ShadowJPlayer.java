package com.garrolor.safe;

import com.calrevio.play.jinbase.JPlayer;
import com.calrevio.play.jinbase.PlayerCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, for the tests, of the camera platform's native player library behind JPlayer (the
 * device and renderer this build has no .so for): a login to this machine, where the setting behind
 * CommonConstancts.VIDEO_SERVER points, succeeds, any other address fails to connect (-997); the
 * platform holds one site with two cameras; a channel opened and started on a known camera reports
 * through PlayerCallback as the library does; a snapshot writes a picture file.
 */
@Implements(JPlayer.class)
public class ShadowJPlayer {
    private static final String SITES = "<resources><item><id>S1</id><name>滨江花园一期</name><type>1</type>"
            + "<status>1</status></item></resources>";
    private static final String CAMERAS = "<resources>"
            + "<item><id>C11</id><parentId>S1</parentId><name>1#塔吊</name><type>2</type><status>1</status></item>"
            + "<item><id>C12</id><parentId>S1</parentId><name>北大门</name><type>2</type><status>1</status></item>"
            + "</resources>";

    /** Where the platform runs: this machine, as the setting behind CommonConstancts.VIDEO_SERVER gives it. */
    private static final String PLATFORM = System.getProperty("safe.video.server", "127.0.0.1");

    private PlayerCallback callback;
    private int user;
    private boolean loggedIn;

    @Implementation
    protected int login(String ip, int port, String userName, String password, int proxyType) {
        loggedIn = PLATFORM.equals(ip) && userName != null;
        return loggedIn ? 0 : PlayerCallback.JPLAYER_MSG_LOGIN_CONNECT_FAIL;
    }

    @Implementation
    protected int logout() {
        loggedIn = false;
        return 0;
    }

    @Implementation
    protected String QuerySubResource(String origChannel, int deviceType) {
        if (!loggedIn) {
            return "";
        }
        return origChannel == null || origChannel.isEmpty() ? SITES : "S1".equals(origChannel) ? CAMERAS : "<resources/>";
    }

    @Implementation
    protected int init(PlayerCallback playerCallback, int user1) {
        callback = playerCallback;
        user = user1;
        return 0;
    }

    @Implementation
    protected void open() {
        callback.onPlayerMsg(1, loggedIn ? PlayerCallback.JPLAYER_MSG_OPEN_SUCCESS : PlayerCallback.JPLAYER_MSG_OPEN_FAILED, 0, 0, user);
    }

    @Implementation
    protected void startLive(int handle, String cameId) {
        boolean known = loggedIn && CAMERAS.contains("<id>" + cameId + "</id>");
        callback.onPlayerMsg(handle, known ? PlayerCallback.JPLAYER_MSG_START_SUCCESS : PlayerCallback.JPLAYER_MSG_SUBSCRIBE_FAILED, 0, 0, user);
        if (known) {
            callback.onPlayerMsg(handle, PlayerCallback.JPLAYER_MSG_VIDEO_IS_READY, 0, 0, user);
        }
    }

    @Implementation
    protected boolean snapshot(int handle, String filePath) {
        if (!loggedIn) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(filePath))) {
            out.write(new byte[]{'B', 'M'});
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
