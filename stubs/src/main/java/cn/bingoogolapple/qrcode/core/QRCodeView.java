// Stand-in for BGA QRCode (cn.bingoogolapple.qrcode.core): the camera scanner view. There is no
// camera here: the view shows no preview (a dark area with the scan frame when shown) and never
// reports a code by itself.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeView extends View {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean cameraOn, spotting, scanRectShown, flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
        invalidate();
    }

    /** Stops the preview and hides the scan frame. */
    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        scanRectShown = false;
        invalidate();
    }

    /** Starts decoding the preview: the camera is started if it is not. */
    public void startSpot() {
        if (!cameraOn) startCamera();
        spotting = true;
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!cameraOn) return;
        canvas.drawColor(Color.BLACK);
        if (scanRectShown) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
