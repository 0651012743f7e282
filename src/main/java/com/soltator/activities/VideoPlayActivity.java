package com.soltator.activities;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;

import app.callbacks4.MediaPreparedListener;
import app.callbacks4.VideoErrorListener;
import soltator.web.app.R;

/**
 * Plays the video at the extra "EXTRA_NAME_VIDEO_URL" on a texture view, with a progress view
 * until it plays. Leaving the screen keeps the position; a playback error plays on from it.
 */
public class VideoPlayActivity extends BaseActivity implements TextureView.SurfaceTextureListener {
    public String videoUrl;
    public TextureView textureView;
    public ProgressBar progressView;
    public MediaPlayer mediaPlayer;
    /** The playback controls, none by default. */
    public MediaController mediaController;
    /** Where playback starts or goes on from, in ms. */
    public int seekPosition;
    /** The video's length in ms, once prepared. */
    public int duration;
    /** The surface the player draws on, while the texture is available. */
    private Surface surface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrl = getIntent().getStringExtra("EXTRA_NAME_VIDEO_URL");
        FrameLayout root = new FrameLayout(this);
        textureView = new TextureView(this);
        progressView = new ProgressBar(this);
        root.addView(textureView);
        root.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        textureView.setSurfaceTextureListener(this);
        mediaPlayer = new MediaPlayer();
        playFrom(seekPosition);
    }

    /** Prepares the video again and plays it from position (ms). */
    public void playFrom(int position) {
        seekPosition = position;
        progressView.setVisibility(View.VISIBLE);
        mediaPlayer.reset();
        mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, 0));
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            progressView.setVisibility(View.GONE);
            Toast.makeText(this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        if (mediaPlayer.isPlaying()) {
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
