package app.support;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.jsonModels.PlaceBackend;

import database.DatabaseHelper;

/**
 * Keeps the backend's places in the local database.
 */
public final class PlaceHelper {

    private PlaceHelper() {
    }

    /**
     * Stores the backend's place: into its local row when it has one, else a new row (whose id is
     * then set as its local_id). An online shop keeps no address.
     */
    public static void savePlace(PlaceBackend backend, boolean onlineShop) {
        Place place = backend.local_id == null ? null : DatabaseHelper.getDaoSession().getPlaceDao().load(backend.local_id);
        if (place == null) {
            place = new Place();
        }
        place.id = backend.id;
        place.name = backend.name;
        place.category = backend.category;
        place.website = backend.website;
        place.lat = backend.lat;
        place.lng = backend.lng;
        place.address = onlineShop ? null : backend.address;
        DatabaseHelper.getDaoSession().getPlaceDao().insertOrReplace(place);
        backend.local_id = place.local_id;
    }

    /**
     * Stores a new place with the given name and web page, and returns its local id.
     */
    public static long createPlace(Context context, String name, String website) {
        Place place = new Place();
        place.name = name;
        place.website = website;
        return DatabaseHelper.getDaoSession().getPlaceDao().insert(place);
    }
}
