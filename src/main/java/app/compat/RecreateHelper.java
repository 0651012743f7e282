/*
 * Looks up by reflection the platform's activity thread class, the activity's main-thread and
 * token fields, the thread's stop methods and, on API levels O and O_MR1 only, its relaunch
 * method; a lookup that fails leaves its field null instead of throwing. RecreateCallbacks follows
 * one activity through its recreation: it notes whether that instance started and when it is
 * destroyed, and a pause after that destruction asks queueStop to stop the paused instance. The
 * token must be stored in currentlyRecreatingToken beforehand, or queueStop's identity check fails
 * and nothing is stopped.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * What recreating an activity through its activity thread needs: the thread's relaunch and stop
 * methods and the activity's token and thread fields, looked up once (null where the platform has
 * none), and callbacks that stop the old instance once the new one has taken its place.
 */
public final class RecreateHelper {
    /**
     * Posts here with postAtFrontOfQueue, so a stop runs ahead of messages already waiting on the
     * main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * When this is null, method() returns null for every lookup below.
     */
    private static final Class<?> activityThreadClass = find("android.app.ActivityThread");
    public static final Field activityThreadField = field("mMainThread");
    public static final Field tokenField = field("mToken");
    public static final Method stopWithReasonMethod = method("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = method("performStopActivity", IBinder.class, boolean.class);
    /**
     * On any other API level there is no relaunch method, so this stays null.
     */
    public static final Method relaunchMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? method("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private RecreateHelper() {
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            // getDeclaredField sees only fields declared by Activity itself, not by its
            // superclasses.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /** Stops the old instance, with the given token, before the front of the main queue runs. */
    static boolean queueStop(Object token, int hashCode, Activity activity) {
        // A null tokenField or activityThreadField throws here, and the catch below turns that
        // into false.
        try {
            Object currentToken = tokenField.get(activity);
            // Passes only if the paused activity holds the very same token object and the hash
            // recorded at construction; a token still null never matches a real one.
            if (currentToken != token || activity.hashCode() != hashCode) {
                return false;
            }
            // Read before posting, so the queued stop uses the thread of this activity.
            Object activityThread = activityThreadField.get(activity);
            mainHandler.postAtFrontOfQueue(() -> {
                try {
                    // The variant with a reason string is preferred; if neither variant was found,
                    // invoke throws and the failure is swallowed.
                    if (stopWithReasonMethod != null) {
                        stopWithReasonMethod.invoke(activityThread, currentToken, false, "AppCompat recreation");
                    } else {
                        stopMethod.invoke(activityThread, currentToken, false);
                    }
                } catch (Throwable ignored) {
                }
            });
            // True means the stop was queued, not that it succeeded.
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Watches the activity being recreated; stops it if it is paused after being destroyed. */
    public static final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Package-private so SetTokenRunnable can set it; it is cleared again once a stop is
         * queued.
         */
        Object currentlyRecreatingToken;
        private Activity activity;
        /**
         * Kept separately because the activity field is nulled on destroy.
         */
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public RecreateCallbacks(Activity activity) {
            this.activity = activity;
            this.recreatingHashCode = activity.hashCode();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (this.activity == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // For example, a destroyed instance that was never started, then a pause with a
            // matching token, queues exactly one stop; any later pause is ignored because
            // stopQueued is set.
            if (destroyed && !stopQueued && !started
                    && queueStop(currentlyRecreatingToken, recreatingHashCode, activity)) {
                stopQueued = true;
                currentlyRecreatingToken = null;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                // Drops the reference to the destroyed instance; the hash kept earlier still
                // identifies it.
                this.activity = null;
                destroyed = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
