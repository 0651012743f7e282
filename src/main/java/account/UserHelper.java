package account;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.support.AddressFormatRegistry;
import database.DatabaseHelper;

/**
 * Stores users that arrive inside other backend objects.
 */
public final class UserHelper {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The stored row of a user the backend sent: saved off the main thread, then posted. */
    public static final class UserLiveData extends MutableLiveData<User> {
        public UserLiveData(UserBackend backend) {
            executor.execute(() -> postValue(saveUser(backend)));
        }
    }

    private UserHelper() {
    }

    /** The zip code the user's carts are delivered to: the first stored cart's that has one, else null. */
    public static String getZipCode() {
        synchronized (AddressFormatRegistry.cachedCarts) {
            for (CartBackend cart : AddressFormatRegistry.cachedCarts) {
                if (!TextUtils.isEmpty(cart.shipping_zip)) {
                    return cart.shipping_zip;
                }
            }
        }
        return null;
    }

    /** Writes the user's row (with its picture) under its backend id, keeping what is stored, and returns it. */
    public static User saveUser(UserBackend backend) {
        User user = DatabaseHelper.getUserDao().load((long) backend.getId());
        if (user == null) {
            user = new User();
            user.id = (long) backend.getId();
        }
        if (backend.getAlias() != null) {
            user.alias = backend.getAlias();
        }
        user.visibility = backend.getVisibility();
        if (backend.address != null) {
            user.address = backend.address;
        }
        user.is_featured = backend.getIs_featured();
        if (backend.purchase_order_count != null) {
            user.purchase_order_count = backend.purchase_order_count;
        }
        // Statistics and relationship are stored under the user's id, where the profile reads them.
        if (backend.statistics != null) {
            backend.statistics.id = user.id;
            DatabaseHelper.getDaoSession().getUserStatisticsDao().insertOrReplace(backend.statistics);
            user.user_statistics_id = user.id;
        }
        if (backend.relationship != null) {
            backend.relationship.id = user.id;
            DatabaseHelper.getDaoSession().getUserRelationshipDao().insertOrReplace(backend.relationship);
            user.user_relationship_id = user.id;
        }
        // The picture is stored with its variations in the image's columns, where the profile reads it.
        if (backend.image != null && backend.image.variations != null) {
            backend.image.setVariation_large(backend.image.variations.large);
            backend.image.setVariation_medium(backend.image.variations.medium);
            backend.image.setVariation_medium_square(backend.image.variations.medium_square);
            backend.image.setVariation_small_square(backend.image.variations.small_square);
            DatabaseHelper.getWineImageDao().insertOrReplace(backend.image);
            user.setWineImage(backend.image);
        }
        DatabaseHelper.getUserDao().insertOrReplace(user);
        return user;
    }
}
