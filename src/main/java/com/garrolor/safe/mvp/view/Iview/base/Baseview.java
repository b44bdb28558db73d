/*
 * Common callbacks that the view contracts build on: a toast, a progress dialog to show and
 * dismiss, permission setup, the view's Context, and filling a TextView with text.
 */
package com.garrolor.safe.mvp.view.Iview.base;

import android.content.Context;
import android.widget.TextView;

public interface Baseview {
    /**
     * 显示提示文字
     */
    void showToast(String msg);

    /**
     * 显示进度条
     */
    void showDialog(String msg);

    /**
     * 消失进度条
     */
    void missDialog();

    /**
     * 初始化权限
     */
    void initPermission();


    /**
     * 获取view的context
     */
    Context getContext();

    /**
     * 填充文字
     */
    void fillText(TextView tv, String text);


}
