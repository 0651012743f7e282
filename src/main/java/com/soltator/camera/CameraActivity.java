package com.soltator.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.VintageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.fragments.ScanningFragment;
import com.soltator.winedetails.NonVintageLabelActivity;
import com.soltator.workers.UploadLabelScanWorker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import app.camera.interfaces.CameraAppInterface;
import app.camera.interfaces.ShotMode;
import app.friends.ScanProgressFragment;
import app.support.ImageUriHelper;
import database.DatabaseHelper;
import events.CameraBackdoorEvent;
import events.OpenVintageEvent;
import events.ShowScanResultEvent;
import events.VintageScanSubmittedEvent;
import nx.CameraPreview;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The label camera: the live camera picture, taking its shots in the shot mode it was opened with.
 * A saved photo becomes a new scan of the user's (a user vintage with its label scan) on the scan
 * progress screen; using it uploads it, and a match opens the wine page, else the scan's result
 * screen. The camera backdoor's image (CameraBackdoorEvent) is saved as a taken photo; no camera
 * engine takes one here.
 */
public class CameraActivity extends BaseActivity implements wo.CameraHost, ScanProgressFragment.ScanCallbacks {
    public static final String EXTRA_SHOT_MODE = "shot_mode";

    public ShotMode shotMode;
    public CameraAppInterface camera;
    public final CameraPreview preview = new CameraPreview();
    /** The photo on the scan progress screen. */
    public File imageFile;
    public ScanningFragment scanningFragment;

    /** The intent that opens the camera in the given shot mode. */
    public static Intent intent(Context context, ShotMode shotMode) {
        return new Intent(context, CameraActivity.class).putExtra(EXTRA_SHOT_MODE, shotMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShotMode mode = (ShotMode) getIntent().getSerializableExtra(EXTRA_SHOT_MODE);
        shotMode = mode != null ? mode : ShotMode.SINGLE;
        camera = new CameraAppInterface(this, savedInstanceState, this);
        camera.setPhotoMode(shotMode);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CameraPreviewFragment())
                    .commit();
        }
        // Registered while the screen exists: the backdoor screen opens on top of it.
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /** The backdoor's image is saved as if the camera had taken it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CameraBackdoorEvent event) {
        if (event.uri == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(event.uri)) {
            camera.savePhoto(okio.Okio.buffer(okio.Okio.source(in)).readByteArray(), new Date());
        } catch (IOException e) {
            android.util.Log.e("CameraActivity", "backdoor image", e);
        }
    }

    /** A used photo is uploaded for matching. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VintageScanSubmittedEvent event) {
        UserVintage userVintage = DatabaseHelper.getUserVintageDao().load(event.localId);
        if (userVintage != null && userVintage.getLocal_label_id() != null && imageFile != null) {
            UploadLabelScanWorker.enqueue(userVintage.getLocal_label_id(), imageFile);
        }
    }

    /** A matched scan opens the matched vintage's wine page (loaded from the server, as from a search). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenVintageEvent event) {
        event.activity.startActivity(new Intent(event.activity, VintageDetailsActivity.class)
                .putExtra("VINTAGE_ID", (long) event.userVintage.getVintage_id()));
    }

    /** A scan with no wine matched (yet) opens its result screen in place of the camera: retake, add to my wines. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowScanResultEvent event) {
        startActivity(event.intent.setClass(this, NonVintageLabelActivity.class), event.options);
        supportFinishAfterTransition();   // in place of the camera, as a matched scan's page opens
    }

    @Override
    public CameraPreview getPreview() {
        return preview;
    }

    @Override
    public void onPhotoTaken() {
    }

    @Override
    public boolean isPhotoRecordDisabled() {
        return false;
    }

    /** The saved photo becomes a new scan, shown on the scan progress screen to use or retake. */
    @Override
    public void onPhotoSaved(File file) {
        if (file == null || isFinishing()) {
            return;
        }
        imageFile = file;
        UserVintage userVintage = ImageUriHelper.createUserVintage(null);
        scanningFragment = ScanProgressFragment.newInstance(userVintage, false, true, false);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, scanningFragment).commit();
    }

    @Override
    public void setPreviewPaused(boolean paused) {
    }

    @Override
    public void onCameraReady() {
    }

    /** Back to the live picture for another shot. */
    @Override
    public void onRetake() {
        imageFile = null;
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CameraPreviewFragment()).commit();
    }

    @Override
    public File getImageFile() {
        return imageFile;
    }

    /** The progress screen starts hidden until its photo is shown. */
    @Override
    public void onImageReady() {
        if (scanningFragment != null && scanningFragment.getView() != null) {
            scanningFragment.getView().setAlpha(1);
        }
    }
}
