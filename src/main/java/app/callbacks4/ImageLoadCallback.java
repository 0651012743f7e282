/*
 * A Picasso target for one image view: it shows a placeholder while loading, then the bitmap over
 * a background taken from its dominant color, or placeholder drawables and a log line on failure.
 */
package app.callbacks4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.support.ImageTransforms;

import soltator.web.app.R;

public final class ImageLoadCallback implements com.squareup.picasso.Target {
    public final ImageView imageView;

    public ImageLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
        View view = this.imageView;
        // The dominant color helper is given the bitmap, the ruby_bold color resolved from the
        // view's context, and 2. It sets the background before the image.
        view.setBackgroundColor(ImageTransforms.getDominantColor(bitmap, androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.ruby_bold), 2));
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // The log line is the fixed prefix followed by the exception's message, under the
        // VintageDetailsActivity tag.
        StringBuilder sb = new StringBuilder();
        sb.append("Exception while loading moodimage:");
        sb.append(e.getMessage());
        Log.e("VintageDetailsActivity", sb.toString());
        // Both the background and the image are replaced, so nothing from an earlier successful
        // load on this view is left showing.
        this.imageView.setBackgroundResource(R.drawable.winecard_red_placeholder);
        this.imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
        // Only the image is set to the placeholder, and the background is left as it was.
        this.imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
    }
}
