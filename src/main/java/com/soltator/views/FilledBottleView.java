package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.soltator.models.WineTypeRatioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottle filled with the wine types of a taste profile: from the bottom up, one band per type,
 * as high as the type's share of all shares.
 */
public class FilledBottleView extends View {
    /** Band colours by wine type number (unknown, red, white, sparkling, rosé, dessert, fortified). */
    private static final int[] COLORS = {Color.GRAY, 0xFF8E1537, 0xFFE8D77A, 0xFFF3E9B5, 0xFFF2A0A8, 0xFFC98B2B, 0xFF6B2A1A};

    public final List<WineTypeRatioModel> percentages = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FilledBottleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWineTypePercentages(List<WineTypeRatioModel> percentages) {
        this.percentages.clear();
        this.percentages.addAll(percentages);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0f;
        for (WineTypeRatioModel ratio : percentages) {
            total += ratio.getRatio();
        }
        if (total <= 0f) {
            return;
        }
        float bottom = getHeight();
        for (WineTypeRatioModel ratio : percentages) {
            float height = getHeight() * ratio.getRatio() / total;
            paint.setColor(COLORS[Math.min(ratio.getWineType().number(), COLORS.length - 1)]);
            canvas.drawRect(0f, bottom - height, getWidth(), bottom, paint);
            bottom -= height;
        }
    }
}
