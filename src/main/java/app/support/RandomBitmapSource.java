/*
 * Supplies particles whose bitmap is drawn at random from the first count entries of a list.
 */
package app.support;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import particles.ParticleGenerator;
import sprites.BitmapParticle;

public final class RandomBitmapSource implements ParticleGenerator {

    public final List bitmaps;
    public final int count;

    @Override
    public final BitmapParticle generate(Random r) {
        // count must be positive and no larger than the list size, or nextInt or get throws.
        return new BitmapParticle((Bitmap) bitmaps.get(r.nextInt(count)));
    }

    public RandomBitmapSource(int count, ArrayList bitmaps) {
        this.bitmaps = bitmaps;
        this.count = count;
    }
}
