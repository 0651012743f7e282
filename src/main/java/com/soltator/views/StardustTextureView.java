package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

/**
 * A glow of stardust drawn on a texture around a target spot; it can move to sit over another
 * view and shrink.
 */
public class StardustTextureView extends TextureView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Point target = new Point();
    private int radiusX;
    private int radiusY;
    private float shrinkFactor = 1.0f;

    public StardustTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        paint.setColor(Color.argb(96, 255, 255, 255));
    }

    /** Draws the current frame: the glow at its target, scaled by the shrink factor. */
    public static void renderFrame(StardustTextureView view) {
        if (!view.isAvailable()) {
            return;
        }
        Canvas canvas = view.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            int[] own = new int[2];
            view.getLocationInWindow(own);
            float rx = Math.max(1, view.radiusX) * view.shrinkFactor;
            float ry = Math.max(1, view.radiusY) * view.shrinkFactor;
            canvas.drawOval(view.target.x - own[0] - rx, view.target.y - own[1] - ry,
                    view.target.x - own[0] + rx, view.target.y - own[1] + ry, view.paint);
        } finally {
            view.unlockCanvasAndPost(canvas);
        }
    }

    /** Moves the glow to the window point, with the given half width and half height. */
    public void moveTo(Point location, int radiusX, int radiusY) {
        target.set(location.x, location.y);
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        renderFrame(this);
    }

    /** Moves the glow over the anchor view, the size of the anchor. */
    public void moveTo(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        moveTo(new Point(location[0] + anchor.getWidth() / 2, location[1] + anchor.getHeight() / 2),
                anchor.getWidth() / 2, anchor.getHeight() / 2);
    }

    public void setShrinkFactor(float shrinkFactor) {
        this.shrinkFactor = shrinkFactor;
        renderFrame(this);
    }

    /** Shrinks the glow to half its size. */
    public void shrink() {
        setShrinkFactor(0.5f);
    }
}
