/*
 * Touches fill per-pointer slots with a position and full opacity. Each draw paints every visible
 * slot as a ring, fades it, and schedules another draw while any ring remains, so the animation
 * stops once all rings have faded.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Rings that follow each finger on the screen and fade when it lifts, redrawn at the frame rate
 * it is given.
 */
public class MultiTouchEffectView extends View {
    private static final int DEFAULT_FRAME_RATE = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slots are indexed by pointer id; ids of 10 or more are ignored.
     */
    private final float[] xs = new float[10];
    private final float[] ys = new float[10];
    private final int[] alphas = new int[10];
    private long frameMillis = 1000L / DEFAULT_FRAME_RATE;

    public MultiTouchEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    /** Frames per second; 0 or less keeps 60. */
    public void setFrameRate(int framesPerSecond) {
        frameMillis = 1000L / (framesPerSecond > 0 ? framesPerSecond : DEFAULT_FRAME_RATE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (int i = 0; i < event.getPointerCount(); i++) {
            int id = event.getPointerId(i);
            if (id < xs.length) {
                xs[id] = event.getX(i);
                ys[id] = event.getY(i);
                // Every move event refreshes the ring, so it stays at full strength until the
                // finger lifts.
                alphas[id] = 255;
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 40 * getResources().getDisplayMetrics().density;
        boolean fading = false;
        for (int i = 0; i < xs.length; i++) {
            if (alphas[i] > 0) {
                paint.setColor(Color.argb(alphas[i], 0, 255, 160));
                // The ring grows as it fades: at alpha 255 the radius is 40dp, and near alpha 0 it
                // approaches 80dp.
                canvas.drawCircle(xs[i], ys[i], radius * (2 - alphas[i] / 255f), paint);
                // Steps of 12 fade a ring in 22 frames (255, 243, …, 3, then 0).
                alphas[i] = Math.max(0, alphas[i] - 12);
                fading = true;
            }
        }
        if (fading) {
            postInvalidateDelayed(frameMillis);
        }
    }
}
