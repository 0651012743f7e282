/*
 * Picasso transformation that paints the source through a clamped bitmap shader into a same-size
 * rounded rectangle, leaving the cut corners transparent. When borderWidth is above 0, it then
 * strokes a border inside the edge. Settings are copied from a RoundingBuilder at construction,
 * and key() encodes all three so Picasso's cache tells differently rounded copies apart.
 */
package app.rounding;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds an image's corners and draws a border inside its edge, as
 * its RoundingBuilder says.
 */
public class RoundingTransformation implements Transformation {
    public final float cornerRadius;
    public final float borderWidth;
    public final int borderColor;

    /**
     * Later changes to the builder do not reach this transformation.
     */
    public RoundingTransformation(RoundingBuilder builder) {
        this.cornerRadius = builder.cornerRadius;
        this.borderWidth = builder.borderWidth;
        this.borderColor = builder.borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // ARGB_8888 keeps an alpha channel, which the transparent corners need.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
        Paint image = new Paint(Paint.ANTI_ALIAS_FLAG);
        image.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, image);
        if (borderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(borderWidth);
            border.setColor(borderColor);
            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // bitmap; with borderWidth 4 the rectangle shrinks 2 px per side and the stroke spans
            // 0 to 4.
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, border);
        }
        // The source is recycled because a new bitmap is returned in its place.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded r=" + cornerRadius + " b=" + borderWidth + " c=" + borderColor;
    }
}
