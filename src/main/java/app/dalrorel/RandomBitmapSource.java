package app.dalrorel;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Random;

import sprites.BitmapParticle;
import particles.ParticleGenerator;
import app.support.ImageLoader;

/**
 * Serves two roles. As a ParticleGenerator, source is a List of Bitmap and bitmapCount the range to
 * draw from. As an image callback, source is a CartAdapter and bitmapCount the row to refresh.
 */
public final class RandomBitmapSource  implements ParticleGenerator, ImageLoader.ImageCallback {
    public final int   bitmapCount;

    public final Object   source;

    public RandomBitmapSource(final Object source1, final int bitmapCount) {
        this.source = source1;
        this.bitmapCount = bitmapCount;
    }

    @Override
    public BitmapParticle generate(Random random) {
        @SuppressWarnings("unchecked")
        List<Bitmap> listSource = (List<Bitmap>) source;
        // Picks an index from 0 to bitmapCount - 1, so bitmapCount must be positive and no larger
        // than the list size.
        return new BitmapParticle(listSource.get(random.nextInt(bitmapCount)));
    }

    @Override
    public void onSuccess() {
        CartAdapter adapter = (CartAdapter) source;
        adapter.notifyItemChanged(bitmapCount);
    }
}
