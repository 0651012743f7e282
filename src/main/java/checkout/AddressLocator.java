/*
 * Starts a single high-accuracy location fix for the address finder screen. It shows progress on
 * the host activity, wraps one LocationRequest in a LocationSettingsRequest and checks the
 * device's location settings. It then attaches a success callback, which receives this locator and
 * a newly built fused client, and a failure callback, both run on the activity. The host comes
 * only from the constructor as an AddressFinderListener, so the casts back to that type always
 * succeed. runOnMain posts an AddressLocatorTask of the given kind to the activity's UI thread.
 */
package checkout;

import android.annotation.SuppressLint;
import android.location.Geocoder;

import com.google.android.gms.internal.location.zzbp;
import com.google.android.gms.internal.location.zzce;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.soltator.checkout.activities.AddressFinderActivity;

import callbacks.ResultCallback;
import app.checkout.AddressFinderListener;
import app.dispatch.CallbackDispatcher;

import java.util.ArrayList;

public final class AddressLocator {
    public static final int DEFAULT_VALUE = 0;

    public final AddressLocatorHost host;

    public interface AddressLocatorHost {}

    public AddressLocator(AddressFinderListener addressFinderListener) {
        this.host = addressFinderListener;
    }

    @SuppressLint("MissingPermission")
    public final void locateAddress() {
        // Without a Geocoder backend, the method returns before progress is shown, so the screen
        // does not change at all.
        if (!Geocoder.isPresent()) {
            return;
        }
        AddressFinderActivity addressFinderActivity = ((AddressFinderListener) host).activity;
        addressFinderActivity.showProgress(true);
        LocationRequest request = LocationRequest.create();
        // 100 is LocationRequest.PRIORITY_HIGH_ACCURACY.
        request.setPriority(100);
        // Asks for one fix only, so the request ends after the first location arrives.
        request.setNumUpdates(1);
        ArrayList arrayList = new ArrayList();
        arrayList.add(request);
        LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(arrayList).build();
        AddressFinderActivity addressFinderActivity2 = ((AddressFinderListener) host).activity;
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> checkLocationSettings = new zzce(addressFinderActivity2).checkLocationSettings(locationSettingsRequest);
        AddressFinderActivity addressFinderActivity3 = ((AddressFinderListener) host).activity;
        // Built before the settings check finishes and handed to the success callback, which can
        // then use it without creating another client.
        zzbp fusedClient = new zzbp(addressFinderActivity3);
        // Success and failure of the settings check are both delivered on the activity
        checkLocationSettings.addOnSuccessListener(((AddressFinderListener) host).activity, new ResultCallback(5, this, fusedClient)).addOnFailureListener(((AddressFinderListener) host).activity, new CallbackDispatcher(this, 24));
    }

    /**
     * The kind is passed unchanged to AddressLocatorTask, which picks the work; this method only
     * moves it onto the UI thread.
     */
    public final void runOnMain(int kind) {
        ((AddressFinderListener) host).activity.runOnUiThread(new AddressLocatorTask(this, kind));
    }
}
