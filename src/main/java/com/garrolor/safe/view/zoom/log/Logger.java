/*
 * Contract of ten int-returning methods named d, i, w, e and v, each offered in a tag-and-message
 * form and in a form that also takes a Throwable.
 */
package com.garrolor.safe.view.zoom.log;

public interface Logger {
    public abstract int d(String tag, String msg);
    public abstract int i(String tag, String msg);
    public abstract int w(String tag, String msg);
    public abstract int e(String tag, String msg);

    public abstract int d(String tag, String msg, Throwable tr);
    public abstract int i(String tag, String msg, Throwable tr);
    public abstract int w(String tag, String msg, Throwable tr);
    public abstract int e(String tag, String msg, Throwable tr);
    public abstract int v(String tag, String msg, Throwable tr);
    public abstract int v(String tag, String msg);
}
