package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.text.NumberFormat;

/**
 * Small app-wide helpers: network state, installed apps and prices.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The price paid for the user's bottle in its currency, e.g. "€12.50"; empty without one. */
    public static String localPriceText(UserVintage userVintage) {
        Price price = userVintage.getLocal_price();
        if (price == null || price.getAmount() == null) {
            return "";
        }
        NumberFormat format = NumberFormat.getCurrencyInstance();
        if (price.getCurrency() != null) {
            format.setCurrency(price.getCurrency());
        }
        return format.format(price.getAmount());
    }
}
