package app.market;

import android.net.Uri;
import android.widget.ImageView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.fragments.MixedCaseFragment;

import app.market.band.BandPatterns;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * Loads uri into imageView when run. Modes 0 and 1 build the same request. Any other mode,
 * negative values included, sets R.drawable.bottle_placeholder on the request instead of setting
 * c.
 */
public final class ImageLoadTask implements Runnable {

    public final Uri uri;
    public final ImageView imageView;
    public final int mode;

    public ImageLoadTask(final Uri uri, final ImageView imageView, int mode) {

        this.mode = mode;
        this.uri = uri;
        this.imageView = imageView;
    }

    @Override
    public final void run() {

        switch (mode) {

            // Mode 1 differs from this branch only by the static read of BandPatterns.PATTERN.
            case 0: {
                // Loads the image into the view without a callback
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
                request.noFade();
                request.centerInside();
                request.fit();
                request.into(imageView, null);
                break;
            }
            case 1: {

                // Reading the static field makes sure its owning class is initialized
                Pattern pattern = BandPatterns.PATTERN;
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
                request.noFade();
                request.centerInside();
                request.fit();
                request.into(imageView, null);
                break;
            }
            // This branch sets the placeholder before centerInside(), whereas the other branches call noFade() before
            // centerInside().
            default: {

                // Reading the static field makes sure its owning class is initialized
                SimpleDateFormat dateFormat = MixedCaseFragment.DATE_FORMAT;
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
                request.fit();
                request.placeholder(R.drawable.bottle_placeholder);
                request.centerInside();
                request.into(imageView, null);
                break;
            }
        }
    }
}
