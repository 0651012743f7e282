package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * STAND-IN for uCrop's UCropFragment (com.github.yalantis:ucrop, not served; the served
 * com.yalantis:ucrop has no fragment). It only shows the input image from its options: there are
 * no cropping gestures here, so cropAndSaveImage saves the whole image, at most MaxBitmapSize
 * pixels a side, to the output URI and hands that to its host.
 */
public class UCropFragment extends Fragment {

    /** What a crop ended with: an Activity result code and the data. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }

    public static UCropFragment newInstance(Bundle options) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(options);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        Uri input = requireArguments().getParcelable("com.yalantis.ucrop.InputUri");
        try (InputStream in = inflater.getContext().getContentResolver().openInputStream(input)) {
            image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | RuntimeException ignored) {
            // nothing to show
        }
        return image;
    }

    public void cropAndSaveImage() {
        UCropFragmentCallback host = (UCropFragmentCallback) requireActivity();
        Bundle options = requireArguments();
        Uri output = options.getParcelable("com.yalantis.ucrop.OutputUri");
        host.loadingProgress(true);
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        // Decoding, scaling and writing all run on the calling thread here, while the library
        // crops in a background task.
        try (InputStream in = requireContext().getContentResolver().openInputStream(options.getParcelable("com.yalantis.ucrop.InputUri"));
             OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                     : requireContext().getContentResolver().openOutputStream(output)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int max = options.getInt("com.yalantis.ucrop.MaxBitmapSize", Math.max(bitmap.getWidth(), bitmap.getHeight()));
            float scale = Math.min(1f, (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            bitmap.compress(Bitmap.CompressFormat.valueOf(options.getString("com.yalantis.ucrop.CompressionFormatName", "JPEG")),
                    options.getInt("com.yalantis.ucrop.CompressionQuality", 90), out);
            // Only the output URI is put in; the library's result also carries the crop's aspect
            // ratio, width, height and offsets.
            data.putExtra("com.yalantis.ucrop.OutputUri", output);
        } catch (IOException | RuntimeException e) {
            resultCode = 96;
            data.putExtra("com.yalantis.ucrop.Error", e);
        }
        host.loadingProgress(false);
        host.onCropFinish(new UCropResult(resultCode, data));
    }
}
