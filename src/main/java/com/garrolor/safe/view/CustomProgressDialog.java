/*
 * The theme, message and drawable resource are given at construction. onCreate puts them into the
 * layout and starts the drawable when it is an AnimationDrawable.
 */
package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolor.safe.R;

/**
 * The "loading" dialog shown while a request runs: a frame animation over a short message.
 * It cannot be cancelled by touching outside it.
 */
public class CustomProgressDialog extends Dialog {

    private final String content;
    private final int animId;

    public CustomProgressDialog(Context context, int theme, String content, int animId) {
        super(context, theme);
        this.content = content;
        this.animId = animId;
        // Only touches outside are ignored; the back key can still cancel it, because
        // setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_progress);
        ((TextView) findViewById(R.id.tv_loading)).setText(content);
        ImageView image = (ImageView) findViewById(R.id.iv_loading);
        // animId should name an animation-list drawable; any other drawable is shown still.
        image.setImageResource(animId);
        Drawable drawable = image.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
