package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;

/**
 * STAND-IN for uCrop's UCropFragment (com.github.yalantis:ucrop, not served; the served
 * com.yalantis:ucrop has no fragment). It only shows the input image from its options: there are
 * no cropping gestures here, and no crop result is ever handed to its host.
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
}
