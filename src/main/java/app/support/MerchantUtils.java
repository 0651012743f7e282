package app.support;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import database.DatabaseHelper;

/**
 * Stores merchants the backend sent.
 */
public final class MerchantUtils {

    private MerchantUtils() {
    }

    /** Writes the merchant's row (id and name) under its backend id, replacing a stored copy. */
    public static void save(MerchantBackend backend) {
        Merchant merchant = new Merchant();
        merchant.id = backend.id;
        merchant.name = backend.name;
        DatabaseHelper.getMerchantDao().insertOrReplace(merchant);
    }
}
