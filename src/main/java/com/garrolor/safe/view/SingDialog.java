/*
 * Each of the two buttons is wired in onCreate. Either one dismisses the dialog and then calls its
 * own callback, doMiss or doOk, on the listener from setClicklistener, if one is set.
 */
package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garrolor.safe.R;

/**
 * Asked after a new signature is uploaded: use it now (doOk) or keep it unused (doMiss). Either
 * button closes the dialog first.
 */
public class SingDialog extends Dialog {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doOk();

        void doMiss();
    }

    public SingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sing);
        findViewById(R.id.tv_sing_miss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog closes even when no listener has been set.
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doMiss();
                }
            }
        });
        findViewById(R.id.tv_sing_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doOk();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Full screen width with the height of the content; getWindow may return null, so it
            // is checked first.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
