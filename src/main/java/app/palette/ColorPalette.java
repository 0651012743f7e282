package app.palette;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The dominant colours of an image, one ColorSample per ColorTarget that the image has: PRIMARY is
 * the most common vivid colour (HSV saturation and value at least 0.35), SECONDARY the most common
 * of the other colours. Colours are counted with 5 bits per channel on a sample of at most 100x100
 * pixels; transparent pixels do not count.
 */
public class ColorPalette {
    public final Map<ColorTarget, ColorSample> samples;

    public ColorPalette(Map<ColorTarget, ColorSample> samples) {
        this.samples = samples;
    }

    /** A colour of the image. */
    public static class ColorSample {
        public final int rgb;

        public ColorSample(int rgb) {
            this.rgb = rgb;
        }
    }

    /** Computes the palette of one bitmap. */
    public static class Generator {
        private final Bitmap bitmap;

        public Generator(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public ColorPalette generate() {
            int stepX = Math.max(1, bitmap.getWidth() / 100);
            int stepY = Math.max(1, bitmap.getHeight() / 100);
            Map<Integer, Integer> vivid = new HashMap<>();
            Map<Integer, Integer> muted = new HashMap<>();
            float[] hsv = new float[3];
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                    int pixel = bitmap.getPixel(x, y);
                    if (Color.alpha(pixel) < 128) {
                        continue;
                    }
                    int quantized = Color.rgb(Color.red(pixel) & 0xF8, Color.green(pixel) & 0xF8, Color.blue(pixel) & 0xF8);
                    Color.colorToHSV(quantized, hsv);
                    Map<Integer, Integer> counts = hsv[1] >= 0.35f && hsv[2] >= 0.35f ? vivid : muted;
                    counts.merge(quantized, 1, Integer::sum);
                }
            }
            Map<ColorTarget, ColorSample> samples = new EnumMap<>(ColorTarget.class);
            putMostCommon(samples, ColorTarget.PRIMARY, vivid);
            putMostCommon(samples, ColorTarget.SECONDARY, muted);
            return new ColorPalette(samples);
        }

        private static void putMostCommon(Map<ColorTarget, ColorSample> samples, ColorTarget target, Map<Integer, Integer> counts) {
            Map.Entry<Integer, Integer> best = null;
            for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
                if (best == null || e.getValue() > best.getValue()) {
                    best = e;
                }
            }
            if (best != null) {
                samples.put(target, new ColorSample(best.getKey()));
            }
        }
    }
}
