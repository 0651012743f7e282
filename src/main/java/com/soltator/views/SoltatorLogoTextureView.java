package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.os.SystemClock;
import android.view.TextureView;

/**
 * The logo gravity game: the logo falls the way the device is tilted and bounces off the edges,
 * losing a third of its speed at each bounce. Gravity comes in m/s² (as the gravity sensor gives
 * it); the game moves at the frame rate it is given.
 */
public class SoltatorLogoTextureView extends TextureView implements Runnable {

    /** Pixels per metre of fall. */
    private static final float PIXELS_PER_METRE = 400f;
    private static final int DEFAULT_FRAME_RATE = 60;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float logoX = Float.NaN;
    public float logoY = Float.NaN;
    private float speedX;
    private float speedY;
    private float gravityX;
    private float gravityY;
    private long frameMillis = 1000L / DEFAULT_FRAME_RATE;
    private long lastStepMillis;
    private boolean running;

    public SoltatorLogoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        paint.setColor(Color.rgb(160, 20, 60));
    }

    /** Frames per second; 0 or less keeps 60. */
    public void setFrameRate(int framesPerSecond) {
        frameMillis = 1000L / (framesPerSecond > 0 ? framesPerSecond : DEFAULT_FRAME_RATE);
    }

    /** The pull on the logo along the screen's x (right) and y (down) axes, in m/s². */
    public void setGravity(float x, float y) {
        gravityX = x;
        gravityY = y;
    }

    /** Puts the logo back in the middle, at rest. */
    public void reset() {
        logoX = getWidth() / 2f;
        logoY = getHeight() / 2f;
        speedX = 0;
        speedY = 0;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 8f;
    }

    private void step(float seconds) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (Float.isNaN(logoX)) {
            reset();
        }
        speedX += gravityX * PIXELS_PER_METRE * seconds;
        speedY += gravityY * PIXELS_PER_METRE * seconds;
        logoX += speedX * seconds;
        logoY += speedY * seconds;
        float r = radius();
        if (logoX < r || logoX > getWidth() - r) {
            logoX = Math.max(r, Math.min(getWidth() - r, logoX));
            speedX = -speedX * 2 / 3;
        }
        if (logoY < r || logoY > getHeight() - r) {
            logoY = Math.max(r, Math.min(getHeight() - r, logoY));
            speedY = -speedY * 2 / 3;
        }
    }

    /** One frame: the logo moves on by the time since the last one and is drawn. */
    @Override
    public void run() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        step((now - lastStepMillis) / 1000f);
        lastStepMillis = now;
        renderFrame(this);
        postDelayed(this, frameMillis);
    }

    /** Draws the current frame: the logo where it is now. */
    public static void renderFrame(SoltatorLogoTextureView view) {
        Canvas canvas = view.isAvailable() ? view.lockCanvas() : null;
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawCircle(view.logoX, view.logoY, view.radius(), view.paint);
            view.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        lastStepMillis = SystemClock.uptimeMillis();
        postDelayed(this, frameMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
