package com.garrolor.safe.mvp.app.di;

/**
 * Addresses of the backend. All of them hang off one root, SERVER: the system property
 * "safe.server" if set, else the backend stand-in on loopback. setServer points them elsewhere.
 */
public class CommonConstancts {
    public static String SERVER;
    /** REST gateway root (business/v1, yhfx/v1, device/v1, team/v1, newkpi/v1, wgb/v1 …); ends in "/". */
    public static String AZB_COMMON;
    /** Root of the report/… (danger and snapshot) service; ends in "/". */
    public static String AZB_COMMON_8002;
    /** The 质安 copy of the danger/snapshot service (danger/…, snapshotRecord/…); ends in "/". */
    public static String AZH_COMMON;
    /** Base of the old ".do" API of core.RequestURI; ends in "/". */
    public static String AZB_COMMON_TRANSLATE;
    /** File service origin, no trailing "/" (callers add "/fileupload/file/…"). */
    public static String AZB_UPLOAD;
    /** Download prefix that takes a bare file id. */
    public static String AZB_FILE_UPLOAD;
    /** Web front end root (dist/view/app.html, api/business/&lt;file&gt;); ends in "/". */
    public static String AZB_Special;
    /** H5 statistics pages (indexStatistic, statisticalAnalysis, userGuard, appNoticeDetails). */
    public static String AZB_STATISTICALANALYSIS;
    /** Prefix for server-relative file paths (viewPath) to preview. */
    public static String AZB_CHECK_FILE;
    /** Labour-service single page app root. */
    public static String WGB_WEB;
    /** Pending dangers grouped by position (WBS level one). */
    public static String DANGER_TODO_WBSONE;
    /** The camera video platform the native player logs in to: setting "safe.video.server", else this machine. */
    public static String VIDEO_SERVER = System.getProperty("safe.video.server", "127.0.0.1");

    static {
        setServer(System.getProperty("safe.server", "http://127.0.0.1:8082/"));
    }

    /** Points every address at the backend whose root URL (ending in "/") is given. */
    public static void setServer(String root) {
        SERVER = root;
        AZB_COMMON = root;
        AZB_COMMON_8002 = root;
        AZH_COMMON = root + "azh/";
        AZB_COMMON_TRANSLATE = root + "translate/";
        AZB_UPLOAD = root.substring(0, root.length() - 1);
        AZB_FILE_UPLOAD = AZB_UPLOAD + "/fileupload/file/downFile?fileId=";
        AZB_Special = root;
        AZB_STATISTICALANALYSIS = root + "h5/";
        AZB_CHECK_FILE = root + "api/business/";
        WGB_WEB = root + "wgb/";
        DANGER_TODO_WBSONE = AZB_COMMON_8002 + "report/danger/todo_wbsone";
    }
}
