/*
 * Groups thin static forwarders to Activity methods by the API level that introduced them, and
 * adds one checked entry point for permission requests. requestPermissions first rejects null or
 * empty permission names, then lets an activity that implements PermissionRequestValidator see the
 * request code, and only then hands the request to the platform through Api23Impl. DEFAULT_VALUE
 * is set once in the static initializer.
 */
package app.compat;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;

import androidx.core.content.ContextCompat;

public final class ActivityCompat extends ContextCompat {
    /**
     * Assigned 0 in the static initializer; since it has no initializer on its declaration, the
     * language does not treat it as a compile-time constant.
     */
    public static final int DEFAULT_VALUE;

    /**
     * An activity implementing this is handed the request code by requestPermissions before the
     * platform request is made.
     */
    public interface PermissionRequestValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    /**
     * Each method forwards its arguments unchanged to the Activity method of the same name.
     */
    public static final class Api16Impl {
        public static void finishAffinity(Activity activity) {
            activity.finishAffinity();
        }

        public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
            activity.startActivityForResult(intent, requestCode, options);
        }

        public static void startIntentSenderForResult(Activity activity, IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
            activity.startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    public static final class Api21Impl {
        public static void finishAfterTransition(Activity activity) {
            activity.finishAfterTransition();
        }

        public static void postponeEnterTransition(Activity activity) {
            activity.postponeEnterTransition();
        }

        public static void setEnterSharedElementCallback(Activity activity, SharedElementCallback callback) {
            activity.setEnterSharedElementCallback(callback);
        }

        public static void setExitSharedElementCallback(Activity activity, SharedElementCallback callback) {
            activity.setExitSharedElementCallback(callback);
        }

        public static void startPostponedEnterTransition(Activity activity) {
            activity.startPostponedEnterTransition();
        }
    }

    public static final class Api23Impl {
        /**
         * Takes a plain Object and casts it here, so any other type passed in ends in
         * ClassCastException.
         */
        public static void callSharedElementsReady(Object onSharedElementsReadyListener) {
            ((SharedElementCallback.OnSharedElementsReadyListener) onSharedElementsReadyListener).onSharedElementsReady();
        }

        public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }

        public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * An empty array passes the check and still reaches the platform call.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            // TextUtils.isEmpty is true for both null and "", so {"a", ""} throws and its message
            // lists the whole array as "[a, ]".
            if (TextUtils.isEmpty(permission)) {
                throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // The validator runs only after every name has passed, so a bad name throws before the
        // request code is looked at.
        if (activity instanceof PermissionRequestValidator) {
            ((PermissionRequestValidator) activity).validateRequestPermissionsRequestCode(requestCode);
        }
        Api23Impl.requestPermissions(activity, permissions, requestCode);
    }
}
