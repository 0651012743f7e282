package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The bubble game: bubbles rise from the bottom, a tap pops one for a point, every ten points
 * raise the level (faster, more bubbles), and a bubble that escapes at the top ends the game.
 * Listeners hear the score, state and level after every change.
 */
public class BubblesGameTextureView extends TextureView implements Runnable {

    /** Time between frames, in milliseconds (about 60 a second). */
    private static final long FRAME_MILLIS = 16;

    public static final int STATE_PLAYING = 0;
    public static final int STATE_GAME_OVER = 1;

    /** Hears the game's score, state and level. */
    public interface GameStatusListener {
        void onGameStatus(int score, int state, int level);
    }

    /** Told once a game is over, with its final score. */
    public interface GameStatusCallback {
        void onGameOver(int score);
    }

    /** One bubble: its centre and radius in pixels. */
    public static final class Bubble {
        public float x;
        public float y;
        public float radius;
    }

    public final List<Bubble> bubbles = new ArrayList<>();
    private final List<GameStatusListener> listeners = new ArrayList<>();
    private GameStatusCallback gameOverCallback;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The colours the bubbles take in turn. */
    private static final int[] COLORS = {Color.rgb(255, 140, 0), Color.rgb(200, 30, 60), Color.rgb(120, 40, 140)};
    private int colorIndex;
    public int score;
    public int level = 1;
    public int state = STATE_PLAYING;
    private float untilNextBubble;
    private long lastFrameMillis;
    private boolean running;

    public BubblesGameTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        paint.setColor(COLORS[0]);
    }

    /** Gives the bubbles the next of their colours. */
    public void cycleColor() {
        colorIndex = (colorIndex + 1) % COLORS.length;
        paint.setColor(COLORS[colorIndex]);
    }

    public void addGameStatusListener(GameStatusListener listener) {
        listeners.add(listener);
    }

    public void setGameStatusCallback(GameStatusCallback callback) {
        gameOverCallback = callback;
    }

    /** Starts a new game: no bubbles, no points, level 1. */
    public void reset() {
        bubbles.clear();
        score = 0;
        level = 1;
        state = STATE_PLAYING;
        untilNextBubble = 0;
        report();
    }

    private void report() {
        for (GameStatusListener listener : listeners) {
            listener.onGameStatus(score, state, level);
        }
    }

    /** Moves the game on by this many seconds. */
    private void step(float seconds) {
        if (state != STATE_PLAYING || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        untilNextBubble -= seconds;
        if (untilNextBubble <= 0) {
            Bubble bubble = new Bubble();
            bubble.radius = getWidth() * (0.08f + 0.04f * random.nextFloat());
            bubble.x = bubble.radius + random.nextFloat() * (getWidth() - 2 * bubble.radius);
            bubble.y = getHeight() + bubble.radius;
            bubbles.add(bubble);
            untilNextBubble = 1.2f / level;
        }
        float rise = getHeight() / 4f * (1 + 0.25f * (level - 1)) * seconds;
        for (Bubble bubble : bubbles) {
            bubble.y -= rise;
            if (bubble.y + bubble.radius < 0) {
                state = STATE_GAME_OVER;
            }
        }
        if (state == STATE_GAME_OVER) {
            report();
            if (gameOverCallback != null) {
                gameOverCallback.onGameOver(score);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || state != STATE_PLAYING) {
            return true;
        }
        for (Iterator<Bubble> it = bubbles.iterator(); it.hasNext(); ) {
            Bubble bubble = it.next();
            float dx = event.getX() - bubble.x;
            float dy = event.getY() - bubble.y;
            if (dx * dx + dy * dy <= bubble.radius * bubble.radius) {
                it.remove();
                score++;
                level = 1 + score / 10;
                report();
                break;
            }
        }
        return true;
    }

    /** One frame: the game moves on by the time since the last one and is drawn. */
    @Override
    public void run() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        step((now - lastFrameMillis) / 1000f);
        lastFrameMillis = now;
        Canvas canvas = isAvailable() ? lockCanvas() : null;
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (Bubble bubble : bubbles) {
                canvas.drawCircle(bubble.x, bubble.y, bubble.radius, paint);
            }
            unlockCanvasAndPost(canvas);
        }
        postDelayed(this, FRAME_MILLIS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        lastFrameMillis = SystemClock.uptimeMillis();
        postDelayed(this, FRAME_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
