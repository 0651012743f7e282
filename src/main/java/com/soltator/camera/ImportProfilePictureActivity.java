package com.soltator.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.tasks3.TaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Imports the user's profile picture: the picked picture, turned upright and made small, is kept
 * for upload (or handed back to the sign-up screen when there is no account yet).
 */
public class ImportProfilePictureActivity extends ImportPictureActivity {
    static final int PICK_PICTURE = 1;

    /** The picture picked; a resized copy may wait in the cache's tmp folder under its last path segment. */
    public Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE);
        }
    }

    /** A picked picture is imported off the main thread (TaskRunnable kind 15); no picture, nothing to import. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        imageUri = data.getData();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable(15, this, data));
        executor.shutdown();
    }
}
