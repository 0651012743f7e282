package app.support;

import android.net.Uri;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;

import org.greenrobot.eventbus.EventBus;

import app.wine.helpers.AppHelpers;
import database.DatabaseHelper;
import events.UserVintageCreatedEvent;

/**
 * Keeps the local user-vintage rows in step with the server's copies.
 */
public final class ImageUriHelper {
    private static final ImageUriHelper INSTANCE = new ImageUriHelper();

    private ImageUriHelper() {
    }

    public static ImageUriHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the server's copy of a user vintage as the local row with its local_id. What only the
     * local row knows (its scan, image, price, review, place, window and dates) is kept where the
     * server's copy has nothing.
     */
    public static void saveUserVintageBackend(UserVintageBackend backend) {
        if (backend == null) {
            return;
        }
        UserVintageDao dao = DatabaseHelper.getUserVintageDao();
        UserVintage local = backend.local_id == null ? null : dao.load(backend.local_id);
        // An answer without a local id (a fetch, a download) is the row stored under its server id.
        if (local == null && backend.local_id == null && backend.id != null) {
            local = dao.queryBuilder().where(UserVintageDao.Properties.Id.eq(backend.id)).limit(1).unique();
            backend.local_id = local != null ? local.local_id : null;
        }
        if (local != null) {
            if (backend.user_id == null) backend.user_id = local.user_id;
            if (backend.vintage_id == null) backend.vintage_id = local.vintage_id;
            if (backend.local_review_id == null) backend.local_review_id = local.local_review_id;
            if (backend.review_id == null) backend.review_id = local.review_id;
            if (backend.price_id == null) backend.price_id = local.price_id;
            if (backend.local_label_id == null) backend.local_label_id = local.local_label_id;
            if (backend.scan_location_id == null) backend.scan_location_id = local.scan_location_id;
            if (backend.drinking_window_id == null) backend.drinking_window_id = local.drinking_window_id;
            if (backend.local_corrections_id == null) backend.local_corrections_id = local.local_corrections_id;
            if (backend.image == null) backend.image = local.image;
            if (backend.created_at == null) backend.created_at = local.created_at;
            if (backend.scanned_at == null) backend.scanned_at = local.scanned_at;
            if (backend.cellared_at == null) backend.cellared_at = local.cellared_at;
            if (backend.wishlisted_at == null) backend.wishlisted_at = local.wishlisted_at;
        }
        dao.insertOrReplace(backend);
    }

    /** Stores a listed user vintage, with its wine, as a local row. */
    public static void saveUserVintage(UserVintageUnifiedBackend backend) {
        if (backend.vintage != null) {
            ImageUrlHelper.saveVintage(backend.vintage, false);
        }
        DatabaseHelper.getUserVintageDao().insertOrReplace(backend);
    }

    /**
     * A new local row of the signed-in user for the same vintage (with its scan and image), for
     * acting on a wine from another user's list.
     */
    public static UserVintage copyToCurrentUser(UserVintage other) {
        UserVintage copy = new UserVintage();
        copy.user_id = CoreApplication.getUserId();
        copy.vintage_id = other.vintage_id;
        copy.local_label_id = other.local_label_id;
        copy.image = other.image;
        copy.created_at = new java.util.Date();
        DatabaseHelper.getUserVintageDao().insert(copy);
        return copy;
    }

    /**
     * A new local row of the signed-in user for the vintage with this id, linked to a scan made
     * from the vintage; listeners are told of it once it is stored.
     */
    public static UserVintage createUserVintage(Long vintageId) {
        UserVintage userVintage = new UserVintage();
        userVintage.setUser_id(CoreApplication.getUserId());
        userVintage.setVintage_id(vintageId);
        userVintage.setCreated_at(new java.util.Date());
        userVintage.setLocal_label_id(AppHelpers.createScanForVintage(DatabaseHelper.getVintageDao().load(vintageId)).getLocal_id());
        DatabaseHelper.getUserVintageDao().insertOrReplace(userVintage);
        EventBus.getDefault().post(new UserVintageCreatedEvent(userVintage.getLocal_id()));
        return userVintage;
    }

    /**
     * The image of the user's own label scan, else the vintage's image; null when neither is
     * stored.
     */
    public static Uri getImageUri(UserVintage userVintage) {
        LabelScan scan = userVintage.local_label_id != null ? userVintage.getLabelScan() : null;
        Uri uri = scan != null ? ImageUrlHelper.getImageUri(scan.getWineImage()) : null;
        if (uri == null && userVintage.vintage_id != null) {
            com.soltator.databasemanager.vivinomodels.Vintage vintage = userVintage.getLocal_vintage();
            uri = vintage != null ? ImageUrlHelper.getVintageImageUri(vintage) : null;
        }
        return uri;
    }
}
