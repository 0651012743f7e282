/*
 * Connects the camera preview code to this app through ApplicationInterface. Most settings are
 * read from and written to the default shared preferences, under fixed keys or keys built from the
 * current camera index. Many other callbacks do nothing or return fixed values. The constructor
 * either restores the camera index and zoom from a saved Bundle or stores a device-dependent
 * default preview size. savePhoto writes the captured bytes on a worker thread and reports back to
 * the host on the UI thread. setPhotoMode changes the preview resolution when entering or leaving
 * WINE_LIST and reopens the camera through the host's preview.
 */
package app.camera.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Mode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mx.CameraController;
import mx.CharSequenceUtils;

import net.sourceforge.opencamera.R;

import rw.PreferenceKeys;

import androidx.core.content.ContextCompat;
import app.support.AppConfig;
import app.support.CameraUtils;
import app.support.TweakCategory;

public final class CameraAppInterface implements nx.ApplicationInterface
{
    /**
     * Device models compared with Build.MODEL to choose an 800x600 default preview size instead of
     * 640x480. Both the constructor and setPhotoMode check this list.
     */
    public static final List<String> wideAspectModels = Arrays.asList("HTC One M9", "HTC_M9u", "0PJA2", "0PJA10", "HTC6535LVW");
    public FragmentActivity activity;
    /**
     * Host that receives the photo-taken, photo-saved, camera-ready and pause calls. It also
     * supplies the nx.CameraPreview whose size, camera and focus setPhotoMode updates.
     */
    public final wo.CameraHost preview;
    /**
     * Index used to build the per-camera preference keys for flash, preview size and camera
     * settings. Changing it sends later reads and writes to a different set of keys.
     */
    public int cameraId;
    public final CameraOverlay overlay;
    public int zoomFactor;
    /**
     * Null until setPhotoMode is first called. savePhoto reads it to decide how the saved photo is
     * registered.
     */
    public ShotMode shotMode;

    public CameraAppInterface(final FragmentActivity activity, final Bundle bundle, final wo.CameraHost preview) {
        this.cameraId = 0;
        this.zoomFactor = 0;
        this.preview = preview;
        this.activity = activity;
        this.overlay = new CameraOverlay(activity, preview);
        // A saved state bundle restores the camera index and zoom factor, and the stored preview
        // size is left untouched. Without a bundle, a default size is written instead.
        if (bundle != null) {
            this.cameraId = bundle.getInt("cameraId", 0);
            this.zoomFactor = bundle.getInt("zoom_factor", 0);
            bundle.getFloat("focus_distance", 0.0f);
        }
        else {
            // On a fresh start, a listed wide-aspect model of the matching brand, or the single
            // extra model checked here, gets 800x600; every other device gets 640x480. The size is
            // stored under the camera-0 key because cameraId was just set to 0.
            if (("htc".equals(Build.BRAND) && CameraAppInterface.wideAspectModels.contains(Build.MODEL)) || ("Sony".equals(Build.BRAND) && "G8441".equals(Build.MODEL))) {
                this.setPreviewSize(800, 600);
            }
            else {
                this.setPreviewSize(640, 480);
            }
        }
    }

    @Override
    public final void setIsoPreference(final String s) {
        // Each setter opens an editor on the default shared preferences and calls apply. apply
        // updates the in-memory values at once and writes to disk in the background, so a getter
        // called right after sees the new value.
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.putString("preference_iso", s);
        edit.apply();
    }

    @Override
    public final Uri getOutputUri() {
        // Any call ends at once with an unchecked exception. getGpsLocation, setPictureSize,
        // setVideoTimeLimit and setVideoSize behave the same way.
        throw new RuntimeException();
    }

    @Override
    public final void clearExposureTime() {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // clearExposureTime and clearExposureTimePref remove the same key, so calling either one
        // resets the exposure time.
        edit.remove("preference_exposure_time");
        edit.apply();
    }

    @Override
    public final void clearSceneMode() {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.remove("preference_scene_mode");
        edit.apply();
    }

    @Override
    public final GpsData newGpsData() {
        // Each call returns a new GpsData with its timestamp set to zero.
        final GpsData gpsData = new GpsData();
        gpsData.timestamp = 0L;
        return gpsData;
    }

