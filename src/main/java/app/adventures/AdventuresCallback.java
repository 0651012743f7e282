/*
 * Retrofit callback for a user's adventures. On a successful response with a body, it turns each
 * server entry into a UserAdventure and stores a bare Adventure for any adventure id not yet in
 * the database. Entries that carry an id are stored, and the whole list is then handed to the
 * listener's updateFilters. Failures and unsuccessful responses change nothing.
 */
package app.adventures;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;

import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A user's adventures from the server: stored (under the manager's lock), then handed to the
 * listener. A failed request leaves the stored ones as they are.
 */
public final class AdventuresCallback implements Callback<List<UserAdventureBackend>> {
    public final AdventureManager manager;
    public final AdventureManager.Listener listener;

    public AdventuresCallback(AdventureManager manager, AdventureManager.Listener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<List<UserAdventureBackend>> call, Response<List<UserAdventureBackend>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            return;
        }
        final List<UserAdventure> userAdventures = new ArrayList<>();
        // Locking on the manager keeps these database writes from interleaving with
        // AdventureManager's own synchronized reads and updates of the same tables.
        synchronized (manager) {
            for (UserAdventureBackend backend : response.body()) {
                // Entries without an adventure id are skipped, because the adventure lookup below
                // needs that id.
                if (backend.adventure_id == null) {
                    continue;
                }
                final UserAdventure userAdventure = new UserAdventure();
                userAdventure.id = backend.id;
                userAdventure.userId = backend.user_id;
                userAdventure.adventure_id = backend.adventure_id;
                userAdventure.progress = backend.progress;
                Adventure adventure = DatabaseHelper.getDaoSession().getAdventureDao().load(backend.adventure_id);
                // A placeholder Adventure holding only the id is inserted so the user adventure
                // has a stored adventure to point at.
                if (adventure == null) {
                    adventure = new Adventure();
                    adventure.id = backend.adventure_id;
                    DatabaseHelper.getDaoSession().getAdventureDao().insert(adventure);
                }
                userAdventure.adventure = adventure;
                // Entries without an id still reach the listener, but they are not stored.
                if (userAdventure.id != null) {
                    DatabaseHelper.getUserAdventureDao().insertOrReplace(userAdventure);
                }
                userAdventures.add(userAdventure);
            }
        }
        // The listener is called only after the lock is released.
        listener.updateFilters(userAdventures);
    }

    @Override
    public void onFailure(Call<List<UserAdventureBackend>> call, Throwable t) {
    }
}
