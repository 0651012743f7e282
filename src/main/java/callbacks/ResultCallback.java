package callbacks;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.soltator.CoreApplication;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.checkout.AddressFinderListener;
import app.checkout.OrderSummaryActivity2;
import app.friends.FindFriendsFragment2;
import app.checkout.PaymentOrderListener;
import checkout.AddressLocator;
import com.soltator.checkout.activities.AddressFinderActivity;
import payment.PaymentOption;

/**
 * Goes on with a step once it may run; kind picks the step. 4: pays for the order summary's order
 * with the chosen payment option (the order then goes through the price check and is placed). 5:
 * the location settings allow it, so the address finder looks up where the device is and fills
 * the address form with the address there. 6: the find-friends screen's Facebook "me" profile
 * arrived; its id is stored and the screen loads that user's Facebook friends.
 */
public final class ResultCallback implements Runnable, OnSuccessListener<LocationSettingsResponse>,
        GraphRequest.GraphJSONObjectCallback {
    public final int kind;
    public final Object host;
    public final Object argument;

    public ResultCallback(int kind, Object host, Object argument) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
    }

    @Override
    public void run() {
        OrderSummaryActivity2 activity = (OrderSummaryActivity2) host;
        ((PaymentOption) argument).pay(activity, new PaymentOrderListener(activity));
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        final AddressLocator locator = (AddressLocator) host;
        final AddressFinderActivity activity = ((AddressFinderListener) locator.host).activity;
        ((FusedLocationProviderClient) argument).getLastLocation().addOnSuccessListener(activity, location -> {
            if (location == null) {
                locator.runOnMain(0);
                return;
            }
            new Thread(() -> {
                HashMap<String, String> address = addressAt(activity, location);
                if (address == null) {
                    locator.runOnMain(0);
                } else {
                    activity.runOnUiThread(() -> activity.showManualEntry(address, true));
                }
            }).start();
        });
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        FindFriendsFragment2 fragment = (FindFriendsFragment2) host;
        if (object != null) {
            CoreApplication.instance.getPreferences().edit().putString("facebook_user_id", object.optString("id")).apply();
        }
        fragment.loadFacebookFriends(object, object != null);
    }

    /** The address at the location by field (street, city, zip, state, country), or null when none is known. */
    static HashMap<String, String> addressAt(AddressFinderActivity activity, Location location) {
        try {
            List<Address> found = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return null;
            }
            Address place = found.get(0);
            HashMap<String, String> address = new HashMap<>();
            address.put("street", place.getAddressLine(0));
            address.put("city", place.getLocality());
            address.put("zip", place.getPostalCode());
            address.put("state", place.getAdminArea());
            address.put("country", place.getCountryCode() == null ? null : place.getCountryCode().toLowerCase(Locale.ROOT));
            return address;
        } catch (IOException e) {
            return null;
        }
    }
}
