package maps;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.fragmentactivities.GoogleMapFragment;

/**
 * Puts the fragment's place on the map once it is ready: a marker with the winery icon and the
 * place's name, and the camera on it at street zoom (15). A place without coordinates shows
 * nothing.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    private final GoogleMapFragment fragment;

    public MapReadyCallback(GoogleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        Place place = fragment.place;
        if (place == null || place.getLat() == null || place.getLng() == null) {
            return;
        }
        LatLng position = new LatLng(place.getLat(), place.getLng());
        MarkerOptions marker = new MarkerOptions().position(position).title(place.getName());
        if (fragment.markerIcon != null) {
            marker.icon(BitmapDescriptorFactory.fromBitmap(fragment.markerIcon));
        }
        map.clear();
        map.addMarker(marker);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }
}
