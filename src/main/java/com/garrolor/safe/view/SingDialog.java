package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.garrolor.safe.R;

/**
 * Asked after a signature is uploaded: use it from now on ("ok", status 1) or keep it unused
 * ("miss", status 2). Either button closes the dialog and tells the ClickListenerInterface.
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign);
        findViewById(R.id.tv_sign_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doOk();
                }
            }
        });
        findViewById(R.id.tv_sign_miss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doMiss();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
