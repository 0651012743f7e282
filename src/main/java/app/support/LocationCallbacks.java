/*
 * Declares the callbacks through which location updates, chosen coordinates, errors, map
 * readiness, refreshes and loading-state changes reach an implementing screen.
 */
package app.support;

import android.location.Location;

public interface LocationCallbacks {

    void onLocationChanged(Location location);

    void onCoordinatesSelected(double lat, double lon);

    void onLocationError();

    void onMapReady();

    void onRefresh();

    void onSearchCleared();

    void showLoading();

    void hideLoading();

    void onResume();
}
