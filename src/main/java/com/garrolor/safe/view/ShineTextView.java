/*
 * onSizeChanged builds a gradient one view-width wide that sits just left of the text and sets it
 * as the text paint's shader. Each onDraw moves it further right and asks for another draw 50 ms
 * later, so the sweep keeps running for as long as the view is drawn.
 */
package com.garrolor.safe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView with a band of light sweeping across its text from left to right, over and over.
 */
public class ShineTextView extends AppCompatTextView {
    private static final int FRAME_MS = 50;
    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();
    private int width;
    private int offset;

    public ShineTextView(Context context) {
        super(context);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        if (w > 0) {
            int color = getCurrentTextColor();
            // The gradient runs from x = -w to 0: text colour at both ends and white in the
            // middle. CLAMP paints everything outside that span in the text colour.
            gradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, 0xFFFFFFFF, color},
                    new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient != null) {
            // Each frame moves the band width/15 + 1 px and wraps at twice the width. For w = 300
            // the step is 21 and the offset cycles from 0 to 599; at offset 300 the white centre
            // is at x = 150.
            offset = (offset + width / 15 + 1) % (2 * width);
            matrix.setTranslate(offset, 0);
            gradient.setLocalMatrix(matrix);
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
