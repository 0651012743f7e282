package com.soltator.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;

import camera.CameraConfig;

/**
 * The live picture of a device camera, filling the fragment. It shows the camera chosen in its
 * settings (the first one to begin with); frontFacing tells which way the wanted camera faces.
 */
public class CameraPreviewFragment extends Fragment {

    /** The screen a taken photo is handed to. */
    public interface PhotoCapturedManager {
        void onPhotoSelected(File file);
    }

    /** Which camera the preview shows. */
    public static final class Settings {
        public int cameraIndex;
    }

    /** The device's cameras: how many there are and which way each faces. */
    public static final class Cameras {
        public int getCount() {
            return Camera.getNumberOfCameras();
        }

        public CameraConfig.Facing getFacing(int index) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? CameraConfig.Facing.FACING_FRONT : CameraConfig.Facing.FACING_BACK;
        }
    }

    /** Shows the picture of one camera while its surface is there. */
    public static final class CameraView extends TextureView implements TextureView.SurfaceTextureListener {
        public final Cameras cameras = new Cameras();
        public final Settings settings;
        public Camera camera;

        public CameraView(Context context, Settings settings) {
            super(context);
            this.settings = settings;
            setSurfaceTextureListener(this);
        }

        /** Shows the camera at this index from now on. */
        public void switchCamera(int index) {
            settings.cameraIndex = index;
            if (isAvailable()) {
                close();
                open(getSurfaceTexture());
            }
        }

        void open(SurfaceTexture surface) {
            try {
                camera = Camera.open(settings.cameraIndex);
                camera.setPreviewTexture(surface);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                Log.e("CameraPreviewFragment", "camera", e);
                close();
            }
        }

        void close() {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            open(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            close();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    public boolean frontFacing;
    public final Settings settings = new Settings();
    public CameraView cameraView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraView = new CameraView(inflater.getContext(), settings);
        return cameraView;
    }
}
