/*
 * Draws the text one letter at a time at a fixed step, with each letter's height set by a sine of
 * its screen x and the seconds since construction. Each draw schedules another about 16 ms later,
 * so the motion follows elapsed time rather than frame count.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text that scrolls from right to left, each letter riding a sine wave.
 */
public class SineScrollerView extends View {
    /** Scroll speed in pixels per second. */
    private static final float SPEED = 240f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private final long startMillis = SystemClock.uptimeMillis();

    public SineScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(28 * getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float seconds = (SystemClock.uptimeMillis() - startMillis) / 1000f;
        float letter = paint.getTextSize() * 0.7f;
        float length = text.length() * letter + getWidth();
        // Wraps over the text length plus the view width, so the text enters at the right edge and
        // restarts once it has gone off the left: width 400 and ten 20 px letters give a 600 px,
        // 2.5 s cycle.
        float x = getWidth() - (seconds * SPEED) % Math.max(length, 1);
        float middle = getHeight() / 2f;
        for (int i = 0; i < text.length(); i++, x += letter) {
            if (x > -letter && x < getWidth()) {
                float y = middle + (float) Math.sin((x / getWidth() + seconds) * 2 * Math.PI) * middle / 2;
                canvas.drawText(text, i, i + 1, x, y, paint);
            }
        }
        postInvalidateDelayed(16);
    }
}
