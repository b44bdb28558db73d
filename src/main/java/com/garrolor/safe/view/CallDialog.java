/*
 * Fills the layout's phone-number text in onCreate and wires its cancel and call buttons. Both
 * buttons close the dialog; only call then runs doCall on the listener set through
 * setClicklistener, which can be set at any time before the tap.
 */
package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garrolor.safe.R;

/**
 * Shows a phone number with "call" and "cancel"; call closes the dialog and asks the
 * ClickListenerInterface to place it.
 */
public class CallDialog extends Dialog {

    private final String callNum;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doCall();
    }

    public CallDialog(Context context, String callNum) {
        super(context);
        this.callNum = callNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, otherwise the system refuses to add the window feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call);
        ((TextView) findViewById(R.id.tv_phone)).setText(callNum);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before doCall runs, so it is already gone whatever the
                // listener then does.
                dismiss();
                // With no listener set, call behaves like cancel.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCall();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            // Set after the content is in place, so the dialog spans the full screen width instead
            // of the default dialog width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
