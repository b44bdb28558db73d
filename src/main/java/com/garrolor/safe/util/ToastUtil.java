/*
 * Shows toasts through one shared static Toast, using the application context that the lazily
 * built instance stores. Plain text toasts are reused by changing their text; showCustom builds a
 * toast from a layout instead. tvMsg marks which kind the shared toast is.
 */
package com.garrolor.safe.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrolor.safe.R;
import com.garrolor.safe.YBaseApplication;

public class ToastUtil {

    /**
     * Set only by the constructor. Each static show method builds td first so this is never read
     * before it is set.
     */
    private static Context context;
    private static Toast toast;
    private static TextView tvMsg;
    private static ToastUtil td ;

    public static void show(int resId) {
        show(YBaseApplication.getInstance().getString(resId));
    }

    public static void showCustom(String msg) {
        if (td == null) {
            td = new ToastUtil(YBaseApplication.getInstance());
        }
        if (toast == null || tvMsg == null) {
            // Inflated once and reused until a plain show call replaces the toast and clears
            // tvMsg.
            View contentView = View.inflate(context,R.layout.dialog_toast,null);
            tvMsg = (TextView) contentView.findViewById(R.id.tv_toast_msg);
            toast = new Toast(context);
            toast.setView(contentView);
        }
        toast.setDuration(Toast.LENGTH_LONG);
        tvMsg.setText(msg);

        toast.show();
    }

    public static void show(String message) {
        if (td == null) {
            td = new ToastUtil(YBaseApplication.getInstance());
        }
        // Reuse is allowed only for a plain toast, because setText on a toast with a custom view
        // throws. The duration of the earlier toast stays, so show after showLong still shows for
        // the long time.
        if (toast != null && tvMsg == null) {
            toast.setText(message);
        } else {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // Clearing tvMsg marks the shared toast as plain, so the next showCustom inflates a
            // new view.
            tvMsg = null;
        }
        toast.show();
    }

    public static void showLong(String message) {
        if (td == null) {
            td = new ToastUtil(YBaseApplication.getInstance());
        }
        if (toast != null && tvMsg == null) {
            toast.setText(message);
        } else {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            tvMsg = null;
        }
        toast.show();
    }

    public ToastUtil(Context context) {
        ToastUtil.context = context;
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }
}