    @Override
    public final Location getGpsLocation() {
        throw new RuntimeException();
    }

    @Override
    public final void setExposureTimeIndex(final int i) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // Stores the index as a decimal string, so 3 becomes "3". setExposureTimeNs writes a long
        // to this same key, so the stored type depends on which setter ran last.
        edit.putString("preference_exposure_time", "" + i);
        edit.apply();
    }

    @Override
    public final boolean savePhoto(final byte[] array, final Date date) {
        final ShotMode savedShotMode = this.shotMode;
        // The host is told synchronously, before any bytes are written. savePhoto then returns
        // true without waiting for the write to finish.
        this.preview.onPhotoTaken();
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // shotMode is captured when savePhoto is called, so a later setPhotoMode call
                // does not change which mode and listing the photo gets.
                final ShotMode shotMode = savedShotMode;
                Mode listed;
                // A SINGLE shot is registered as LISTED. Every other mode, including a null
                // shotMode, is registered as PERSISTED.
                if (shotMode == ShotMode.SINGLE) {
                    listed = Mode.LISTED;
                }
                else {
                    listed = Mode.PERSISTED;
                }
                // Read on the worker thread when the save starts. When it returns true, the photo
                // is still written to a file but is not registered.
                final boolean skipRecord = CameraAppInterface.this.preview.isPhotoRecordDisabled();
                File file = null;
                try {
                    // The whole byte array is written in one call. Closing in finally releases the
                    // stream even when write throws, and an exception from close is caught by the
                    // IOException handler below.
                    final File imageFile = CameraUtils.createImageFile();
                    final OutputStream stream = new FileOutputStream(imageFile);
                    try {
                        stream.write(array);
                    }
                    finally {
                        stream.close();
                    }
                    // file is assigned only after a complete write, so it stays null if either
                    // failure occurs.
                    file = imageFile;
                }
                catch (FileNotFoundException fileNotFoundException) {
                    // Both failure paths log the message, print the stack trace and show the same
                    // toast. Execution then continues, so the host is still notified afterwards.
                    Log.e("ImageSaver", new StringBuilder("File not found: ").append(fileNotFoundException.getMessage()).toString());
                    fileNotFoundException.printStackTrace();
                    CoreApplication.showToast(R.string.failed_to_save_photo);
                }
                catch (IOException ioException) {
                    Log.e("ImageSaver", new StringBuilder("I/O error writing file: ").append(ioException.getMessage()).toString());
                    ioException.printStackTrace();
                    CoreApplication.showToast(R.string.failed_to_save_photo);
                }
                if (!skipRecord) {
                    PhotoRegistry.register(file, shotMode, listed);
                }
                final File savedFile = file;
                // onPhotoSaved runs on the UI thread and receives the written file, or null when
                // the write failed.
                CameraAppInterface.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CameraAppInterface.this.preview.onPhotoSaved(savedFile);
                    }
                });
            }
        }).start();
        return true;
    }

    /**
     * Stores the new mode and changes the preview only at WINE_LIST boundaries. Leaving WINE_LIST
     * restores the device default size. Entering WINE_LIST, or selecting it again while already in
     * it, picks the widest 4:3 preview size. A change between two other modes only updates the
     * field.
     */
    public final void setPhotoMode(final ShotMode shotMode) {
        final ShotMode previousShotMode = this.shotMode;
        this.shotMode = shotMode;
        final nx.CameraPreview cameraPreview = this.preview.getPreview();
        if (!ShotMode.WINE_LIST.equals(shotMode) && ShotMode.WINE_LIST.equals(previousShotMode)) {
            if ("htc".equals(Build.BRAND) && CameraAppInterface.wideAspectModels.contains(Build.MODEL)) {
                // Restores the same default sizes the constructor uses, under the key of the
                // current camera.
                this.setPreviewSize(800, 600);
            }
            else {
                this.setPreviewSize(640, 480);
            }
            // Because apply has already updated the in-memory preferences, the preview then
            // updates its size, reopens the camera and refreshes focus. Both branches run these
            // three calls in the same order.
            cameraPreview.updatePreviewSize();
            cameraPreview.reopenCamera(true);
            cameraPreview.updateFocus(false);
        }
        else if (ShotMode.WINE_LIST.equals(shotMode)) {
            // The search starts from the device default and only moves to a larger 4:3 size. If
            // the preview returns a null list, the default is kept.
            final List<CameraController.Size> sizes = cameraPreview.getSupportedPreviewSizes(false);
            CameraController.Size best;
            if ("htc".equals(Build.BRAND) && CameraAppInterface.wideAspectModels.contains(Build.MODEL)) {
                best = new CameraController.Size(800, 600);
            }
            else {
                best = new CameraController.Size(640, 480);
            }
            if (sizes != null) {
                // pick the widest 4:3 size
                for (final CameraController.Size size : sizes) {
                    // The ratio is compared as a double with 4/3. For example, 1600x1200 gives
                    // exactly that value and, being wider than 640, becomes best; 1920x1080 gives
                    // 1.777... and is skipped. When several sizes match, the widest wins, because
                    // a width must exceed the current best to replace it.
                    if (size.width / (double)size.height == 1.3333333333333333 && size.width > best.width) {
                        best = size;
                    }
                }
            }
            // The chosen size is stored under the current camera's key before the preview is asked
            // to update.
            this.setPreviewSize(best.width, best.height);
            cameraPreview.updatePreviewSize();
            cameraPreview.reopenCamera(true);
            cameraPreview.updateFocus(false);
        }
    }

    @Override
    public final void clearWhiteBalance() {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.remove("preference_white_balance");
        edit.apply();
    }

    @Override
    public final String getWhiteBalance() {
        // Returns "auto" when no white balance has been set or after clearWhiteBalance removed it.
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_white_balance", "auto");
    }

    @Override
    public final void setCameraSetting(final String s, final boolean b) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // The key depends on both cameraId and the flag, so the same setting is kept separately
        // for each camera and each flag value. getCameraSetting reads it back with an empty-string
        // default.
        edit.putString(PreferenceKeys.getCameraSettingKey(this.cameraId, b), s);
        edit.apply();
    }

    @Override
    public final void setCameraPreference(final String s) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // Always uses the false variant of the per-camera key.
        edit.putString(PreferenceKeys.getCameraPreferenceKey(this.cameraId, false), s);
        edit.apply();
    }

    @Override
    public final String getPreviewSizePref() {
        // Returns "preference_preview_size_wysiwyg" when nothing is stored.
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_preview_size", "preference_preview_size_wysiwyg");
    }

    @Override
    public final String getSceneMode() {
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_scene_mode", "auto");
    }

    @Override
    public final void setPreviewPaused(final boolean b, final boolean b2) {
        // Only the first flag is passed to the host; the second flag is ignored.
        this.preview.setPreviewPaused(b);
    }

    @Override
    public final void setColorEffect(final String s) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.putString("preference_color_effect", s);
        edit.apply();
    }

    @Override
    public final int getZoomFactor() {
        // The zoom factor is kept only in memory. It is restored from the bundle in the
        // constructor, not from preferences.
        return this.zoomFactor;
    }

    @Override
    public final String getFlashPref() {
        // Read from the per-camera flash key, so each camera index keeps its own flash choice. The
        // default is "flash_off".
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString(PreferenceKeys.getFlashKey(this.cameraId), "flash_off");
    }

    @Override
    public final int getExposureCompensation() {
        // Exposure compensation is stored as a string and parsed on every call, so "-2" gives -2.
        final String string = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_exposure", "0");
        int exposure = 0;
        try {
            exposure = Integer.parseInt(string);
        }
        catch (NumberFormatException ex) {
            // an invalid value falls back to 0
        }
        return exposure;
    }

    @Override
    public final void drawFocusMarker(final Canvas canvas) {
        final CameraOverlay overlay = this.overlay;
        final float density = overlay.context.getResources().getDisplayMetrics().density;
        final nx.CameraPreview cameraPreview = overlay.callbacks.getPreview();
        // A marker is drawn only for focus states 0, 1 and 2. Any other state draws nothing.
        if (cameraPreview.focusState == 0 || cameraPreview.focusState == 1 || cameraPreview.focusState == 2) {
            long currentTimeMillis;
            // A start time of -1 means no timing is known, so the marker is drawn at its base
            // size.
            if (cameraPreview.focusStartTime != -1L) {
                currentTimeMillis = System.currentTimeMillis() - cameraPreview.focusStartTime;
            }
            else {
                currentTimeMillis = 0L;
            }
            // Base and peak half-sizes in pixels, from 40 and 45 density-independent units. The
            // 0.5 is added so that the later int cast rounds.
            final float n = 40.0f * density + 0.5f;
            final float n2 = density * 45.0f + 0.5f;
            float n3 = n;
            if (currentTimeMillis > 0L) {
                float n5;
                // Elapsed time is scaled to the range 0 to 1 over 500 ms and clamped at 1. The
                // half-size grows from base to peak over the first 250 ms and shrinks back over
                // the next 250 ms. With density 2 (base 80.5, peak 90.5), 125 ms gives factor 0.5
                // and 85.5, cast to 85; 500 ms or more gives back 80.5, cast to 80.
                final float n4 = n5 = currentTimeMillis / 500.0f;
                if (n4 > 1.0f) {
                    n5 = 1.0f;
                }
                if (n5 < 0.5f) {
                    n3 = n * (1.0f - n5 * 2.0f) + n2 * (n5 * 2.0f);
                }
                else {
                    n3 = n2 * (1.0f - (n5 - 0.5f) * 2.0f) + n * ((n5 - 0.5f) * 2.0f);
                }
            }
            final int n6 = (int)n3;
            // State 1 is drawn green, state 2 red, and state 0 in the glass_bright resource color.
            if (cameraPreview.focusState == 1) {
                overlay.paint.setColor(Color.rgb(20, 231, 21));
            }
            else if (cameraPreview.focusState == 2) {
                overlay.paint.setColor(Color.rgb(244, 67, 54));
            }
            else {
                overlay.paint.setColor(ContextCompat.getColor(overlay.context, com.soltator.android.camera.R.color.glass_bright));
            }
            // The overlay's paint is shared, so the style is switched to STROKE for these lines
            // and set back to FILL after them.
            overlay.paint.setStyle(Paint.Style.STROKE);
            int intValue;
            int intValue2;
            // The marker centers on the focus screen point when a focus area exists, otherwise on
            // the canvas center.
            if (cameraPreview.hasFocusArea) {
                final Pair pair = new Pair(cameraPreview.focusScreenX, cameraPreview.focusScreenY);
                intValue = (int)pair.first;
                intValue2 = (int)pair.second;
            }
            else {
                intValue = canvas.getWidth() / 2;
                intValue2 = canvas.getHeight() / 2;
            }
            // Eight segments draw a square bracket with half-size n6: each corner gets one
            // horizontal and one vertical arm, each n6/2 long, which leaves the middle of each
            // side open. With half-size 80 at (500,400), the top-left arms run from (420,320) to
            // (460,320) and from (420,320) to (420,360).
            canvas.drawLine((float)(intValue - n6), (float)(intValue2 - n6), (intValue - n6 * 0.5f), (float)(intValue2 - n6), overlay.paint);
            canvas.drawLine((intValue + n6 * 0.5f), (float)(intValue2 - n6), (float)(intValue + n6), (float)(intValue2 - n6), overlay.paint);
            canvas.drawLine((float)(intValue - n6), (float)(intValue2 + n6), (intValue - n6 * 0.5f), (float)(intValue2 + n6), overlay.paint);
            canvas.drawLine((intValue + n6 * 0.5f), (float)(intValue2 + n6), (float)(intValue + n6), (float)(intValue2 + n6), overlay.paint);
            canvas.drawLine((float)(intValue - n6), (float)(intValue2 - n6), (float)(intValue - n6), (intValue2 - n6 * 0.5f), overlay.paint);
            canvas.drawLine((float)(intValue - n6), (intValue2 + n6 * 0.5f), (float)(intValue - n6), (float)(intValue2 + n6), overlay.paint);
            canvas.drawLine((float)(intValue + n6), (float)(intValue2 - n6), (float)(intValue + n6), (intValue2 - n6 * 0.5f), overlay.paint);
            canvas.drawLine((float)(intValue + n6), (intValue2 + n6 * 0.5f), (float)(intValue + n6), (float)(intValue2 + n6), overlay.paint);
            overlay.paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public final int getCameraId() {
        return this.cameraId;
    }

    @Override
    public final void setVideoMode(final boolean b) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // Video mode is stored as a boolean under is_video, not as a string like most other
        // settings here.
        edit.putBoolean("is_video", b);
        edit.apply();
    }

    @Override
    public final void setPictureSize(final int n, final int n2) {
        throw new RuntimeException();
    }

    @Override
    public final void setVideoTimeLimit(final long n) {
        throw new RuntimeException();
    }

    @Override
    public final void onCameraReady() {
        // Forwarded unchanged to the host.
        this.preview.onCameraReady();
    }

    @Override
    public final String getColorEffect() {
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_color_effect", "none");
    }

    @Override
    public final void setExposureTimeNs(final long n) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.putLong("preference_exposure_time", n);
        edit.apply();
    }

    @Override
    public final boolean isSingleTouchCapture() {
        // Single and double touch capture read the same key: "single" turns this one on and
        // "double" the other. The default "none" turns both off, so at most one of them returns
        // true.
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_touch_capture", "none").equals("single");
    }

    @Override
    public final Context getContext() {
        return this.activity;
    }

    @Override
    public final boolean useCamera2() {
        final AppConfig config = AppConfig.getInstance();
        final TweakCategory worthTastingAgain = TweakCategory.worth_tasting_again;
        // A non-empty force_camera2 config value is split on commas and compared exactly with
        // Build.MODEL. So "A,B" matches a model named B, while "A, B" only matches " B".
        if (!TextUtils.isEmpty(config.getString("force_camera2"))) {
            if (Arrays.asList(AppConfig.getInstance().getString("force_camera2").split(",")).contains(Build.MODEL)) {
                return true;
            }
        }
        final AppConfig config2 = AppConfig.getInstance();
        final TweakCategory worthTastingAgain2 = TweakCategory.worth_tasting_again;
        // With no forced match, Camera2 is used only when use_camera2 equals 1; any other value
        // gives false.
        return config2.getLong("use_camera2") == 1L;
    }

    @Override
    public final void setWhiteBalance(final String s) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.putString("preference_white_balance", s);
        edit.apply();
    }

    @Override
    public final void clearIsoPref() {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.remove("preference_iso");
        edit.apply();
    }

    @Override
    public final void setSceneMode(final String s) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.putString("preference_scene_mode", s);
        edit.apply();
    }

    @Override
    public final void setVideoSize(final int n, final int n2) {
        throw new RuntimeException();
    }

    @Override
    public final void setCameraId(final int cameraId) {
        // Later per-camera preference reads and writes use the new index. Values stored under the
        // old index stay where they are.
        this.cameraId = cameraId;
    }

    @Override
    public final boolean isLocationRequired() {
        // Location settings default to false when never set.
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("preference_require_location", false);
    }

    @Override
    public final boolean isLocationEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("preference_location", false);
    }

    @Override
    public final boolean isDoubleTouchCapture() {
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_touch_capture", "none").equals("double");
    }

    @Override
    public final void clearColorEffect() {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.remove("preference_color_effect");
        edit.apply();
    }

    @Override
    public final String getIsoPref() {
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_iso", "auto");
    }

    @Override
    public final void clearExposureTimePref() {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.remove("preference_exposure_time");
        edit.apply();
    }

    @Override
    public final void setPreviewSize(final int n, final int n2) {
        // Stored as width and height separated by one space, so 800 and 600 become "800 600". The
        // key depends on the current camera index.
        final String string = n + " " + n2;
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        edit.putString(PreferenceKeys.getPreviewSizeKey(this.cameraId), string);
        edit.apply();
    }

    @Override
    public final void setZoomFactor(final int zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    @Override
    public final boolean isShutterSoundEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getBoolean("preference_shutter_sound", false);
    }

    @Override
    public final int getImageQuality() {
        // The default is "95". An unparsable string is logged and replaced by 95, so "high" gives
        // 95 while "80" gives 80.
        final String string = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("preference_quality", "95");
        int quality;
        try {
            quality = Integer.parseInt(string);
        }
        catch (NumberFormatException ex) {
            Log.e("MyApplicationInterface", "image_quality_s invalid format: " + string);
            quality = 95;
        }
        return quality;
    }

    @Override
    public final void setFlashPref(final String s) {
        final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // Written under the per-camera flash key that getFlashPref reads.
        edit.putString(PreferenceKeys.getFlashKey(this.cameraId), s);
        edit.apply();
    }

    @Override
    public final String getCameraSetting(final boolean b) {
        // Returns an empty string when nothing has been stored for this camera and flag.
        return PreferenceManager.getDefaultSharedPreferences(this.activity).getString(PreferenceKeys.getCameraSettingKey(this.cameraId, b), "");
    }

    /**
     * Bitrate reports are ignored, and getVideoBitrate always returns 0.
     */
    @Override
    public final void onVideoBitrate(final int n) {
    }

    @Override
    public final int getVideoBitrate() {
        return 0;
    }

    @Override
    public final boolean isZoomSupported(final int n, final int n2) {
        return false;
    }

    @Override
    public final boolean isVideoStabilized() {
        return false;
    }

    @Override
    public final long getVideoMaxDuration() {
        return 0L;
    }

    @Override
    public final File getOutputFile(final String s) {
        // The output file, saved URI, video output URI, storage path and filename prefix queries
        // all return null.
        return null;
    }

    @Override
    public final boolean isPhotoStabilized() {
        return false;
    }

    @Override
    public final String getSaveFolder() {
        // The save folder is reported as an empty string.
        return "";
    }

    @Override
    public final String getAudioSource() {
        // Both audio source queries return fixed strings rather than preference values.
        return "audio_src_camcorder";
    }

    @Override
    public final String getVideoFps() {
        return "0";
    }

    @Override
    public final boolean onRawCapture(final ArrayList list, final Date date) {
        // Raw capture, burst saved and image save check callbacks all return false.
        return false;
    }

    @Override
    public final void onFocusChanged(final float n, final boolean b) {
    }

    @Override
    public final void onStartPreview() {
    }

    @Override
    public final int getFocusDistance() {
        return 0;
    }

    @Override
    public final void onVideoSaved(final VideoOutput videoOutput, final Uri uri, final String s) {
    }

    @Override
    public final void onStopPreview() {
    }

    @Override
    public final void onVideoStopped() {
    }

    @Override
    public final Uri getSavedUri(final String s) {
        return null;
    }

    @Override
    public final String getDefaultAudioSource() {
        return "audio_default";
    }

    @Override
    public final String getRepeatCount() {
        return "1";
    }

    @Override
    public final boolean isSaveRaw() {
        return false;
    }

    @Override
    public final boolean isFaceDetectionOn() {
        return false;
    }

    @Override
    public final String getDefaultMode() {
        return "default";
    }

    @Override
    public final void onSensorOrientation(final int n) {
    }

    @Override
    public final boolean isAutoStabilizeOn() {
        return false;
    }

    @Override
    public final Uri getVideoOutputUri(final String s) throws IOException {
        return null;
    }

    @Override
    public final boolean isFlashSupported() {
        return false;
    }

    @Override
    public final boolean isPhotoAllowed() {
        return true;
    }

    @Override
    public final boolean isRecordingAudio() {
        return false;
    }

    @Override
    public final void onVideoRecordStart() {
    }

    @Override
    public final int getVideoQuality() {
        // Video quality is a fixed 3, and getPhotoQuality a fixed 1; both are separate from the
        // preference read by getImageQuality.
        return 3;
    }

    @Override
    public final boolean isRecordingAudio2() {
        return false;
    }

    @Override
    public final boolean onImageSaveCheck(final CharSequenceUtils charSequenceUtils, final Date date) {
        return false;
    }

    @Override
    public final String getFilenamePrefix() {
        return null;
    }

    @Override
    public final String getDefaultSceneMode() {
        return "default";
    }

    @Override
    public final boolean isMirrorPreview() {
        return false;
    }

    @Override
    public final VideoOutput getTrashAction() {
        return null;
    }

    @Override
    public final void onCameraClosed() {
    }

    @Override
    public final boolean isSpotMetering() {
        return false;
    }

    @Override
    public final double getZoomStep() {
        // Zoom is reported with a fixed step of 2.0, a maximum zoom index of 0 and a zoom ratio of
        // 0.
        return 2.0;
    }

    @Override
    public final void onBurstCapture() {
    }

    @Override
    public final String getStoragePath() {
        return null;
    }

    @Override
    public final boolean isAutoFocus() {
        return false;
    }

    @Override
    public final float getExposureCompensationStep() {
        return 0.0f;
    }

    @Override
    public final void onTorchToggle() {
    }

    @Override
    public final String getSceneTitle() {
        return null;
    }

    @Override
    public final boolean isHdrOn() {
        return false;
    }

    @Override
    public final int getMaxBurstCount() {
        // The maximum burst count is a fixed 3, while getCaptureCount returns 0.
        return 3;
    }

    @Override
    public final void onSettingsChanged() {
    }

    @Override
    public final int getLocationSource() {
        return 0;
    }

    @Override
    public final void onShutterPressed() {
    }

    @Override
    public final void onAudioRecordToggle(final boolean b) {
    }

    @Override
    public final boolean isDisplayGrid() {
        return false;
    }

    @Override
    public final boolean isGpsTagged() {
        return false;
    }

    @Override
    public final long getVideoDurationPref() {
        return 0L;
    }

    @Override
    public final int getMaxZoomIndex() {
        return 0;
    }

    @Override
    public final boolean isVideoSupported() {
        // Video is reported as supported, although the video size and time-limit setters throw.
        return true;
    }

    @Override
    public final void onPanoramaStart() {
    }

    @Override
    public final boolean isCameraPaused() {
        return false;
    }

    @Override
    public final boolean isFocusLocked() {
        // Focus is always reported as locked, and the preview as always active.
        return true;
    }

    @Override
    public final void onPreviewFrame() {
    }

    @Override
    public final boolean isPreviewActive() {
        return true;
    }

    @Override
    public final void onVideoPrepared(final VideoOutput videoOutput, final Uri uri, final String s) {
    }

    @Override
    public final long getVideoMaxFileSize() {
        return 0L;
    }

    @Override
    public final void onVideoRecordStop(final VideoOutput videoOutput, final Uri uri, final String s) {
    }

    @Override
    public final boolean isFastBurst() {
        return false;
    }

    @Override
    public final void onFaceDetected(final boolean b) {
    }

    @Override
    public final boolean isRemoteShutter() {
        return false;
    }

    @Override
    public final float getFocusPeakingLevel() {
        return 0.0f;
    }

    @Override
    public final int getPhotoQuality() {
        return 1;
    }

    @Override
    public final long getExposureLockTime() {
        return 0L;
    }

    @Override
    public final float getLevelAngle() {
        return 0.0f;
    }

    @Override
    public final boolean isTimerEnabled() {
        return false;
    }

    @Override
    public final void onPanoramaStop() {
    }

    @Override
    public final Pair<Integer, Integer> getPreviewSizes(final PreviewSizeQuery previewSizeQuery) {
        return null;
    }

    @Override
    public final boolean isAudioMuted() {
        return false;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final float getZoomRatio(final boolean b) {
        return 0.0f;
    }

    @Override
    public final void onImageReady(final nx.CapturedImage capturedImage) {
    }

    @Override
    public final CameraController.Options getCameraController() {
        return null;
    }

    @Override
    public final String getVideoOutputFormat() {
        // Returns the literal "portrait". getVideoOutputFormatDefault returns a preference key
        // name.
        return "portrait";
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final int getCaptureCount() {
        return 0;
    }

    @Override
    public final boolean isHdrPreview() {
        return false;
    }

    @Override
    public final double getBurstDelay() {
        return 0.0;
    }

    @Override
    public final void onSwitchCamera() {
    }

    @Override
    public final String getVideoOutputFormatDefault() {
        return "preference_video_output_format_default";
    }

    @Override
    public final boolean onBurstSaved(final ArrayList list, final Date date) {
        return false;
    }

    @Override
    public final float getExposureLockFactor() {
        return 0.0f;
    }

    /**
     * Discarded images are ignored, as are onImageReady and the other lifecycle callbacks that
     * have empty bodies.
     */
    @Override
    public final void onImageDiscarded(final nx.CapturedImage capturedImage) {
    }
}
