package androidx.window.layout;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.soltator.CoreApplication;

/**
 * Small app-wide helpers: network state, installed apps, dimensions and messages.
 */
public final class d_2 {

    private d_2() {
    }

    /** Whether the device has a connected network. */
    public static boolean W0() {
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the app with this package name is installed. */
    public static boolean V0(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Density-independent pixels to pixels, on the device's display. */
    public static float E0(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** The message for an empty random range [from, until). */
    public static String B(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }
}
