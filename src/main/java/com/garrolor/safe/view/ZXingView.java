package com.garrolor.safe.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scanner view used in layouts: QRCodeView whose codes are decoded as ZXing QR codes.
 */
public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
