package com.soltator.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.soltator.CoreApplication;
import com.squareup.picasso.Transformation;

/**
 * The Picasso transformations the app's images share (rounded corners, round profile pictures,
 * borders) and the placeholder for a user without a picture.
 */
public final class PicassoHelper {

    /** Lets a blur job stop once its screen has gone. */
    public interface BlurCallback {
        boolean isFinishing();
    }

    /** Corners rounded with a 5 dp radius. */
    public static final Transformation transformationCornerRadiusFive = new RoundedCorners(5f);
    /** Corners rounded with a 14 dp radius. */
    public static final Transformation transformationCornerRadiusFourteen = new RoundedCorners(14f);
    /** A round profile picture. */
    public static final Transformation profileImageTransformation = new Circle(0f, Color.TRANSPARENT, "profile");
    /** A round profile picture with a white border. */
    public static final Transformation borderedProfileImageTransformation = new Circle(2f, Color.WHITE, "bordered_profile");
    /** A round picture with a transparent border, which leaves a gap around the circle. */
    public static final Transformation transparentBorderedCircleTransformation = new Circle(2f, Color.TRANSPARENT, "transparent_bordered");
    /** The whole image framed by a white border. */
    public static final Transformation whiteBorderTransformation = new WhiteBorder(4f);
    /** A bottle shot, trimmed of the transparent margin around the bottle. */
    public static final Transformation wineImageTransformation = new TrimTransparent();

    private PicassoHelper() {
    }

    /** The round placeholder shown for a user without a picture. */
    public static Drawable getUserPlaceholderImage() {
        return ContextCompat.getDrawable(CoreApplication.getInstance(), R.drawable.user_placeholder_round);
    }

    static float dp(float dp) {
        return dp * CoreApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    /** Clips the image to a rectangle with rounded corners. */
    static final class RoundedCorners implements Transformation {
        private final float radiusDp;

        RoundedCorners(float radiusDp) {
            this.radiusDp = radiusDp;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = dp(radiusDp);
            new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            if (output != source) {
                source.recycle();
            }
            return output;
        }

        @Override
        public String key() {
            return "corners_" + radiusDp;
        }
    }

    /** Crops the image to a centred circle, with an optional border of the given colour. */
    static final class Circle implements Transformation {
        private final float borderDp;
        private final int borderColor;
        private final String key;

        Circle(float borderDp, int borderColor, String key) {
            this.borderDp = borderDp;
            this.borderColor = borderColor;
            this.key = key;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            float border = Math.min(dp(borderDp), size / 4f);
            float r = size / 2f;
            if (border > 0 && Color.alpha(borderColor) != 0) {
                Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                borderPaint.setColor(borderColor);
                canvas.drawCircle(r, r, r, borderPaint);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawCircle(r, r, r - border, paint);
            if (squared != source) {
                squared.recycle();
            }
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            return "circle_" + key;
        }
    }

    /** Draws the image inside a white frame of the given width. */
    static final class WhiteBorder implements Transformation {
        private final float borderDp;

        WhiteBorder(float borderDp) {
            this.borderDp = borderDp;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int border = Math.round(dp(borderDp));
            Bitmap output = Bitmap.createBitmap(source.getWidth() + 2 * border, source.getHeight() + 2 * border, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(source, border, border, null);
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            return "white_border_" + borderDp;
        }
    }

    /** Crops away the fully transparent rows and columns around the picture. */
    static final class TrimTransparent implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            int w = source.getWidth(), h = source.getHeight();
            int left = w, top = h, right = -1, bottom = -1;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (Color.alpha(source.getPixel(x, y)) != 0) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                    }
                }
            }
            if (right < 0 || (left == 0 && top == 0 && right == w - 1 && bottom == h - 1)) {
                return source;
            }
            Bitmap output = Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            return "trim_transparent";
        }
    }
}
