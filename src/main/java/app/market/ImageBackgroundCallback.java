/*
 * Picasso callback that colors an image view's background once its image has loaded. On success it
 * uses the dominant color of the loaded bitmap, with ruby_bold as the fallback color. On error it
 * shows a red placeholder drawable instead.
 */
package app.market;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.soltator.marketsection.R;

import app.support.ImageTransforms;

public final class ImageBackgroundCallback implements com.squareup.picasso.Callback {

    public final ImageView imageView;

    public ImageBackgroundCallback(ImageView imageView) {

        this.imageView = imageView;
    }

    @Override
    public final void onSuccess() {

        Bitmap bitmap = ((BitmapDrawable) this.imageView.getDrawable()).getBitmap();

        int color = ImageTransforms.getDominantColor(bitmap, androidx.core.content.ContextCompat.getColor(this.imageView.getContext(), R.color.ruby_bold), 2);

        this.imageView.setBackgroundColor(color);
    }

    @Override
    public final void onError(Exception exception) {

        // A drawable resource, not a flat color, so the error state shows placeholder art behind
        // the view.
        this.imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
    }
}
