/*
 * Shows a bottom sheet with camera, album and cancel buttons, all wired to this dialog's own
 * onClick. Every button closes the sheet first. After that, camera and album are passed to the
 * listener set through setClicklistener, and cancel does nothing more.
 */
package com.garrolor.safe.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garrolor.safe.R;

/**
 * Bottom sheet that asks where a picture comes from: the camera or the album. Either choice
 * closes the sheet and is passed to the ClickListenerInterface.
 */
public class PictureDialog extends Dialog implements View.OnClickListener {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doCamera();

        void doLocal();
    }

    public PictureDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, which is why this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_local).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            // Pins the dialog to the bottom of the screen at full width, with its height following
            // the layout.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every button, cancel included, closes the sheet, even when no
        // listener is set.
        dismiss();
        if (clickListenerInterface == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_camera) {
            clickListenerInterface.doCamera();
        } else if (id == R.id.tv_local) {
            clickListenerInterface.doLocal();
        }
    }
}
