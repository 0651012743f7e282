/*
 * Handles camera and downloaded images on disk. createImageFile names a timestamped JPEG in the
 * large-image cache folder. downloadToFile fills such a file by loading a URI through Picasso and
 * re-encoding it with compressToFile. decodeSampled reads a content URI twice, once for bounds and
 * once scaled down, to limit memory. Input streams are closed through closeQuietly, so a close
 * failure never replaces the decode result.
 */
package app.support;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.soltator.CoreApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class CameraUtils {

    public static final int NO_FLAGS = 0;

    /**
     * The name comes from the current millisecond, so two calls within the same millisecond return
     * the same path; the folder is created first, but the result of mkdirs is not checked.
     */
    public static File createImageFile() {
        long every_second = System.currentTimeMillis();
        File largeImagePath  = new File(CameraUtils.getLargeImageDir());
        if (!largeImagePath.exists()){
            largeImagePath.mkdirs();
        }

        return new File(CameraUtils.getLargeImageDir(), "camera_" + every_second + ".jpg");
    }

    /**
     * Fetches the image with the NO_STORE memory policy and no callback, so the loaded result is
     * not kept in Picasso's memory cache.
     */
    public static void cancelDownload(Uri image) {
        RequestCreator request = Picasso.get().load(image);
        request.memoryPolicy(MemoryPolicy.NO_STORE);
        request.fetch(null);
    }

    /** Loads the image at url into the image cache ahead of showing it; no url, nothing to do. */
    public static void prefetchImage(String url) {
        if (url != null) {
            Picasso.get().load(url).fetch();
        }
    }

    public static String getLargeImageDir() {
        // Rooted in the app's cache directory, so the system may clear these files.
        return CoreApplication.instance.getCacheDir() + "/Wines/Large/";
    }

    public static Bitmap decodeSampled(ContentResolver contentResolver, Uri imageuri) throws FileNotFoundException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight; no pixel memory is allocated.
        o.inJustDecodeBounds = true;
        InputStream stream = contentResolver.openInputStream(imageuri);
        try {
            BitmapFactory.decodeStream(stream, null, o);
        } finally {
            closeQuietly(stream);
        }

        int imgWidth = o.outWidth;
        int imgHeight = o.outHeight;

        int scale = 1;
        if (imgHeight > 640 || imgWidth > 480) {

            // Doubles the sample size while both sides still exceed their bounds, and stops once
            // either side fits. For an image 3000 wide and 4000 high: 2 gives 1500x2000, 4 gives
            // 750x1000, 8 gives 375x500, so scale is 8. An image 1000 wide and 5000 high stops at
            // 4, which leaves a height of 1250.
            while (imgHeight / scale > 640 && imgWidth / scale > 480) {
                scale *= 2;
            }

        }
        FirebaseCrashlytics.getInstance().log("inSampleSize: " + scale);

        o.inJustDecodeBounds = false;
        o.inSampleSize = scale;

        try {
            // The stream from the bounds pass is already closed, so the URI is opened again; a
            // FileNotFoundException here goes to the caller.
            stream = contentResolver.openInputStream(imageuri);
            return BitmapFactory.decodeStream(stream, null, o);
        } catch (OutOfMemoryError e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        } finally {
            closeQuietly(stream);
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ignore) {}
    }

    public static File downloadToFile(Uri uri) throws IOException {
        File file = createImageFile();
        // Picasso's synchronous get() blocks until the image loads, so this belongs off the main
        // thread; the image is decoded and re-encoded, not copied byte for byte.
        compressToFile(Picasso.get().load(uri).get(), file);
        return file;
    }

    public static void compressToFile(Bitmap bitmap, File destination) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destination);
            // JPEG at quality 85; the boolean that compress returns is not checked.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignore) {}
        }
    }


}
