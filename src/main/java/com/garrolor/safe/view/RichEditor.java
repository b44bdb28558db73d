package com.garrolor.safe.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The handover-record editor: an editable HTML body in a WebView. The HTML is kept on the Java
 * side too, so getHtml() answers at once; edits made in the page come back through the "editor"
 * bridge and reach the OnTextChangeListener. Images, audio and video are inserted as HTML at the
 * end of the body.
 */
public class RichEditor extends WebView {
    private String html = "";
    private OnTextChangeListener textChangeListener;

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "editor");
        load();
    }

    private void load() {
        loadDataWithBaseURL(null, "<html><body contenteditable=\"true\" oninput=\"editor.onInput(document.body.innerHTML)\">"
                + html + "</body></html>", "text/html", "utf-8", null);
    }

    @JavascriptInterface
    public void onInput(String contents) {
        html = contents;
        if (textChangeListener != null) {
            textChangeListener.onTextChange(contents);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        load();
    }

    public String getHtml() {
        return html;
    }

    public void focusEditor() {
        requestFocus();
        evaluateJavascript("document.body.focus();", null);
    }

    public void insertImage(String url, String alt) {
        append("<img src=\"" + url + "\" alt=\"" + alt + "\" style=\"max-width:100%\"/><br/>");
    }

    public void insertAudio(String url) {
        append("<audio src=\"" + url + "\" controls=\"controls\"></audio><br/>");
    }

    public void insertVideo(String url, String poster) {
        append("<video src=\"" + url + "\"" + (TextUtils.isEmpty(poster) ? "" : " poster=\"" + poster + "\"")
                + " controls=\"controls\" style=\"max-width:100%\"></video><br/>");
    }

    private void append(String part) {
        html = html + part;
        evaluateJavascript("document.body.insertAdjacentHTML('beforeend', " + quote(part) + ");", null);
        if (textChangeListener != null) {
            textChangeListener.onTextChange(html);
        }
    }

    private static String quote(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
