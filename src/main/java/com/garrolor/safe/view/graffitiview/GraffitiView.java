package com.garrolor.safe.view.graffitiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦：在图片上用手指画线，save() 把图片和笔迹合成为一张新图交给 GraffitiListener.onSaved。
 * The picture is shown centred and scaled to fit; strokes are kept in picture coordinates, so the
 * saved picture has the original size. Only the hand pen exists, so no text is ever selected.
 */
public class GraffitiView extends View {

    public enum Pen {
        HAND
    }

    private static class Stroke {
        final Path path = new Path();
        final int color;
        final float size;

        Stroke(int color, float size) {
            this.color = color;
            this.size = size;
        }
    }

    private final Bitmap bitmap;
    private final GraffitiListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Stroke current;
    private Pen pen = Pen.HAND;
    private int color = 0xFFE80005;
    private float paintSize = 3;
    private boolean drawableOutside = true;
    private boolean ready;

    public GraffitiView(Context context, Bitmap bitmap, GraffitiListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        matrix.invert(inverse);
        if (!ready) {
            ready = true;
            listener.onReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    /**
     * Strokes are clipped to the picture unless drawing outside it is allowed.
     */
    private void drawStrokes(Canvas canvas) {
        canvas.save();
        if (!drawableOutside) {
            canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        for (Stroke stroke : strokes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.size);
            canvas.drawPath(stroke.path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || pen != Pen.HAND) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pen size is in screen pixels, so it looks the same at any zoom.
                current = new Stroke(color, paintSize / Math.max(matrixScale(), 0.0001f));
                current.path.moveTo(point[0], point[1]);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(point[0], point[1]);
                }
                break;
            default:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    private float matrixScale() {
        RectF unit = new RectF(0, 0, 1, 0);
        matrix.mapRect(unit);
        return unit.width();
    }

    /**
     * Draws the picture and the strokes into a new picture of the original size.
     */
    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        listener.onSaved(result, null);
    }

    public boolean isModified() {
        return !strokes.isEmpty();
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
    }

    /**
     * The hand pen writes no text, so nothing is ever selected.
     */
    public boolean isSelectedText() {
        return false;
    }

    /**
     * Recolours the selected text; with no text selected there is nothing to recolour.
     */
    public void setSelectedTextColor(int color) {
    }
}
