/*
 * Draws a solid backdrop rectangle and, while an animator runs, a translucent white gradient band
 * slid across it on each frame. The animator is created in start and discarded in stop, and onDraw
 * checks only whether it exists to decide whether to draw the band. The attach, detach and
 * visibility callbacks call start or stop, so the sweep runs only while the view is shown.
 */
package com.soltator.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A grey placeholder with a band of light sweeping across it, shown where text or an image is
 * still loading. It animates only while it is shown.
 */
public class ShimmerView extends View {

    /**
     * One full pass of the band from off the left edge to off the right; the animator repeats it
     * without end.
     */
    private static final long SWEEP_MS = 1200L;

    private final Paint fill = new Paint();
    private final Paint shine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shineMatrix = new Matrix();
    /**
     * Non-null exactly while sweeping; start returns early when it is set, so no second animator
     * is ever created.
     */
    private ValueAnimator animator;

    public ShimmerView(Context context) {
        this(context, null);
    }

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(ContextCompat.getColor(context, R.color.smoke_backdrop));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int light = Color.argb(140, 255, 255, 255);
        // The band is half the view's width and is rebuilt on each size change; the 1f floor keeps
        // a zero-width view from getting a zero-length gradient.
        shine.setShader(new LinearGradient(0, 0, Math.max(w / 2f, 1f), 0,
                new int[]{Color.TRANSPARENT, light, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fill);
        if (animator != null && shine.getShader() != null) {
            float fraction = (float) animator.getAnimatedValue();
            // The offset runs from -w/2 to +w: at width 200, fraction 0 puts the band at -100..0
            // (off the left) and fraction 1 puts it at 200..300 (off the right).
            shineMatrix.setTranslate(-getWidth() / 2f + fraction * getWidth() * 1.5f, 0);
            shine.getShader().setLocalMatrix(shineMatrix);
            canvas.drawRect(0, 0, getWidth(), getHeight(), shine);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown()) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown()) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidate());
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            // Redraws once so the band left from the last frame disappears and only the backdrop
            // remains.
            invalidate();
        }
    }
}
