/*
 * Holds shared Picasso transformations and a palette helper. A static block builds a rounding
 * transformation and a grey-background transformation once. getTransformations lazily fills a
 * shared list with both, grey first. getDominantColor samples a bitmap's palette for one of two
 * targets.
 */
package app.support;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;

import com.soltator.CoreApplication;
import com.soltator.views.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import com.squareup.picasso.Transformation;
import app.palette.ColorPalette;
import app.palette.ColorTarget;
import app.rounding.RoundingBuilder;
import app.rounding.RoundingTransformation;

public final class ImageTransforms {

    public static Transformation greyTransformation;
    public static RoundingTransformation defaultOptions;
    public static final ArrayList transformations;
    static {
        RoundingBuilder options = new RoundingBuilder();
        options.setCornerRadius(4.0F);
        // The border is 0.65 dp converted to pixels with the system display metrics, for example
        // about 1.95 px at density 3.
        options.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.65F, Resources.getSystem().getDisplayMetrics());
        options.setBorderColor(android.R.color.transparent);
        defaultOptions = new RoundingTransformation(options);
        greyTransformation = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // RGB_565 has no alpha channel, so transparent parts of the source show the smoke
                // colour painted underneath.
                Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
                bitmap.eraseColor(ContextCompat.getColor(CoreApplication.instance, R.color.smoke_bright));
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(source, new Matrix(), null);
                // The source is recycled here, as Picasso expects from a transformation that
                // returns a new bitmap.
                source.recycle();
                return bitmap;
            }

            @Override
            public String key() {
                // Picasso folds this key into its cache key, so it must stay stable and differ
                // from the keys of other transformations.
                return "grey_background";
            }
        };
        transformations = new ArrayList();
    }

    /**
     * Returns defaultColor when the chosen sample is missing or palette generation throws.
     * swatchType 1 reads the primary target, and any other value reads the secondary one.
     */
    public static int getDominantColor(Bitmap bitmap, int defaultColor, int swatchType) {


        ColorPalette p;
        try {
            if (swatchType == 1) {
                p = new ColorPalette.Generator(bitmap).generate();
                ColorTarget vibrant = ColorTarget.PRIMARY;
                ColorPalette.ColorSample swatch = p.samples.getOrDefault(vibrant, null);
                if (swatch != null) {
                    defaultColor = swatch.rgb;
                }
            } else {
                p = new ColorPalette.Generator(bitmap).generate();
                ColorTarget vibrant = ColorTarget.SECONDARY;
                ColorPalette.ColorSample swatch = p.samples.getOrDefault(vibrant, null);
                if (swatch != null) {
                    defaultColor = swatch.rgb;
                }
            }
        } catch (Exception e) {
            Log.e("ViewHelper", String.valueOf(e.getMessage()), e);
        }

        return defaultColor;
    }

    /**
     * Fills the shared list only while it is empty, so later calls return the same two entries. A
     * caller that modifies the returned list changes it for every caller.
     */
    public static ArrayList getTransformations() {
        if (transformations.isEmpty()) {
            transformations.add(greyTransformation);
            transformations.add(defaultOptions);
        }

        return transformations;
    }
}
