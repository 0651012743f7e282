package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle that sits over one of the taste-profile subtab buttons until the user interacts:
 * it moves to the chosen button, is shown with the intro and hidden on the first touch.
 */
public class InactiveCircleAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InactiveCircleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ViewUtils.dipToPixelNew(context, 2.0f));
    }

    /** Places the circle over the button (both share the same parent). */
    public void moveTo(View button) {
        setTranslationX(button.getX() + (button.getWidth() - getWidth()) / 2.0f - getLeft());
        setTranslationY(button.getY() + (button.getHeight() - getHeight()) / 2.0f - getTop());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getForegroundTintList() != null ? getForegroundTintList().getDefaultColor() : 0xFF000000);
        float radius = Math.min(getWidth(), getHeight()) / 2.0f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }
}
