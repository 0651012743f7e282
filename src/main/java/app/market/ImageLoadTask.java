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
                ql.x_2 request = ql.t_2.d().f(uri);
                request.c = true;
                request.b();
                request.d = true;
                request.i(imageView, null);
                break;
            }
            case 1: {

                // Reading the static field makes sure its owning class is initialized
                Pattern pattern = BandPatterns.PATTERN;
                ql.x_2 request = ql.t_2.d().f(uri);
                request.c = true;
                request.b();
                request.d = true;
                request.i(imageView, null);
                break;
            }
            // This branch sets the placeholder before b(), whereas the other branches set c before
            // b().
            default: {

                // Reading the static field makes sure its owning class is initialized
                SimpleDateFormat dateFormat = MixedCaseFragment.DATE_FORMAT;
                ql.x_2 request = ql.t_2.d().f(uri);
                request.d = true;
                request.m(R.drawable.bottle_placeholder);
                request.b();
                request.i(imageView, null);
                break;
            }
        }
    }
}
