package com.soltator.fragments;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.soltator.camera.CameraPreviewFragment;

/**
 * The camera page of a story capture: its capture button asks the camera for a photo, which comes
 * back to this fragment under REQUEST_CAPTURE.
 */
public class StoryCaptureCameraFragment extends Fragment {
    public static final int REQUEST_CAPTURE = 3001;
    /** The camera preview shown on the page; its switch button flips the camera. */
    public CameraPreviewFragment cameraPreview;

    public void onCaptureClicked() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (getActivity() != null && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }
}
