package com.garrolor.safe.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import java.io.ByteArrayOutputStream;

/**
 * The app's scanner view: the QR scanner (its camera preview and scan frame) plus taking a
 * still picture from the same camera. The frame can be hidden for the photo mode and shown again
 * for scanning, while the preview keeps running. The camera is the scanner library's stand-in,
 * so a picture is what the view itself shows.
 */
public abstract class QRCodeView extends cn.bingoogolapple.qrcode.core.QRCodeView {

    public interface Delegate extends cn.bingoogolapple.qrcode.core.QRCodeView.Delegate {
        /** A still picture taken by onTakePicture, as JPEG bytes. */
        void takePicture(byte[] data);
    }

    private Delegate mDelegate;
    private boolean mCameraOn;
    private boolean mSpotting;
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        super.setDelegate(delegate);
        mDelegate = delegate;
    }

    @Override
    public void startCamera() {
        super.startCamera();
        mCameraOn = true;
    }

    @Override
    public void startSpot() {
        super.startSpot();
        mCameraOn = true;
        mSpotting = true;
    }

    @Override
    public void stopCamera() {
        super.stopCamera();
        mCameraOn = false;
        mSpotting = false;
    }

    /** Hides the scan frame; the preview and recognition keep their state. */
    public void hiddenScanRect() {
        boolean cameraOn = mCameraOn, spotting = mSpotting;
        stopCamera();
        if (cameraOn) startCamera();
        if (spotting) startSpot();
    }

    /** The device orientation the next picture is taken in (Configuration.ORIENTATION_*). */
    public void setCameraParameters(int orientation) {
        mOrientation = orientation;
    }

    /**
     * Takes a still picture of the current preview and hands it to the delegate. Outside
     * landscape the picture is turned 90 degrees, as the camera sensor lies landscape.
     */
    public void onTakePicture() {
        if (mDelegate == null) return;
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(frame));
        if (mOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        mDelegate.takePicture(out.toByteArray());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDelegate = null;
    }
}
