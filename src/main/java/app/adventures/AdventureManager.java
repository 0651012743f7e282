package app.adventures;

import app.adventures.events.AdventureChangedEvent;
import app.challenges.ChallengeManager;
import app.work.WorkRequestBuilder;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserAdventureDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;
import com.soltator.workers.UpdateUserAdventureWorker;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user's adventures: kept in {@link #adventures} (lock on this instance), stored in
 * the local database, split into active and completed ones. Changes post an
 * {@link AdventureChangedEvent}.
 */
public final class AdventureManager {

    /** Gets the user adventures to show, for example a profile's filtered list. */
    public interface Listener {
        void updateFilters(List list);
    }

    private static AdventureManager instance;

    /** The current user's adventures. */
    public final ArrayList<UserAdventure> adventures = new ArrayList<>();
    private long userId;

    private AdventureManager() {
    }

    /** Adventures are kept per account, so they run only for a signed-in user. */
    public static boolean isEnabled() {
        return CoreApplication.getUserId() > 0L;
    }

    /**
     * The one manager, holding the current user's adventures from the database: read on first use
     * and again after the signed-in user changed.
     */
    public static synchronized AdventureManager getInstance() {
        if (instance == null) {
            instance = new AdventureManager();
            instance.userId = -1L;
        }
        final long currentUserId = CoreApplication.getUserId();
        if (instance.userId != currentUserId) {
            synchronized (instance) {
                instance.userId = currentUserId;
                instance.adventures.clear();
                instance.adventures.addAll(DatabaseHelper.getUserAdventureDao().queryBuilder()
                        .where(UserAdventureDao.Properties.UserId.eq(currentUserId))
                        .list());
            }
        }
        return instance;
    }

    public static boolean isCompleted(UserAdventure userAdventure) {
        return userAdventure.progress != null && Progress.ProgressStatus.COMPLETED.equals(userAdventure.progress.status);
    }

    /** The started adventures of the list that are not completed yet. */
    public ArrayList<UserAdventure> getActiveAdventures(List<UserAdventure> list) {
        final ArrayList<UserAdventure> active = new ArrayList<>();
        for (UserAdventure userAdventure : list) {
            if (userAdventure.progress != null && Progress.ProgressStatus.STARTED.equals(userAdventure.progress.status)) {
                active.add(userAdventure);
            }
        }
        return active;
    }

    public ArrayList<UserAdventure> getCompletedAdventures(List<UserAdventure> list) {
        final ArrayList<UserAdventure> completed = new ArrayList<>();
        for (UserAdventure userAdventure : list) {
            if (isCompleted(userAdventure)) {
                completed.add(userAdventure);
            }
        }
        return completed;
    }

    /**
     * Takes the server's copy of a user adventure: stores it, replaces the kept one with the same
     * adventure, and tells listeners. A null copy changes nothing.
     */
    public void update(UserAdventureBackend backend) {
        if (backend == null || backend.adventure_id == null) {
            return;
        }
        final UserAdventure userAdventure = new UserAdventure();
        userAdventure.id = backend.id;
        userAdventure.userId = backend.user_id;
        userAdventure.adventure_id = backend.adventure_id;
        userAdventure.progress = backend.progress;
        synchronized (this) {
            Adventure adventure = DatabaseHelper.getDaoSession().getAdventureDao().load(backend.adventure_id);
            if (adventure == null) {
                adventure = new Adventure();
                adventure.id = backend.adventure_id;
                DatabaseHelper.getDaoSession().getAdventureDao().insert(adventure);
            }
            userAdventure.adventure = adventure;
            for (UserAdventure kept : new ArrayList<>(adventures)) {
                if (backend.adventure_id.equals(kept.adventure_id)) {
                    adventures.remove(kept);
                    if (kept.id != null && !kept.id.equals(userAdventure.id)) {
                        DatabaseHelper.getUserAdventureDao().deleteByKey(kept.id);
                    }
                }
            }
            DatabaseHelper.getUserAdventureDao().insertOrReplace(userAdventure);
            adventures.add(userAdventure);
        }
        EventBus.getDefault().post(new AdventureChangedEvent());
    }

    /** The current user's standing in the adventure, or null when the user has none. */
    public synchronized UserAdventure getUserAdventure(long adventureId) {
        for (UserAdventure userAdventure : adventures) {
            if (userAdventure.adventure_id != null && userAdventure.adventure_id == adventureId) {
                return userAdventure;
            }
        }
        return null;
    }

    /**
     * Sets the user's status in an adventure: stored at once, sent to the backend by
     * UpdateUserAdventureWorker, and told to listeners.
     */
    public static void updateProgress(UserAdventure userAdventure, Progress progress) {
        if (userAdventure.progress == null) {
            userAdventure.progress = progress;
        } else {
            userAdventure.progress.status = progress.status;
        }
        DatabaseHelper.getUserAdventureDao().insertOrReplace(userAdventure);
        final WorkRequestBuilder builder = new WorkRequestBuilder(UpdateUserAdventureWorker.class);
        builder.addInputData(userAdventure);
        final OneTimeWorkRequest request = builder.build();
        WorkManager.getInstance(CoreApplication.getInstance()).beginUniqueWork(request.getTags().iterator().next(),
                ExistingWorkPolicy.APPEND, request).enqueue();
        EventBus.getDefault().post(new AdventureChangedEvent());
    }

    /** A user vintage was rated: the rating challenges it meets are completed. */
    public void updateProgress(UserVintage userVintage) {
        ChallengeManager.getInstance().getFlurps(userVintage, Challenge.Action.RATE);
    }
}
