package com.garrolor.safe.util;

import android.text.TextUtils;

import com.garrolor.safe.newmodulemodel.HiddenDetailsBean;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * The check point that follows the work part (wbsname) in a danger's detail: "  " + the check
     * point name, or "" when the danger has none.
     */
    public static String subCoperCorrect(HiddenDetailsBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getCheckpointname())) {
            return "";
        }
        return "  " + bean.getCheckpointname();
    }

    /** Image urls of a page before it loads: none yet, the page's own script reports them. */
    public static String[] returnImageUrlsFromHtml() {
        return new String[0];
    }
}
