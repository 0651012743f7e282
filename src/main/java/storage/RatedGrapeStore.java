package storage;

import com.soltator.databasemanager.vivinomodels.UserRatedGrape;

import java.util.List;

import database.DatabaseHelper;

/**
 * Keeps the grapes the signed-in user has rated wines of, as the backend last sent them, in the
 * local database (its table holds one user's grapes).
 */
public final class RatedGrapeStore {

    private RatedGrapeStore() {
    }

    /** Replaces the stored rated grapes with grapes. */
    public static void saveRatedGrapes(long userId, List<UserRatedGrape> grapes) {
        DatabaseHelper.getUserRatedGrapeDao().deleteAll();
        if (grapes != null) {
            DatabaseHelper.getUserRatedGrapeDao().insertOrReplaceInTx(grapes);
        }
    }
}
