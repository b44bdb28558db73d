package com.garrolor.safe.util;

import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class ZegUtils {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);

    /** True for an http(s)/ftp address, as a scanned QR code may carry. */
    public static boolean isURL(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }

    /** Text of an HTML fragment: script/style blocks and tags removed, trimmed. */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        return htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .trim();
    }
}
