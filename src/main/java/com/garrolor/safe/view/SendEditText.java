package com.garrolor.safe.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

/**
 * One-line input whose soft keyboard shows a Send key. Send is passed on as an Enter key press
 * (down and up), so an OnKeyListener watching for Enter sends the text.
 */
public class SendEditText extends AppCompatEditText {

    public SendEditText(Context context) {
        super(context);
        init();
    }

    public SendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_SEND);
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_SEND) {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            return;
        }
        super.onEditorAction(actionCode);
    }
}
