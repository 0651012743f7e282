package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

import app.callbacks3.RunnableDispatcher;

/**
 * Shows the picture of a label that matched no wine (the intent's data), with rounded corners; the
 * picture shows once it has loaded.
 */
public class UnmatchedPreviewActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public ImageView previewImage;

    /** Shows the preview once the picture at uri has loaded. */
    public static final class PreviewCallback implements Callback {
        public final UnmatchedPreviewActivity activity;
        public final Uri uri;

        public PreviewCallback(UnmatchedPreviewActivity activity, Uri uri) {
            this.activity = activity;
            this.uri = uri;
        }

        @Override
        public void onSuccess() {
            activity.previewImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewImage = new ImageView(this);
        previewImage.setVisibility(View.INVISIBLE);
        setContentView(previewImage);
        new RunnableDispatcher(13, this, getIntent().getData()).run();
    }
}
