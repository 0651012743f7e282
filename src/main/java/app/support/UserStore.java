package app.support;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.restmanager.vivinomodels.UserBackend;

import database.DatabaseHelper;

/**
 * Keeps the local copy of a user the backend sent, in the database's USER table.
 */
public final class UserStore {

    private UserStore() {
    }

    /**
     * Writes the user's row, replacing the stored one with the same id.
     */
    public static void update(UserBackend userBackend) {
        User user = new User();
        user.setId((long) userBackend.getId());
        user.setAlias(userBackend.getAlias());
        DatabaseHelper.getUserDao().insertOrReplace(user);
    }
}
